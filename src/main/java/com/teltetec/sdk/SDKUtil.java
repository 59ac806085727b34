package com.teltetec.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltetec.house.HouseAdServer;
import com.teltetec.sdk.util.AppUtil;
import com.teltetec.sdk.util.ImageCacheUtil;
import com.teltetec.sdk.util.PrepareNextAdCache;
import com.teltetec.sdk.vo.GameInfoItemVo;

import java.util.List;

/**
 * House ads (splash, full ad, exit dialog, banner), share and rate, run through a CDH bound to the
 * current activity.
 */
public class SDKUtil {
	private static final long SPLASH_TIME = 3000;
	private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

	private static CDH mHandler;
	private static boolean paused;

	public static void onCreate(Activity activity) {
		mHandler = new CDH(activity);
		paused = false;
		prepareNextAd(activity);
		send(CDH.SHOW_SPLASH_AD, SPLASH_TIME);
	}

	public static void onPause(Activity activity) {
		paused = true;
		mHandler.onPause();
	}

	/** Coming back to the app after a pause shows a house full ad. */
	public static void onResume(Activity activity) {
		if (paused) {
			paused = false;
			send(CDH.SHOW_FULL_AD, null);
		}
	}

	public static void onDestroy(Activity activity) {
		mHandler.onPause();
		mHandler.removeCallbacksAndMessages(null);
	}

	/** Exit dialog with the promoted game, or the app ends when none is prepared. */
	public static void sendShowPromoteDialogMessage() {
		send(CDH.SHOW_EXIT_AD, null);
	}

	static void send(int what, Object obj) {
		mHandler.sendMessage(mHandler.obtainMessage(what, obj));
	}

	public static void shareMe(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
				+ " " + STORE_URL + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, null));
	}

	public static void rateMe(Activity activity) {
		openStore(activity, activity.getPackageName());
	}

	static void openStore(Activity activity, String packageName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + packageName)));
	}

	/** House banner with the prepared game, placed by the given params over the activity's content. */
	public static void addBanner(Activity activity, FrameLayout.LayoutParams params) {
		activity.addContentView(adImage(activity, PrepareNextAdCache.getPrepareNextAd(activity), null), params);
	}

	/** The game's cached image; a click opens its store page (and closes the dialog, if any). */
	static ImageView adImage(final Activity activity, final GameInfoItemVo item, final Dialog dialog) {
		ImageView image = new ImageView(activity);
		image.setAdjustViewBounds(true);
		if (item != null) {
			if (ImageCacheUtil.existsCacheFileInSDCard(activity, item.getImgUrl())) {
				image.setImageBitmap(ImageCacheUtil.getCacheBitmap(activity, item.getImgUrl()));
			}
			image.setOnClickListener(v -> {
				if (dialog != null) {
					dialog.dismiss();
				}
				openStore(activity, item.getPackageName());
			});
		}
		return image;
	}

	/** Picks the promoted game after the prepared one that is not installed, caches its image and keeps it. */
	public static void prepareNextAd(Activity activity) {
		List<GameInfoItemVo> games = HouseAdServer.listGames();
		GameInfoItemVo last = PrepareNextAdCache.getPrepareNextAd(activity);
		int start = 0;
		for (int i = 0; last != null && i < games.size(); i++) {
			if (games.get(i).getPackageName().equals(last.getPackageName())) {
				start = i + 1;
			}
		}
		GameInfoItemVo next = null;
		for (int i = 0; next == null && i < games.size(); i++) {
			GameInfoItemVo game = games.get((start + i) % games.size());
			if (!AppUtil.checkPackage(activity, game.getPackageName())) {
				next = game;
			}
		}
		if (next != null) {
			ImageCacheUtil.cacheImage(activity, next.getImgUrl());
		}
		PrepareNextAdCache.setPrepareNextAd(activity, next);
	}
}
