/*
 * Holds the Activity and the deal bar's views; the constructor leaves the views null until they
 * are assigned.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The deal bar; MainPayView builds its layouts. */
final class DealInfoView {
	final Activity activity;
	LinearLayout rootLayout;
	LinearLayout contentLayout;
	TextView productNameText;

	DealInfoView(Activity activity) {
		this.activity = activity;
	}
}
