/*
 * Static wrapper around a single GameHelper for Google Play Games sign-in, leaderboards and
 * achievements. initGameHelper stores the activity and listener, and it creates and sets up the
 * helper only when the Play services package is installed; otherwise the wrappers below do nothing
 * or return a default. Show and submit requests are posted as messages to mHandler, which checks
 * sign-in and calls the Games API on the handler's thread. The lifecycle methods forward to the
 * helper once it exists.
 */
package com.teltetec.gpgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.teltetec.sdk.util.AppUtil;
import com.teltetec.sdk.util.LogUtil;

/** 
 * <pre>
 *    desc :  google play game service
 * </pre>
 */
public class GameHelperApi {
	private static final String GMS_PACKAGE = "com.google.android.gms";
	//default board id
	private static final String LEADRBORD_ID = "YOUR_LEADERBOARD_ID";
	
	//leaderboard id
	private static final String LEADBORD_ID_001 = "YOUR_LEADERBOARD_ID";
	private static final String LEADBORD_ID_002 = "YOUR_LEADERBOARD_ID";
	private static final String LEADBORD_ID_003 = "YOUR_LEADERBOARD_ID";
	
	//for submitScore
	private static final int SHOW_LEADERBOARD_BYID = 9001;
	/**
	 * Message codes read by mHandler's switch; they only need to be distinct from one another.
	 */
	private static final int SUBMIT_SCORE_LONG = 9002;
	private static final int SUBMIT_SCORE_INT = 9003;
	//for leaderboard id 001
	private static final int SUBMIT_SCORE_001_LONG = 9006;
	//for leaderboard id 002
	private static final int SUBMIT_SCORE_002_LONG = 9007;
	//for leaderboard id 003
	private static final int SUBMIT_SCORE_003_LONG = 9008;
	
	//show
	private static final int SHOW_ACHIEVEMENTS_REQUESTED = 9004;
	private static final int SHOW_LEADERBOARDS_REQUESTED = 9005;

	/**
	 * Shared state that stays null until initGameHelper runs with Play services present, and
	 * nothing in this class clears it.
	 */
	private static GameHelper mHelper = null;
	private static Activity mActivity = null;
	private static GameHelper.GameHelperListener mGameHelperListener = null;

	/**
	 * The highest score submitted per leaderboard in this process; each starts at zero, so zero
	 * and negative scores are always rejected.
	 */
	private static long lastAllScore = 0l;
	private static long lastAllScore001 = 0l;
	private static long lastAllScore002 = 0l;
	private static long lastAllScore003 = 0l;
	
	/**
	 * init Google Play Game service
	 */
	public static void initGameHelper(Activity activity,
			GameHelper.GameHelperListener _mListener) {
		// When the package is missing, mActivity and mHelper stay null and later calls fall
		// through their null checks.
		if (!AppUtil.checkPackage(activity, GMS_PACKAGE)) {
			LogUtil.i("Google play services not install");
		} else {
			LogUtil.i("---initGameHelper---");

			mActivity = activity;
			mGameHelperListener = _mListener;
			
			// getGameHelper builds the helper from mActivity, so it must run after mActivity is
			// assigned above.
			if(mHelper == null)
				getGameHelper();

			try {
				// Exceptions from configuring the helper are logged and swallowed, which can leave
				// mHelper created but not set up.
				mHelper.setMaxAutoSignInAttempts(0);
				
				mHelper.setup(mGameHelperListener);
			} catch (Exception ex) {
				LogUtil.e(ex.getMessage());
			}
		}
	}
	
	/**
	 * @return gamehelper object
	 */
	private static GameHelper getGameHelper() {
		if (mHelper == null) {
			// 1: games client
			mHelper = new GameHelper(mActivity, 1);
		}
		return mHelper;
	}
	
	/**
	 * show achievements Requested
	 */
	public static void onShowAchievementsRequested(){
		mHandler.sendEmptyMessage(SHOW_ACHIEVEMENTS_REQUESTED);
	}
	
	/**
	 *  show leaderboards Requested
	 */
	public static void onShowLeaderboardsRequested(){
		mHandler.sendEmptyMessage(SHOW_LEADERBOARDS_REQUESTED);
	}
	
	/**
	 *  show default leaderboard
	 */
	public static void showLeaderboardById(){
		mHandler.sendEmptyMessage(SHOW_LEADERBOARD_BYID);
	}

	/**
	 * submit score(long) default board
	 */
	public static void submitLeaderboardDefault(long score){
		// Only a strictly higher score is posted. The new value is recorded before the handler
		// runs, so if the player is not signed in that score is dropped, and an equal score later
		// is still rejected. For example, with a last score of 500, 500 is rejected while 600 is
		// sent and becomes the new floor.
		if(score <= lastAllScore){
			LogUtil.e("Invalid score "+score);
			return;
		}
		Message msg = new Message();
    	msg.what = SUBMIT_SCORE_LONG;
    	// Autoboxed to Long, which the handler's cast relies on.
    	msg.obj = score;
    	lastAllScore = score;
    	mHandler.sendMessage(msg);
	}
	
	public static void submitLeaderboardDefaultByInt(int score){
		// Widens to long and shares the default board's floor.
		submitLeaderboardDefault(score);
	}

	/**
	 * submit score(long) leaderboard001
	 */
	public static void submitLeaderboard1(long score){
		if(score <= lastAllScore001){
			LogUtil.e("Invalid score "+score);
			return;
		}
		Message msg = new Message();
    	msg.what = SUBMIT_SCORE_001_LONG;
    	msg.obj = score;
    	lastAllScore001 = score;
    	mHandler.sendMessage(msg);
	}

	public static void submitLeaderboard1ByInt(int score){
		submitLeaderboard1(score);
	}
	
	/**
	 * submit score(long) leaderboard002
	 */
	public static void submitLeaderboard2(long score){
		if(score <= lastAllScore002){
			LogUtil.e("Invalid score "+score);
			return;
		}
		Message msg = new Message();
    	msg.what = SUBMIT_SCORE_002_LONG;
    	msg.obj = score;
    	lastAllScore002 = score;
    	mHandler.sendMessage(msg);
	}

	public static void submitLeaderboard2ByInt(int score){
		submitLeaderboard2(score);
	}
	
	/**
	 * submit score(long) leaderboard003
	 */
	public static void submitLeaderboard3(long score){
		if(score <= lastAllScore003){
			LogUtil.e("Invalid score "+score);
			return;
		}
		Message msg = new Message();
    	msg.what = SUBMIT_SCORE_003_LONG;
    	msg.obj = score;
    	lastAllScore003 = score;
    	mHandler.sendMessage(msg);
	}

	public static void submitLeaderboard3ByInt(int score){
		submitLeaderboard3(score);
	}
	
	/**
	 * Created with no Looper argument, so it binds to the thread that first loads this class. That
	 * thread must have a Looper, and every Games call below runs on it.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_LEADERBOARD_BYID:
				if (isSignedIn() && mActivity != null) {
					// Opens the default board when signed in; otherwise it starts an interactive
					// sign-in rather than showing an alert.
					mActivity.startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(), LEADRBORD_ID), 5001);
				} else {
					LogUtil.d("beginUserInitiatedSignIn");

					beginUserInitiatedSignIn();
				}
				break;
			case SUBMIT_SCORE_LONG:
				// Cast back from the Long boxed in submitLeaderboardDefault; a submission made
				// while not signed in is only logged.
				long submitScoreL = (Long) msg.obj;
				if (isSignedIn()) {
					LogUtil.i("score:" + submitScoreL);

					Games.Leaderboards.submitScore(getApiClient(), LEADRBORD_ID,
							submitScoreL);
				} else {
					LogUtil.e("Please sign in to submitScore.");
				}
				break;
			case SUBMIT_SCORE_INT:
				int submitScoreInt = (Integer) msg.obj;
				if (isSignedIn()) {
					LogUtil.i("score:" + submitScoreInt);

					Games.Leaderboards.submitScore(getApiClient(), LEADRBORD_ID,
							submitScoreInt);
				} else {
					LogUtil.e("Please sign in to submitScore.");
				}
				break;

			case SHOW_ACHIEVEMENTS_REQUESTED:
				if (isSignedIn() && mActivity != null) {
					mActivity.startActivityForResult(
							Games.Achievements.getAchievementsIntent(getApiClient()),
							5001);

				} else {
					// Unlike the single-board request, these requests show a dialog instead of
					// starting sign-in.
					showAlert("Please sign in to view achievements.");
				}
				break;
			case SHOW_LEADERBOARDS_REQUESTED:
				if (isSignedIn() && mActivity != null) {
					mActivity.startActivityForResult(Games.Leaderboards
							.getAllLeaderboardsIntent(getApiClient()), 5001);

				} else {
					showAlert("Please sign in to view leaderboards.");
				}
				break;
			case SUBMIT_SCORE_001_LONG:
				long submitScore001L = (Long) msg.obj;
				if (isSignedIn()) {
					LogUtil.i("score:" + submitScore001L);

					Games.Leaderboards.submitScore(getApiClient(),
							LEADBORD_ID_001, submitScore001L);
				} else {
					LogUtil.e("Please sign in to submitScore.");
				}
				break;
			case SUBMIT_SCORE_002_LONG:
				long submitScore002L = (Long) msg.obj;
				if (isSignedIn()) {
					LogUtil.i("score:" + submitScore002L);

					Games.Leaderboards.submitScore(getApiClient(),
							LEADBORD_ID_002, submitScore002L);
				} else {
					LogUtil.e("Please sign in to submitScore.");
				}
				break;
			case SUBMIT_SCORE_003_LONG:
				long submitScore003L = (Long) msg.obj;
				if (isSignedIn()) {
					LogUtil.i("score:" + submitScore003L);

					Games.Leaderboards.submitScore(getApiClient(),
							LEADBORD_ID_003, submitScore003L);
				} else {
					LogUtil.e("Please sign in to submitScore.");
				}
				break;
			default:
				break;
			}
		}
	};
	
	public static void onStart() {
		// Needs both the helper and the activity, because the helper's onStart takes the stored
		// activity.
		if (mHelper != null && mActivity != null)
			mHelper.onStart(mActivity);
	}

	public static void onStop() {
		if (mHelper != null)
			mHelper.onStop();
	}

	public static void setGameHelperListener(GameHelper.GameHelperListener gameHelperListener) {
		// A null listener is ignored and the previous one is kept; an existing helper is updated
		// at once.
		if (gameHelperListener != null) {
			mGameHelperListener = gameHelperListener;

			if (mHelper != null)
				mHelper.setGameHelperListener(mGameHelperListener);
		}
	}

	public static void onActivityResult(int request, int response, Intent data) {
		if (mHelper != null)
			mHelper.onActivityResult(request, response, data);
	}

	public static GoogleApiClient getApiClient() {
		// Returns null before a helper exists; the handler only reaches it after isSignedIn is
		// true, which already implies a helper.
		return (null != mHelper) ? mHelper.getApiClient() : null;
	}

	public static boolean isSignedIn() {
		return (null != mHelper) ? mHelper.isSignedIn() : false;
	}

	public static void beginUserInitiatedSignIn() {
		if (null != mHelper)
			mHelper.beginUserInitiatedSignIn();
	}

	public static void signOut() {
		if (null != mHelper)
			mHelper.signOut();
	}

	public static void showAlert(String message) {
		if (null != mHelper)
			mHelper.makeSimpleDialog(message).show();
	}

	public static void showAlert(String title, String message) {
		if (null != mHelper)
			mHelper.makeSimpleDialog(title, message).show();
	}

	public static void enableDebugLog(boolean enabled) {
		if (null != mHelper)
			mHelper.enableDebugLog(enabled);
	}

	public static String getInvitationId() {
		return (null != mHelper) ? mHelper.getInvitationId() : "";
	}

	public static void reconnectClient() {
		if (null != mHelper)
			mHelper.reconnectClient();
	}

	public static boolean hasSignInError() {
		// With no helper this reports an error, while isSignedIn reports false.
		return (null != mHelper) ? mHelper.hasSignInError() : true;
	}

	public static GameHelper.SignInFailureReason getSignInError() {
		return (null != mHelper) ? mHelper.getSignInError() : null;
	}
}
