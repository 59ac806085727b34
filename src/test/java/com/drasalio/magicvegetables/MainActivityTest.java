/*
 * Runs `MainActivity` under Robolectric, with a Play services package registered so the sign-in
 * path is taken. Tests drive the activity's handler methods, run queued main-looper work with
 * `idle`, and inspect the intents, dialogs and process state. Sign-in results go back through
 * `receiveResult` with the started sign-in intent. `HouseAdServer` is emptied before each test, so
 * only a test that adds a promoted game gets the exit ad.
 */
package com.drasalio.magicvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.house.HouseAdServer;
import com.teltetec.sdk.EAD;
import com.teltetec.sdk.vo.GameInfoItemVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The Android start (mvn test -Dtest=MainActivityTest) and the jobs MainActivity hands to the SDK. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void noPromotedGames() {
		// Promoted games added by one test would otherwise change what exit shows in the next.
		HouseAdServer.clear();
	}

	static MainActivity start() {
		// Registers the Play services package in the shadow package manager before the activity is
		// built, so it is seen as installed.
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		// `setup` runs the activity through create, start and resume.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs everything posted to the main looper so far; work posted through a handler only happens
	 * after this.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The sign-in intent is only started after the looper is idled. The given result code is then
	 * returned to the activity as if the sign-in screen had finished.
	 */
	static void signIn(MainActivity a, int result) {
		a.signIn(true);
		idle();
		Intent signIn = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(GoogleApiClient.ACTION_SIGN_IN, signIn.getAction());
		shadowOf(a).receiveResult(signIn, result, null);
	}

	/**
	 * Returns the first view in the dialog whose text matches. If none matches, `get(0)` throws.
	 */
	static View findText(Dialog d, String text) {
		ArrayList<View> found = new ArrayList<>();
		d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	@Test
	public void starts() {
		MainActivity a = start();
		// The content frame's first child is the layout the activity added, and the game's GL
		// surface is expected first inside it.
		ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(root.getChildAt(0) instanceof GLSurfaceView);
		assertSame(a, MyGame.myRequestHandler);
		assertNotNull(GameHelperApi.getApiClient());
		// The full ad is shown through the looper, so a dialog only appears after `idle`.
		a.showFullAd();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rankSignsInThenOpensLeaderboard() {
		MainActivity a = start();
		GameHelperApi.signOut();
		// A cancelled sign-in leaves the user signed out and sets the error flag. The OK result
		// below clears it.
		signIn(a, Activity.RESULT_CANCELED);
		assertFalse(a.isSignIn());
		assertTrue(GameHelperApi.hasSignInError());
		signIn(a, Activity.RESULT_OK);
		assertTrue(a.isSignIn());
		assertFalse(GameHelperApi.hasSignInError());
		idle();
		// After a successful sign-in, the activity opens the leaderboard view.
		assertEquals(Games.Leaderboards.ACTION_VIEW_LEADERBOARD, shadowOf(a).getNextStartedActivity().getAction());

		GameHelperApi.signOut();
		GameHelperApi.beginUserInitiatedSignIn();
		// Sign-in started by the user directly, without going through the activity's `signIn`.
		Intent again = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(again, Activity.RESULT_OK, null);
		idle();
		assertTrue(a.isSignIn());
		// Here the next started activity is expected to carry the sign-in action, not the
		// leaderboard view.
		assertEquals(GoogleApiClient.ACTION_SIGN_IN, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void submittedScoreReachesLeaderboard() {
		MainActivity a = start();
		GameHelperApi.signOut();
		signIn(a, Activity.RESULT_OK);
		a.submitScore(5000);
		// The lower score comes second: the leaderboard is expected to keep 5000 as its latest
		// entry and never to record 4000.
		a.submitScore(4000);
		idle();
		List<Long> scores = Games.Leaderboards.getScores("YOUR_LEADERBOARD_ID");
		assertEquals(Long.valueOf(5000), scores.get(scores.size() - 1));
		assertFalse(scores.contains(4000L));
	}

	@Test
	public void shareAndRateStartTheirIntents() {
		MainActivity a = start();
		a.share();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps an `ACTION_SEND` intent in a chooser. The text must name the app's package
		// id.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.drasalio.magicvegetables"));
		a.rate();
		Intent rate = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().endsWith("id=com.drasalio.magicvegetables"));
	}

	@Test
	public void exitShowsPromotedGameThenExitButtonEndsApp() {
		// One promoted game with a one-byte image, so exit has something to show.
		HouseAdServer.put(new GameInfoItemVo("com.example.promo", "http://ads.example/promo.png"), new byte[] {1});
		MainActivity a = start();
		a.exit();
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof EAD && d.isShowing());
		// The exit dialog alone does not finish the activity; only its Exit button does.
		assertFalse(a.isFinishing());
		findText(d, "Exit").performClick();
		idle();
		assertTrue(a.isFinishing());
		// Exit also kills the process, which Robolectric's `ShadowProcess` records instead of
		// doing.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitWithoutPromotedGameEndsApp() {
		MainActivity a = start();
		a.exit();
		idle();
		assertTrue(a.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void loginTimeKeptUntilSetToMinusOne() {
		// Seconds since the epoch. The activity's stored login time must be within 2 s of this.
		long now = System.currentTimeMillis() / 1000;
		MainActivity a = start();
		assertTrue(Math.abs(a.getLoginTime() - now) <= 2);
		// -1 is stored as it is and read back unchanged.
		a.setLoginTime(-1);
		assertEquals(-1, a.getLoginTime());
	}
}
