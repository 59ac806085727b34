package com.topgame.sdk.ad;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the interstitial ad network. No network: a loaded "ad" is a full-screen dialog
 * that a tap closes. Showing uses the loaded ad up and loads the next one.
 */
public class LoopFullAd {
	private static Activity activity;
	private static boolean loaded;

	public static void loadingLoopInterstitialAd(Activity act) {
		activity = act;
		loaded = true;
	}

	/** Callable from any thread; shows only a loaded ad. */
	public static void showLoopInterstitialAd() {
		final Activity act = activity;
		if (act == null || !loaded) {
			return;
		}
		loaded = false;
		act.runOnUiThread(() -> {
			final Dialog ad = new Dialog(act, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			TextView text = new TextView(act);
			text.setText("Ad");
			text.setGravity(Gravity.CENTER);
			text.setOnClickListener(v -> ad.dismiss());
			ad.setContentView(text);
			ad.show();
			loadingLoopInterstitialAd(act);
		});
	}
}
