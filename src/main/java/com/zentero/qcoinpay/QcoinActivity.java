/*
 * Runs the pay flow inside the host Activity. onCreate reads the order from the intent, shows
 * MainPayView and posts the order to /order; onPay posts the encrypted password to /pay. Both
 * answers arrive on the main thread, and a refusal or failure of either is handled the way the
 * order answer is. Success replaces the whole content view with the success view. payInfo is set
 * only in onCreate, so onPay and verifySign need onCreate to have run first.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.in.obfuscate.Base64Encoder;
import com.zentero.framework.HttpLoader;
import com.zentero.framework.HttpLoaderCallback;
import com.zentero.framework.LogUtil;
import com.zentero.qcoinpay.res.LoadResource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/** The pay screen: the host's Activity creates it and hands it its own lifecycle. */
public final class QcoinActivity implements PayFlowListener {

	final Activity hostActivity;
	MainPayView mainPayView;
	private PayInfo payInfo;

	public QcoinActivity(Activity hostActivity) {
		this.hostActivity = hostActivity;
	}

	public void onCreate() {
		payInfo = new PayInfo(hostActivity.getIntent());
		mainPayView = new MainPayView(hostActivity, this, payInfo);
		// The content view is set before the request, so the screen shows at once while the answer
		// is awaited.
		hostActivity.setContentView(mainPayView.rootLayout);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_id", payInfo.appId);
		params.put("account", payInfo.account);
		params.put("product_name", payInfo.productName);
		params.put("amount", payInfo.amount);
		params.put("order_id", payInfo.orderId);
		HttpLoader.post(payInfo.payServer + "/order", params, new PayResponseCallback(this));
	}

	public void onDestroy() {
		LoadResource.getInstance(hostActivity).destroy();
	}

	/** Posts the pay password, encrypted with the app key and the record's ts, to the pay server. */
	@Override
	public void onPay(String payPassword) {
		// Taken now and reused in the callback, so the success text shows this record's amount and
		// product.
		final PayResult payResult = mainPayView.paymentView.payResult;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("order_id", payInfo.orderId);
		params.put("account", payInfo.account);
		// The amount comes from the server's record, not from the host's intent.
		params.put("amount", payResult.recAmount);
		try {
			AesEncryptor encryptor = new AesEncryptor(payInfo.appKey, payResult.ts, "AES/CBC/PKCS5Padding");
			params.put("pwd", Base64Encoder.encode(encryptor.encrypt(payPassword)));
		} catch (Exception e) {
			// A failed encryption shows an alert and returns without posting anything.
			LogUtil.e("QcoinActivity", "AES", e);
			showError(StringLookup.getString(StringIds.pay_fail));
			return;
		}
		HttpLoader.post(payInfo.payServer + "/pay", params, new HttpLoaderCallback() {
			@Override
			public void callback(int code, JSONObject json) {
				// && stops before json is read when the code is not 1, in which case json is null;
				// only result_code 0000 counts as paid.
				if (code == 1 && "0000".equals(json.optString("result_code"))) {
					showSuccess(payResult);
				} else {
					// Refusals and network failures show as the order query shows them.
					new PayResponseCallback(QcoinActivity.this).callback(code, json);
				}
			}
		});
	}

	private void showSuccess(PayResult payResult) {
		PaySuccessView successView = new PaySuccessView(hostActivity);
		successView.titleText.setText(StringLookup.getString(StringIds.pay_success_title));
		// pay_success_msg takes the amount first and the product second, giving for example Paid
		// 10.00 yuan for Gold pack.
		successView.messageText.setText(String.format(StringLookup.getString(StringIds.pay_success_msg),
				payResult.recAmount, payResult.productName));
		successView.tipText.setText(StringLookup.getString(StringIds.pay_success_tip));
		mainPayView.successView = successView;
		// Swaps out MainPayView's root, so the pay screen is no longer on view after success.
		hostActivity.setContentView(successView.rootLayout);
	}

	/** Shows the message in an alert; its close button finishes the host while no order has loaded. */
	void showError(String message) {
		LoadResource resourceLoader = LoadResource.getInstance(hostActivity);
		LinearLayout alertLayout = new LinearLayout(hostActivity);
		alertLayout.setGravity(Gravity.CENTER_VERTICAL);
		resourceLoader.loadViewBackgroundDrawable(alertLayout, "bg_errornote.9.png");
		ImageView imgError = new ImageView(hostActivity);
		resourceLoader.loadImageView(imgError, "img_error.png");
		alertLayout.addView(imgError);
		TextView tvMessage = new TextView(hostActivity);
		tvMessage.setTextColor(0xFF333333);
		tvMessage.setTextSize(15.0f);
		tvMessage.setText(message);
		int margin = ViewUtil.dip2px(hostActivity, 8.0f);
		// Width 0 with weight 1 gives the message all the room left between the two icons.
		LinearLayout.LayoutParams lpMessage = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		lpMessage.setMargins(margin, 0, margin, 0);
		alertLayout.addView(tvMessage, lpMessage);
		ImageView imgClose = new ImageView(hostActivity);
		resourceLoader.loadImageView(imgClose, "img_close.png");
		// The flag is evaluated once, when the alert is built, not when close is pressed.
		imgClose.setOnClickListener(new CloseClickListener(this, mainPayView.paymentView.payResult == null));
		alertLayout.addView(imgClose);
		mainPayView.showOverlay(alertLayout, true);
	}

	/** The record's sign: its other pairs sorted by key as key=value joined by &, then the app key, in MD5. */
	static boolean verifySign(QcoinActivity activity, HashMap<String, String> record) {
		// A sorted copy, so the caller's map keeps its sign and the keys come in String order.
		TreeMap<String, String> pairs = new TreeMap<String, String>(record);
		String sign = pairs.remove("sign");
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> pair : pairs.entrySet()) {
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(pair.getKey()).append('=').append(pair.getValue());
		}
		// For {b=2, a=1, sign=s} with app key K, md5Hex("a=1&b=2K") is compared with s; a record
		// with no sign gives null and fails.
		return Md5Util.md5Hex(text + activity.payInfo.appKey).equals(sign);
	}

	/** True when the comma list of banks names MOBILE_QCOIN. */
	static boolean supportsQcoin(String supportBank) {
		// Entries must match exactly: CARD,MOBILE_QCOIN passes, but a space after the comma would
		// not; a null list throws.
		return Arrays.asList(supportBank.split(",")).contains("MOBILE_QCOIN");
	}
}
