package com.teltetec.sdk;

import android.app.Activity;
import android.app.Dialog;

import com.teltetec.sdk.vo.GameInfoItemVo;

/**
 * Splash and full-screen house ad: the promoted game's image; a tap opens its store page.
 */
public class SAD extends Dialog {

	public SAD(Activity activity, int theme, GameInfoItemVo item) {
		super(activity, theme);
		setContentView(SDKUtil.adImage(activity, item, this));
	}
}
