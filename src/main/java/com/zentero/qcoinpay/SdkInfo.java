/*
 * Holds the SDK's version string as one constant.
 */
package com.zentero.qcoinpay;

final class SdkInfo {
	static final String VERSION = "1.0.0";
}
