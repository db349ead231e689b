/*
 * Loads the bg_paymode_press.png bytes once, when the class is first initialised, through
 * LoadResource.readImage.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image bg_paymode_press.png, the file beside this class. */
final class bg_paymode_press_png {
	static final byte[] PNG = LoadResource.readImage("bg_paymode_press.png");
}
