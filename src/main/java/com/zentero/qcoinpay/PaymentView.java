/*
 * Holds the pay area's root layout, its Q-coin panel, the order record and the pay type; payResult
 * stays null until it is set.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.math.BigDecimal;

final class PaymentView {
	final RelativeLayout rootLayout;
	final QcoinPayPanel qcoinPanel;
	PayResult payResult;
	String payType;

	PaymentView(Activity activity, PayInfo payInfo) {
		rootLayout = new RelativeLayout(activity);
		qcoinPanel = new QcoinPayPanel(activity);
	}

	/** True when the balance covers the amount of the order. */
	boolean canPayDirectly() {
		// compareTo ignores scale, so a balance of 10.00 against an amount of 10 counts as
		// covered; a string that is not a number throws NumberFormatException.
		return new BigDecimal(payResult.balance).compareTo(new BigDecimal(payResult.recAmount)) >= 0;
	}
}
