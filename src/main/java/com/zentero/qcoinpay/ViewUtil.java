/*
 * Converts dp to whole pixels, rounding to the nearest: 10 dp at density 1.75 gives 18. Also wraps
 * View.generateViewId.
 */
package com.zentero.qcoinpay;

import android.content.Context;
import android.view.View;

final class ViewUtil {

	static int generateViewId() {
		return View.generateViewId();
	}

	static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
