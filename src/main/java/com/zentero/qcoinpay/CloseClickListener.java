/*
 * Click handler that either ends the host activity with result 200, or, when finishOnClick is
 * false, removes the overlay from the payment view if one exists.
 */
package com.zentero.qcoinpay;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	final QcoinActivity activity;
	final boolean finishOnClick;
	
	CloseClickListener(QcoinActivity activity, boolean finishOnClick) {
		this.activity = activity;
        this.finishOnClick = finishOnClick;
	}
	
	@Override
    public void onClick(View view) {
        if (this.finishOnClick) {
        	this.activity.hostActivity.setResult(200);
        	this.activity.hostActivity.finish();
        } else {
        	if (this.activity.mainPayView != null) {
        		this.activity.mainPayView.hideOverlay();
        	}
        }
    }
	
}
