package com.teltetec.sdk.util;

/**
 * SDK log. Plain standard output and error, so it also runs on the desktop.
 */
public class LogUtil {
	private static final String TAG = "[SDK] ";

	public static void i(String msg) {
		System.out.println(TAG + msg);
	}

	public static void d(String msg) {
		System.out.println(TAG + msg);
	}

	public static void e(String msg) {
		System.err.println(TAG + msg);
	}
}
