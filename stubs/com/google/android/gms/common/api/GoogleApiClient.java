package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Play services' API client. No Google account or network: the sign-in
 * screen is named by an intent, and connecting succeeds locally.
 */
public class GoogleApiClient {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

	private final Context context;
	private boolean connected;

	public GoogleApiClient(Context context) {
		this.context = context;
	}

	/** The sign-in screen; it answers through onActivityResult. */
	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms")
				.putExtra("caller", context.getPackageName());
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
