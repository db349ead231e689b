/*
 * On click, finishes the success view's Activity with RESULT_OK, whereas the title bar's back sets
 * 200.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.view.View;

final class ResultBackClickListener implements View.OnClickListener {

	final PaySuccessView successView;

	ResultBackClickListener(PaySuccessView successView) {
		this.successView = successView;
	}

	@Override
	public void onClick(View view) {
		this.successView.activity.setResult(Activity.RESULT_OK);
		this.successView.activity.finish();
	}
}
