/*
 * Android host activity that lays the libGDX game view under a full-size overlay layout and
 * answers the game's platform requests. Sign-in, leaderboard, share, rate and interstitial calls
 * go to helper libraries, while purchase, video and banner requests do nothing. signIn(true)
 * leaves a pending flag that onSignInSucceeded consumes to open the leaderboard. loginTime holds a
 * seconds timestamp that the menu reads once and then sets to -1.
 */
package com.drasalio.magicvegetables;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.teltetec.gpgame.GameHelper;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.sdk.SDKUtil;
import com.teltetec.sdk.util.LogUtil;
import com.topgame.sdk.ad.LoopFullAd;

public class MainActivity extends AndroidApplication implements
		IActivityRequestHandler, GameHelper.GameHelperListener {

	RelativeLayout layout;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
	Context mContext;
	boolean enterAfterSignIn = false;
	/**
	 * Epoch seconds taken when the activity object is built. A positive value makes MenuScreen
	 * show the daily reward, after which it is set to -1.
	 */
	long loginTime = System.currentTimeMillis() / 1000;
	Game mGame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		SDKUtil.onCreate(this);
		final RelativeLayout ll = new RelativeLayout(mContext);
		setContentView(ll);

		View gameView = this.initializeForView(new MyGame(this));
		ll.addView(gameView);

		layout = new RelativeLayout(this);
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// Added after the game view, so this overlay is drawn on top of it.
		ll.addView(layout, params1);

		// Private preference file opened once; its editor is kept for later writes.
		sharedPreferences = getSharedPreferences("Candy", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		mOutbox.loadLocal(mContext);

		// Loading starts here so that showFullAd has an interstitial ready later.
		LoopFullAd.loadingLoopInterstitialAd(this);
		// This activity is registered as the listener, so onSignInSucceeded and onSignInFailed
		// below receive the results.
		GameHelperApi.initGameHelper(this, this);
	}

	@Override
	public void exit() {
		LogUtil.i("exit game");
		// Does not finish the activity; it only sends the promote dialog message.
		SDKUtil.sendShowPromoteDialogMessage();
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {

		super.onActivityResult(request, response, data);
		// Passed on so the helper can complete flows it launched, such as sign-in.
		GameHelperApi.onActivityResult(request, response, data);
	}

	@Override
	public void playVideoAd() {
	}

	@Override
	public boolean isVideoAvaiable() {
		// Always false, matching the empty playVideoAd.
		return false;
	}

	@Override
	public void hideAds() {
	}

	@Override
	public void showAds() {
	}

	@Override
	public boolean isSignIn() {
		return GameHelperApi.isSignedIn();
	}

	@Override
	public void purchase(String id) {
	}

	@Override
	public void onClickBuyItem(String id) {
	}

	@Override
	public void signIn(boolean enterProfile) {

		// Stores the request so that a later successful sign-in also opens the leaderboard;
		// passing false cancels any pending request.
		enterAfterSignIn = enterProfile;

		if (enterProfile) {
			GameHelperApi.showLeaderboardById();
		}

	}

	@Override
	public void submitScore(int score) {
		LogUtil.i("submitScore:" + score);
		GameHelperApi.submitLeaderboardDefaultByInt(score);

	}

	@Override
	public void share() {
		LogUtil.i("shareMe");
		SDKUtil.shareMe(this);
	}

	@Override
	public void rate() {
		LogUtil.i("RateMe");
		SDKUtil.rateMe(this);

	}

	@Override
	public void showFullAd() {
		LoopFullAd.showLoopInterstitialAd();

	}

	@Override
	public long getLoginTime() {
		return loginTime;
	}

	@Override
	public void setLoginTime(long value) {
		loginTime = value;
	}

	@Override
	public void onSignInFailed() {
		LogUtil.i("onSignInFailed");

	}

	@Override
	public void onSignInSucceeded() {
		LogUtil.i("onSignInSucceeded");
		// Cleared before opening, so later sign-ins don't reopen the leaderboard.
		if (enterAfterSignIn) {
			enterAfterSignIn = false;
			GameHelperApi.showLeaderboardById();
		}
	}

	@Override
	public void gamePause(int gameType, int stage) {

	}

	@Override
	public void gameResume() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		GameHelperApi.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
		GameHelperApi.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKUtil.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKUtil.onResume(this);
	}

	@Override
	public void setGame(Game game) {
		mGame = game;
	}
}
