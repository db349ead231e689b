/*
 * Reads img_amount_press.png once through LoadResource.readImage at class initialisation.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_amount_press.png, the file beside this class. */
final class img_amount_press_png {
	static final byte[] PNG = LoadResource.readImage("img_amount_press.png");
}
