/*
 * Builds a vertical success screen in code. It stacks a back button and title shade, a header with
 * a success image beside a title and message column, a tip line, and a back button wired to
 * ResultBackClickListener. titleText, messageText and tipText start empty, for callers to fill
 * through the public fields.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

public final class PaySuccessView {
	public LinearLayout rootLayout;
	
	public TextView tipText;
	public TextView titleText;
	public TextView messageText;
	
	private LoadResource resourceLoader;
	Activity activity;
	
	public PaySuccessView(Activity activity) {	
		this.activity = activity;
		this.resourceLoader = LoadResource.getInstance(this.activity);
		
		this.rootLayout = new LinearLayout(this.activity);
		this.rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Passes null where MainPayView passes its goback TextView, so this button is built
		// without a separate text view.
		TitleBackButton titleBackButton = new TitleBackButton(this.activity, null);
		this.rootLayout.addView(
				titleBackButton, 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, ViewUtil.dip2px(this.activity,48.5f)));

		ImageView imgTitleShade = new ImageView(this.activity);
		imgTitleShade.setScaleType(ScaleType.FIT_XY);
		imgTitleShade.setImageDrawable(resourceLoader.getResourceDrawable("img_titleshade.png"));
		this.rootLayout.addView(
				imgTitleShade, 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		ImageView imgSuccess = new ImageView(this.activity);
		imgSuccess.setScaleType(ScaleType.FIT_XY);
		// The image is set as the view background rather than as its drawable, and it is scaled to
		// the fixed imgSize square given below.
		resourceLoader.loadViewBackgroundDrawable(imgSuccess, "img_success.png");

		LinearLayout titleLayout = new LinearLayout(this.activity);
		titleLayout.setOrientation(LinearLayout.VERTICAL);
		
		titleText = new TextView(this.activity);
		titleText.setTextColor(0xFF333333);
		titleText.setTextSize(20.0f);
		titleLayout.addView(titleText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		messageText = new TextView(this.activity);
		messageText.setTextColor(0xFF888888);
		messageText.setTextSize(14.0f);
		titleLayout.addView(messageText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// LinearLayout defaults to horizontal, which places the success image to the left of the
		// title and message column.
		LinearLayout headerLayout = new LinearLayout(this.activity);
		int imgSize = ViewUtil.dip2px(this.activity,45.5f); 
		headerLayout.addView(
				imgSuccess, 
				new LinearLayout.LayoutParams(imgSize, imgSize));
		headerLayout.addView(
				titleLayout, 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		tipText = new TextView(this.activity); 
		tipText.setTextColor(0xFF888888);
		tipText.setTextSize(14.0f);

		TextView btnBack = new TextView(this.activity);
		btnBack.setGravity(Gravity.CENTER);
		btnBack.setTextSize(16.0f);
		btnBack.setTextColor(Color.WHITE);
		resourceLoader.loadViewBackgroundDrawable(btnBack, "btn_nor.9.png", "btn_press.9.png", "btn_nor.9.png");
		btnBack.setText(StringLookup.getString(StringIds.result_msg_back));
		btnBack.setOnClickListener(new ResultBackClickListener(this));
		
		LinearLayout.LayoutParams lpSuccessLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Header and tip share a 20dp margin on the left, top and right, with none at the bottom.
		int layoutMargin = ViewUtil.dip2px(this.activity,20.0f);
		lpSuccessLayout.setMargins(layoutMargin, layoutMargin, layoutMargin, 0);
		lpSuccessLayout.gravity = Gravity.CENTER_HORIZONTAL;
		this.rootLayout.addView(headerLayout, lpSuccessLayout);
		
		LinearLayout.LayoutParams lpTipText = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpTipText.setMargins(layoutMargin, layoutMargin, layoutMargin, 0);
		lpTipText.gravity = Gravity.CENTER_HORIZONTAL;
		this.rootLayout.addView(tipText, lpTipText);

		// The button leaves this much of the shorter screen side unused. If dip2px returned 201
		// and 108, margin would be 311, and a 1080x1920 portrait screen would give a
		// 769-pixel-wide button.
		int margin = ViewUtil.dip2px(this.activity,100.5f) + 2 + ViewUtil.dip2px(this.activity,54.0f);
		int btnWidth;
		// In landscape the height is used instead, so the button width always follows the shorter
		// side and does not grow on rotation.
		if (ScreenUtil.getScreenWidth(this.activity) > ScreenUtil.getScreenHeight(this.activity)) {
			btnWidth = ScreenUtil.getScreenHeight(this.activity) - margin;
		} else {
			btnWidth = ScreenUtil.getScreenWidth(this.activity) - margin;
		}
		// The button is 40.5dp high, centred, and sits 30dp below the tip text.
		LinearLayout.LayoutParams lpBtnParams = new LinearLayout.LayoutParams(btnWidth,ViewUtil.dip2px(this.activity,40.5f));
		lpBtnParams.gravity = Gravity.CENTER_HORIZONTAL;
		lpBtnParams.topMargin = ViewUtil.dip2px(this.activity,30.0f);
		this.rootLayout.addView(btnBack, lpBtnParams);
	}
}
