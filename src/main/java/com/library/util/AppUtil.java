/*
 * Reads package facts through PackageManager. getPackageInfo is the shared lookup and returns null
 * when the package is not found; the version getters apply it to the app's own package.
 */
package com.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * True only when the lookup finds the package; getPackageInfo logs a missing package, and this
	 * method reports it as false.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		if (getPackageInfo(context, packageName) != null) {
			return true;
		}
		return false;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context, getPackageName(context)).versionCode;
	}

	private static PackageInfo getPackageInfo(Context context, String packageName) {
		PackageManager packageManager;
		PackageInfo packageInfo = null;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			// Flags of 0 request only the basic package fields, which include versionCode and
			// versionName.
			packageInfo = packageManager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException nameNotFoundException) {
			nameNotFoundException.printStackTrace();
		}
		return packageInfo;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context, getPackageName(context)).versionName;
	}
}
