/*
 * Gives the display's width and height in pixels as they are now, so the two swap when the screen
 * rotates.
 */
package com.zentero.qcoinpay;

import android.app.Activity;

final class ScreenUtil {

	static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
