/*
 * Reads the seven string extras once, when built, so later changes to the intent are not seen, and
 * an absent extra stays null. The app key is only used for encryption and sign checks and is never
 * posted.
 */
package com.zentero.qcoinpay;

import android.content.Intent;

/** The order as the host hands it in its intent's extras. */
public final class PayInfo {
	final String payServer;
	final String appId;
	final String appKey;
	final String account;
	final String productName;
	final String amount;
	final String orderId;

	PayInfo(Intent intent) {
		payServer = intent.getStringExtra("pay_server");
		appId = intent.getStringExtra("app_id");
		appKey = intent.getStringExtra("app_key");
		account = intent.getStringExtra("account");
		productName = intent.getStringExtra("product_name");
		amount = intent.getStringExtra("amount");
		orderId = intent.getStringExtra("order_id");
	}
}
