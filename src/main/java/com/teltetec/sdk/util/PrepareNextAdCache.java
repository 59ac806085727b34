/*
 * Stores the prepared game's package and image url under the keys pkg and img of a private
 * preferences file, and builds a new item from those keys on each read.
 */
package com.teltetec.sdk.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.teltetec.sdk.vo.GameInfoItemVo;

/**
 * Remembers the prepared house ad across launches.
 */
public class PrepareNextAdCache {
	private static final String PREFS = "sdk_next_ad";

	public static GameInfoItemVo getPrepareNextAd(Activity activity) {
		SharedPreferences sp = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
		String pkg = sp.getString("pkg", null);
		return pkg == null ? null : new GameInfoItemVo(pkg, sp.getString("img", null));
	}

	/** A null item forgets the prepared ad. */
	public static void setPrepareNextAd(Activity activity, GameInfoItemVo item) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE).edit();
		if (item == null) {
			editor.clear();
		} else {
			editor.putString("pkg", item.getPackageName()).putString("img", item.getImgUrl());
		}
		// apply writes in the background, so reads see the change at once but it may reach disk
		// later.
		editor.apply();
	}
}
