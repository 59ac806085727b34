/*
 * Wraps one GoogleApiClient for an activity and reports sign-in results to a listener. setup must
 * run first, because it creates the client that onStart, onStop, signOut and the sign-in flow use.
 * A successful result from the sign-in screen sets mConnectOnStart, so each later onStart only
 * connects. signOut clears that flag; while it is clear, each onStart opens the sign-in screen
 * again, up to mMaxAutoSignInAttempts times for each helper.
 */
package com.teltetec.gpgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.teltetec.sdk.util.LogUtil;

/**
 * Play Games sign-in for an activity: user-initiated sign-in through the sign-in screen, whose
 * result comes back through onActivityResult; reconnects on start once signed in.
 */
public class GameHelper {
	/**
	 * Request code for the sign-in screen; onActivityResult ignores results that carry any other
	 * code.
	 */
	private static final int RC_SIGN_IN = 9001;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/** Why sign-in failed: the sign-in screen's result code. */
	public static class SignInFailureReason {
		final int mActivityResultCode;

		SignInFailureReason(int activityResultCode) {
			mActivityResultCode = activityResultCode;
		}

		@Override
		public String toString() {
			return "SignInFailureReason(activityResultCode=" + mActivityResultCode + ")";
		}
	}

	private Activity mActivity;
	private GoogleApiClient mClient;
	private GameHelperListener mListener;
	private SignInFailureReason mSignInFailureReason;
	/**
	 * True from a successful sign-in until signOut is called.
	 */
	private boolean mConnectOnStart;
	private boolean mDebugLog;
	private int mMaxAutoSignInAttempts = 3;
	/**
	 * Counts the onStart calls that opened sign-in; nothing resets it, so the cap holds for the
	 * whole life of the helper.
	 */
	private int mAutoSignInAttempts;

	/** clientsToUse: only the games client (1) exists. */
	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
	}

	public void setMaxAutoSignInAttempts(int max) {
		mMaxAutoSignInAttempts = max;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mClient = new GoogleApiClient(mActivity);
	}

	public void setGameHelperListener(GameHelperListener listener) {
		mListener = listener;
	}

	/** Reconnects when signed in before; otherwise opens sign-in while auto attempts remain. */
	public void onStart(Activity activity) {
		// Keeps the newest activity, so sign-in screens and dialogs open from the one now showing.
		mActivity = activity;
		if (mConnectOnStart) {
			mClient.connect();
		} else if (mAutoSignInAttempts < mMaxAutoSignInAttempts) {
			mAutoSignInAttempts++;
			beginUserInitiatedSignIn();
		}
	}

	public void onStop() {
		mClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn");
		// A client that is already connected skips the screen and reports success straight away.
		if (isSignedIn()) {
			mListener.onSignInSucceeded();
		} else {
			mActivity.startActivityForResult(mClient.getSignInIntent(), RC_SIGN_IN);
		}
	}

	public void onActivityResult(int request, int response, Intent data) {
		if (request != RC_SIGN_IN) {
			return;
		}
		if (response == Activity.RESULT_OK) {
			mSignInFailureReason = null;
			// Set before connecting, so the next onStart reconnects instead of asking the player
			// to sign in.
			mConnectOnStart = true;
			mClient.connect();
			mListener.onSignInSucceeded();
		} else {
			// Any code other than OK, a cancel included, is kept for hasSignInError and
			// getSignInError.
			mSignInFailureReason = new SignInFailureReason(response);
			debugLog("sign-in failed: " + mSignInFailureReason);
			mListener.onSignInFailed();
		}
	}

	public void signOut() {
		mConnectOnStart = false;
		mClient.disconnect();
	}

	public void reconnectClient() {
		if (isSignedIn()) {
			mClient.disconnect();
			mClient.connect();
		}
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public boolean isSignedIn() {
		// False before setup has run, and whenever the client is not connected.
		return mClient != null && mClient.isConnected();
	}

	public boolean hasSignInError() {
		return mSignInFailureReason != null;
	}

	public SignInFailureReason getSignInError() {
		return mSignInFailureReason;
	}

	/** This client takes no multiplayer invitations. */
	public String getInvitationId() {
		return null;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	private void debugLog(String msg) {
		if (mDebugLog) {
			LogUtil.d("GameHelper: " + msg);
		}
	}

	public Dialog makeSimpleDialog(String text) {
		return new AlertDialog.Builder(mActivity).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
	}

	public Dialog makeSimpleDialog(String title, String text) {
		return new AlertDialog.Builder(mActivity).setTitle(title).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create();
	}
}
