/*
 * Runs the SDK's activity `MA` under Robolectric with promoted games put into `HouseAdServer`,
 * each with a one-byte image. Tests cover its buttons and bottom banner, the back-key exit dialog,
 * leaderboard sign-in, the splash and full ads, which skip installed packages, and the `CDH`
 * handler's timed splash. `idle` runs queued main-looper work, and dialogs are read through
 * `ShadowDialog`. The server is cleared before each test so promoted games do not carry over.
 */
package com.teltetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.drasalio.magicvegetables.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.house.HouseAdServer;
import com.teltetec.sdk.vo.GameInfoItemVo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The SDK's own screen MA, the house ads and CDH's splash. */
@RunWith(RobolectricTestRunner.class)
public class MATest {

	@Before
	public void noPromotedGames() {
		HouseAdServer.clear();
	}

	static void promote(String pkg) {
		// The image is a single byte, just enough for the ad to have one.
		HouseAdServer.put(new GameInfoItemVo(pkg, "http://ads.example/" + pkg + ".png"), new byte[] {1});
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The first child of the dialog's content frame is the view the dialog set.
	 */
	static View content(Dialog d) {
		return ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void showsButtonsAndBottomBannerAndBackShowsExitDialog() {
		promote("com.example.promo");
		ActivityController<MA> controller = Robolectric.buildActivity(MA.class).setup();
		MA ma = controller.get();
		Button load = ma.findViewById(R.id.btn_1);
		assertEquals("Load full ad", load.getText().toString());
		assertEquals("Leaderboard", ((Button) ma.findViewById(R.id.btn_3)).getText().toString());
		// Load first, then show: the full ad dialog appears after the looper runs.
		load.performClick();
		ma.findViewById(R.id.btn_2).performClick();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		ViewGroup frame = ma.findViewById(android.R.id.content);
		// The banner is the second child of the content frame, pinned to the bottom centre.
		FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) frame.getChildAt(1).getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, banner.gravity);

		// Back is handled, so `onKeyDown` returns true, and it opens the exit dialog instead of
		// closing the activity.
		assertTrue(ma.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof EAD && exit.isShowing());
		ArrayList<View> cancel = new ArrayList<>();
		exit.getWindow().getDecorView().findViewsWithText(cancel, "Cancel", View.FIND_VIEWS_WITH_TEXT);
		// Cancel closes only the dialog; the activity keeps running.
		cancel.get(0).performClick();
		assertFalse(exit.isShowing());
		assertFalse(ma.isFinishing());
		controller.pause();
	}

	@Test
	public void leaderboardButtonSignsInThenOpensLeaderboard() {
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		// Play services must appear installed for the leaderboard button to start sign-in.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		MA ma = Robolectric.buildActivity(MA.class).setup().get();
		GameHelperApi.signOut();
		Button leaderboard = ma.findViewById(R.id.btn_3);
		leaderboard.performClick();
		idle();
		Intent signIn = shadowOf(ma).getNextStartedActivityForResult().intent;
		assertEquals(GoogleApiClient.ACTION_SIGN_IN, signIn.getAction());

		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// `System.out` is captured so the sign-in callback's printed line can be checked, then
		// restored in `finally` even if the result throws.
		System.setOut(new PrintStream(log, true));
		try {
			shadowOf(ma).receiveResult(signIn, Activity.RESULT_OK, null);
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString().contains("onSignInSucceeded"));
		// Once signed in, the same button opens the leaderboard directly.
		leaderboard.performClick();
		idle();
		assertEquals(Games.Leaderboards.ACTION_VIEW_LEADERBOARD, shadowOf(ma).getNextStartedActivity().getAction());
	}

	@Test
	public void fullAdOnReturnShowsNextPromotedGameNotInstalled() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.a";
		// Package a is installed, so the ads must skip it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		promote("com.example.a");
		promote("com.example.b");
		promote("com.example.c");
		ActivityController<MA> controller = Robolectric.buildActivity(MA.class).setup();
		idle();
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash instanceof SAD && splash.isShowing());
		// Pause then resume closes the splash and shows a new full ad.
		controller.pause().resume();
		idle();
		assertFalse(splash.isShowing());
		Dialog fullAd = ShadowDialog.getLatestDialog();
		assertNotSame(splash, fullAd);
		assertTrue(fullAd instanceof SAD && fullAd.isShowing());
		// With a installed, clicking the full ad closes it and opens the store page for c.
		content(fullAd).performClick();
		assertFalse(fullAd.isShowing());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.c",
				shadowOf(controller.get()).getNextStartedActivity().getDataString());
	}

	@Test
	public void splashClosesItselfAfterItsTime() throws InterruptedException {
		MA ma = Robolectric.buildActivity(MA.class).setup().get();
		promote("com.example.promo");
		// The promoted game is added first, and the next ad is prepared before the splash message
		// is sent.
		SDKUtil.prepareNextAd(ma);
		new CDH(ma).obtainMessage(CDH.SHOW_SPLASH_AD, 200L).sendToTarget();
		idle();
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash instanceof SAD && splash.isShowing());
		// Waits 600 ms of real time, three times the 200 sent with the message, before idling
		// again so the close can run.
		Thread.sleep(600);
		idle();
		assertFalse(splash.isShowing());
	}
}
