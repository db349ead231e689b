/*
 * Handles the pay-info HTTP response. Network failure codes become error messages through
 * showError. Code 1 reads result_code and result_msg, and on "0000" copies the record into a
 * PayResult and a map of every field. It then verifies the signature over that map, checks Qcoin
 * support, fills the product name and builds the Qcoin payment panel into the payment view once.
 * Whatever the outcome, the loading view is hidden at the end.
 */
package com.zentero.qcoinpay;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentero.framework.HttpLoaderCallback;
import com.zentero.framework.LogUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class PayResponseCallback implements HttpLoaderCallback {
	
	final QcoinActivity activity;
	
	PayResponseCallback (QcoinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(int pIntRetCode, JSONObject pJsonObjRet) {
		String errorMessage = null;
		// Each network failure code maps to its own string. -1 and any code not listed show
		// nothing, but still reach the loading-view hide at the end.
		if (pIntRetCode == 6) {
			this.activity.showError(StringLookup.getString(StringIds.net_handshake_ex));
		} else if (pIntRetCode == 2) {
			this.activity.showError(StringLookup.getString(StringIds.net_io));
		} else if (pIntRetCode == 3) {
			this.activity.showError(StringLookup.getString(StringIds.net_timeout));
		} else if (pIntRetCode == 5) {
			this.activity.showError(StringLookup.getString(StringIds.net_ex));
		} else if (pIntRetCode == 4) {
			this.activity.showError(StringLookup.getString(StringIds.net_nullpointer));
		} else if (pIntRetCode == -1) {
		} else if (pIntRetCode == 1){
			PayResult payResult = null;
			HashMap<String, String> mapRet = new HashMap<String, String>();
			String code = null;
			String message = null;
			if (pJsonObjRet != null) {
	            try {
					// result_code is read first. If result_msg is missing, code stays set while
					// message stays null; if result_code is missing, both stay null and the
					// response is treated as a failure.
					code = pJsonObjRet.getString("result_code");
					message = pJsonObjRet.getString("result_msg");

				} catch (JSONException e) {
					LogUtil.e("QcoinActivity", "JSONException", e);
				}
	            if (code != null) {
	            	// Only "0000" builds a PayResult; any other code leaves it null, so result_msg
	            	// or the generic failure text is shown.
	            	if ("0000".equals(code)) {
	                    try {
	                    	payResult = new PayResult();
	                    	// A missing or non-object record throws JSONException and discards the
	                    	// partly filled PayResult.
	                    	JSONObject record = pJsonObjRet.getJSONObject("record");
	    					Iterator<String> keys = record.keys();
	    					while (keys.hasNext()) {
	    						String key = keys.next();
	    						String value = record.getString(key);
	    						// mapRet keeps every record key, including unmapped ones and sign
	    						// itself, and it is this map that verifySign receives.
	    						mapRet.put(key, value);
	    						if ("support_bank".equals(key)) {
	    							payResult.supportBank = value;
	    						} else if ("needLogin".equals(key)) {
	    							payResult.needLogin = value;
	    						} else if ("logged".equals(key)) {
	    							payResult.logged = value;
	    						} else if ("logName".equals(key)) {
	    							payResult.logName = value;
	    						} else if ("ts".equals(key)) {
	    							payResult.ts = value;
	    						} else if ("product_name".equals(key)) {
	    							payResult.productName = value;
	    						} else if ("rec_amount".equals(key)) {
	    							payResult.recAmount = value;
	    						} else if ("mer_display_name".equals(key)) {
	    							payResult.merDisplayName = value;
	    						} else if ("sign".equals(key)) {
	    							payResult.sign = value;
	    						} else if ("card_pay_type".equals(key)) {
	    							payResult.cardPayType = value;
	    						} else if ("balance".equals(key)) {
	    							payResult.balance = value;
	    						} else if ("haspaypwd".equals(key)) {
	    							payResult.hasPayPwd = value;
	    						}
	    					}
	    				} catch (JSONException e) {
	    					payResult = null;
	    					LogUtil.e("QcoinActivity", "JSONException", e);
	    				}
	            	}
	            }
	        }
			// The server's result_msg wins when it is non-empty; otherwise the generic pay_fail
			// text is used.
			if (payResult == null) {
				errorMessage = StringLookup.getString(StringIds.pay_fail);
				if (message != null && !"".equals(message)) {
					errorMessage = message;
				}
				this.activity.showError(errorMessage);
			}
			else {
				if (!QcoinActivity.verifySign(this.activity, mapRet)) {
					this.activity.showError(StringLookup.getString(StringIds.dialog_vertify_failed));
				} else {
					if (QcoinActivity.supportsQcoin(payResult.supportBank)) {
						MainPayView mainPayView = this.activity.mainPayView;
						mainPayView.dealInfoView.productNameText.setText(payResult.productName);
						mainPayView.paymentView.payResult = payResult;
						PaymentView paymentView = this.activity.mainPayView.paymentView;
						// payType is always "MOBILE_QCOIN" here, so the panel is rebuilt only on
						// the first success. A later success updates just the product name and
						// paymentView.payResult, and the panel keeps its first amount and pay
						// state.
						String payType = "MOBILE_QCOIN";
						// Rebuild the payment content only when the pay type changes
						if (paymentView.payType == null || !paymentView.payType.equals(payType)) {
							paymentView.payType = payType;
							// The payment root is cleared before the panel is added again below,
							// so the panel never appears twice.
							paymentView.rootLayout.removeAllViews();
							RelativeLayout.LayoutParams lpPanel = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
							if (payType.equals("MOBILE_QCOIN")) {
								QcoinPayPanel panel = paymentView.qcoinPanel;
								// The panel's content is built once; a non-null contentLayout
								// means it already exists and is reused as is.
								if (panel.contentLayout == null) {
									panel.payResult = paymentView.payResult;
									panel.itemSpacing = ViewUtil.dip2px(panel.activity, 3.0f);
									int padding = ViewUtil.dip2px(panel.activity, 15.0f);
									ScrollView scrollView = new ScrollView(panel.activity);
									RelativeLayout.LayoutParams lpScroll = new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
									lpScroll.setMargins(0, ViewUtil.dip2px(panel.activity, 10.0f), 0, 0);
									panel.rootLayout.addView(scrollView, lpScroll);
									RelativeLayout scrollContent = new RelativeLayout(panel.activity);
									scrollView.addView(scrollContent);
									panel.contentLayout = new LinearLayout(panel.activity);
									panel.contentLayout.setOrientation(LinearLayout.VERTICAL);
									panel.contentLayout.setPadding(padding, 0, padding, padding);
									RelativeLayout.LayoutParams lpContent = new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
									scrollContent.addView(panel.contentLayout, lpContent);
									// floatingView is added after contentLayout in the same
									// RelativeLayout, so it is drawn above it.
									scrollContent.addView(panel.floatingView);
									// Called before lpAmount below reads panel.amountWidth.
									panel.applyConfiguration(panel.activity.getResources().getConfiguration());
									LinearLayout.LayoutParams lpInfo = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									panel.contentLayout.addView(panel.infoView, lpInfo);
									ImageView imgLine = new ImageView(panel.activity);
									imgLine.setScaleType(ImageView.ScaleType.FIT_XY);
									panel.resourceLoader.loadImageView(imgLine, "img_line.png");
									panel.contentLayout.addView(imgLine, new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
									LinearLayout amountLayout = new LinearLayout(panel.activity);
									amountLayout.setOrientation(LinearLayout.HORIZONTAL);
									TextView tvAmountTip = new TextView(panel.activity);
									tvAmountTip.setTextColor(0xFF333333);
									tvAmountTip.setTextSize(20.0f);
									tvAmountTip.setText(StringLookup.getString(StringIds.pay_amount));
									amountLayout.addView(tvAmountTip);
									TextView tvAmount = new TextView(panel.activity);
									tvAmount.setSingleLine();
									tvAmount.setTextColor(0xFFD90000);
									tvAmount.setTextSize(20.0f);
									tvAmount.setText(panel.payResult.recAmount);
									amountLayout.addView(tvAmount);
									TextView tvYuan = new TextView(panel.activity);
									tvYuan.setTextColor(0xFF333333);
									tvYuan.setTextSize(20.0f);
									tvYuan.setText(StringLookup.getString(StringIds.tip_yuan));
									amountLayout.addView(tvYuan);
									LinearLayout.LayoutParams lpAmount = new LinearLayout.LayoutParams(
											panel.amountWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
									lpAmount.gravity = Gravity.CENTER_HORIZONTAL;
									lpAmount.topMargin = ViewUtil.dip2px(panel.activity, 12.0f);
									panel.contentLayout.addView(amountLayout, lpAmount);
									panel.actionLayout = new LinearLayout(panel.activity);
									LinearLayout.LayoutParams lpAction = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									lpAction.topMargin = ViewUtil.dip2px(panel.activity, 12.0f);
									lpAction.gravity = Gravity.CENTER_HORIZONTAL;
									panel.contentLayout.addView(panel.actionLayout, lpAction);
									TextView tvVersion = new TextView(panel.activity);
									tvVersion.setId(ViewUtil.generateViewId());
									tvVersion.setSingleLine();
									tvVersion.setTextColor(0xFF333333);
									tvVersion.setTextSize(10.0f);
									tvVersion.setGravity(Gravity.RIGHT);
									tvVersion.setText(StringLookup.getString(StringIds.version_start) + SdkInfo.VERSION);
									LinearLayout.LayoutParams lpVersion = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									lpVersion.rightMargin = ViewUtil.dip2px(panel.activity, 15.0f);
									panel.contentLayout.addView(tvVersion, lpVersion);
								}
								// balance must parse as a number, since a parse failure is not
								// caught here. For example "0.00" gives 0 and selects state 2,
								// while "12.5" goes on to the password checks, where hasPayPwd
								// must be non-null.
								if (Float.parseFloat(paymentView.payResult.balance) != 0.0f) {
									// With a non-zero balance the state is 1 when hasPayPwd is not
									// "Y", 0 when it is "Y" and canPayDirectly is true, and 2
									// otherwise.
									if (!paymentView.payResult.hasPayPwd.equals("Y")) {
										paymentView.qcoinPanel.setPayState(1);
									} else if (paymentView.canPayDirectly()) {
										paymentView.qcoinPanel.setPayState(0);
									} else {
										paymentView.qcoinPanel.setPayState(2);
									}
								} else {
									paymentView.qcoinPanel.setPayState(2);
								}
								paymentView.rootLayout.addView(paymentView.qcoinPanel.rootLayout, lpPanel);
							}
						}
					} else {
						this.activity.showError(StringLookup.getString(StringIds.error_nosupport));
					}
				}
			}
		}
		
		// Runs for every code, so activity.mainPayView must already exist when any response
		// arrives.
		this.activity.mainPayView.loadingView.setVisibility(View.GONE);	
	}
}
