/*
 * All fields are kept as the strings the server sends; balance and recAmount are parsed as
 * decimals only when they are compared.
 */
package com.zentero.qcoinpay;

/** The order record that the pay server answers. */
final class PayResult {
	String supportBank;
	String needLogin;
	String logged;
	String logName;
	String ts;
	String productName;
	String recAmount;
	String merDisplayName;
	String sign;
	String cardPayType;
	String balance;
	String hasPayPwd;
}
