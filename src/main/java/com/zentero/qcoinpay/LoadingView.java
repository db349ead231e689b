/*
 * Shows an animation built from twelve loaded frames above a text line that setLoadingText fills
 * in later; the animation starts as soon as the view is constructed.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

/** The turning frames loading1.png to loading12.png above a text. */
final class LoadingView extends LinearLayout {
	private final TextView loadingText;

	LoadingView(Activity activity) {
		super(activity);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		LoadResource resourceLoader = LoadResource.getInstance(activity);
		AnimationDrawable frames = new AnimationDrawable();
		for (int i = 1; i <= 12; i++) {
			// 80 ms a frame, so one full turn of twelve frames takes 960 ms; AnimationDrawable
			// loops unless it is set to one-shot.
			frames.addFrame(resourceLoader.getResourceDrawable("loading" + i + ".png"), 80);
		}
		ImageView imgFrames = new ImageView(activity);
		imgFrames.setImageDrawable(frames);
		addView(imgFrames);
		loadingText = new TextView(activity);
		loadingText.setTextColor(0xFF333333);
		addView(loadingText);
		frames.start();
	}

	void setLoadingText(String text) {
		loadingText.setText(text);
	}
}
