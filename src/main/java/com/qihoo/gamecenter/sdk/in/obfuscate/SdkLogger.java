/*
 * Passes info and error messages straight to Android's Log under the caller's tag.
 */
package com.qihoo.gamecenter.sdk.in.obfuscate;

import android.util.Log;

final class SdkLogger {

	static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
