/*
 * When the title bar's back view is clicked, sets result code 200 on the host Activity and then
 * finishes it.
 */
package com.zentero.qcoinpay;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {

	final MainPayView mainPayView;

	BackButtonListener(MainPayView mainPayView) {
		this.mainPayView = mainPayView;
	}

	@Override
	public void onClick(View view) {
		this.mainPayView.activity.setResult(200);
		this.mainPayView.activity.finish();
	}
}
