/*
 * The pay button calls this with the typed password; QcoinActivity implements it.
 */
package com.zentero.qcoinpay;

public interface PayFlowListener {
	void onPay(String payPassword);
}
