/*
 * Does nothing with a touch except return true, and that return alone stops the views beneath from
 * reacting.
 */
package com.zentero.qcoinpay;

import android.view.MotionEvent;
import android.view.View;

/** The alert's overlay is modal: it takes every touch that its content leaves. */
final class OverlayTouchListener implements View.OnTouchListener {

	final MainPayView mainPayView;

	OverlayTouchListener(MainPayView mainPayView) {
		this.mainPayView = mainPayView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
