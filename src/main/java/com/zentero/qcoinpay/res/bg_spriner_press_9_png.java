/*
 * Loads the bg_spriner_press.9.png bytes once, when the class is first initialised, through
 * LoadResource.readImage.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image bg_spriner_press.9.png, the file beside this class. */
final class bg_spriner_press_9_png {
	static final byte[] PNG = LoadResource.readImage("bg_spriner_press.9.png");
}
