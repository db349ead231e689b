/*
 * Builds the Q-coin pay panel's views. The constructor makes the root, the info column and a tip
 * aligned to the bottom. setPayState rebuilds the info lines and the action row for one of three
 * states, and it needs payResult, actionLayout, itemSpacing and payFlowListener to be set first.
 * The pay button reads the password field only when it is clicked and passes the text to
 * payFlowListener.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

/** The Q-coin pay panel; PayResponseCallback builds its content once the order has loaded. */
final class QcoinPayPanel {
	final Activity activity;
	final LoadResource resourceLoader;
	final RelativeLayout rootLayout;
	LinearLayout contentLayout;
	LinearLayout actionLayout;
	final LinearLayout infoView;
	/** The tip shown over the panel while paying is not possible. */
	final TextView floatingView;
	int itemSpacing;
	int amountWidth;
	PayResult payResult;
	PayFlowListener payFlowListener;

	QcoinPayPanel(Activity activity) {
		this.activity = activity;
		this.resourceLoader = LoadResource.getInstance(activity);
		rootLayout = new RelativeLayout(activity);
		infoView = new LinearLayout(activity);
		infoView.setOrientation(LinearLayout.VERTICAL);
		floatingView = new TextView(activity);
		floatingView.setBackgroundColor(0xFFFFF3C4);
		floatingView.setTextColor(0xFF8A5300);
		floatingView.setGravity(Gravity.CENTER);
		int padding = ViewUtil.dip2px(activity, 10.0f);
		floatingView.setPadding(padding, padding, padding, padding);
		RelativeLayout.LayoutParams lpFloating = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Aligned to the bottom of the RelativeLayout parent, so when shown the tip covers the
		// panel's lower edge.
		lpFloating.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		floatingView.setLayoutParams(lpFloating);
	}

	/** In landscape the amount row keeps the width of the screen's shorter side. */
	void applyConfiguration(Configuration config) {
		amountWidth = config.orientation == Configuration.ORIENTATION_LANDSCAPE
				? ScreenUtil.getScreenHeight(activity) : LinearLayout.LayoutParams.MATCH_PARENT;
	}

	/** 0: the pay password field and the pay button; 1: the account has no pay password; 2: the balance is too low. */
	void setPayState(int state) {
		// Both layouts are cleared first, so a repeated call with another state replaces the lines
		// instead of adding to them.
		infoView.removeAllViews();
		addInfo(StringIds.tip_merchant, payResult.merDisplayName);
		addInfo(StringIds.tip_account, payResult.logName);
		addInfo(StringIds.tip_balance, payResult.balance);
		actionLayout.removeAllViews();
		// State 0 hides the tip and any other value shows it; only 1 picks the no-password text,
		// so a state of 5 shows the low-balance tip.
		if (state == 0) {
			floatingView.setVisibility(View.GONE);
			final EditText edtPayPwd = new EditText(activity);
			// TEXT_VARIATION_PASSWORD masks the typed characters on screen.
			edtPayPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			edtPayPwd.setHint(StringLookup.getString(StringIds.hint_pay_password));
			edtPayPwd.setTextColor(0xFF333333);
			resourceLoader.loadViewBackgroundDrawable(edtPayPwd, "bg_edt.9.png");
			actionLayout.addView(edtPayPwd, new LinearLayout.LayoutParams(
					ViewUtil.dip2px(activity, 150.0f), LinearLayout.LayoutParams.WRAP_CONTENT));
			TextView btnPay = new TextView(activity);
			btnPay.setGravity(Gravity.CENTER);
			btnPay.setTextSize(16.0f);
			btnPay.setTextColor(0xFFFFFFFF);
			btnPay.setText(StringLookup.getString(StringIds.btn_pay));
			resourceLoader.loadViewBackgroundDrawable(btnPay, "btn_nor.9.png", "btn_press.9.png", "btn_nor.9.png");
			btnPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The field is read at click time, so the password typed last is the one sent.
					payFlowListener.onPay(edtPayPwd.getText().toString());
				}
			});
			LinearLayout.LayoutParams lpPay = new LinearLayout.LayoutParams(
					ViewUtil.dip2px(activity, 80.0f), LinearLayout.LayoutParams.MATCH_PARENT);
			// Three item spacings separate the button from the field; itemSpacing is 0 unless it
			// has been set.
			lpPay.leftMargin = itemSpacing * 3;
			actionLayout.addView(btnPay, lpPay);
		} else {
			floatingView.setText(StringLookup.getString(
					state == 1 ? StringIds.tip_no_pay_password : StringIds.tip_balance_low));
			floatingView.setVisibility(View.VISIBLE);
		}
	}

	private void addInfo(int tipId, String value) {
		TextView tvInfo = new TextView(activity);
		tvInfo.setTextColor(0xFF333333);
		tvInfo.setTextSize(15.0f);
		// Labels end in their own space, giving for example Merchant: followed by the name; a null
		// value shows as null.
		tvInfo.setText(StringLookup.getString(tipId) + value);
		LinearLayout.LayoutParams lpInfo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each line sits itemSpacing below the one before it.
		lpInfo.topMargin = itemSpacing;
		infoView.addView(tvInfo, lpInfo);
	}
}
