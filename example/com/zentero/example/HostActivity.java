/*
 * Puts the pay screen in this Activity: QcoinActivity gets it after super.onCreate has run, and
 * its own onDestroy runs before super.onDestroy.
 */
package com.zentero.example;

import android.app.Activity;
import android.os.Bundle;

import com.zentero.qcoinpay.QcoinActivity;

/** The host's part, as an example: its intent's extras carry the order. */
public class HostActivity extends Activity {
	private QcoinActivity qcoinActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		qcoinActivity = new QcoinActivity(this);
		qcoinActivity.onCreate();
	}

	@Override
	protected void onDestroy() {
		qcoinActivity.onDestroy();
		super.onDestroy();
	}
}
