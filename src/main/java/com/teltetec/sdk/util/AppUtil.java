package com.teltetec.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

	/** True when the package is installed on the device. */
	public static boolean checkPackage(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
