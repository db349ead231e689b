/*
 * Forwards debug and error messages unchanged to Android's Log.
 */
package com.zentero.framework;

import android.util.Log;

public final class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
