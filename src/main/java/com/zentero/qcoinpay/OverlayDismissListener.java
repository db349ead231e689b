/*
 * Any touch event, not only a tap, hides MainPayView's overlay, and returning true keeps the touch
 * from reaching views below.
 */
package com.zentero.qcoinpay;

import android.view.MotionEvent;
import android.view.View;

/** A touch on an overlay that is no alert hides it. */
final class OverlayDismissListener implements View.OnTouchListener {

	final MainPayView mainPayView;

	OverlayDismissListener(MainPayView mainPayView) {
		this.mainPayView = mainPayView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		this.mainPayView.hideOverlay();
		return true;
	}
}
