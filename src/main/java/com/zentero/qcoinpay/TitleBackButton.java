/*
 * A title bar laid out as a RelativeLayout with a background image. When it is given a back view,
 * it pins that view to the left edge, centred vertically and 8 dp in from the edge.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

/** The title bar, with the back view at its left when there is one. */
final class TitleBackButton extends RelativeLayout {
	private final TextView back;

	@SuppressWarnings("deprecation")
	TitleBackButton(Activity activity, TextView back) {
		super(activity);
		this.back = back;
		setBackgroundDrawable(LoadResource.getInstance(activity).getResourceDrawable("bg_titlebar.png"));
		if (back != null) {
			// The back view must already carry RelativeLayout.LayoutParams, or this cast fails.
			RelativeLayout.LayoutParams lpBack = (RelativeLayout.LayoutParams) back.getLayoutParams();
			lpBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			lpBack.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lpBack.leftMargin = ViewUtil.dip2px(activity, 8.0f);
			addView(back, lpBack);
		}
	}

	void setBackListener(BackButtonListener listener) {
		back.setOnClickListener(listener);
	}
}
