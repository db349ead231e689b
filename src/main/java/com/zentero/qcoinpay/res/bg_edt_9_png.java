/*
 * Loads the bg_edt.9.png bytes once, when the class is first initialised, through
 * LoadResource.readImage.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image bg_edt.9.png, the file beside this class. */
final class bg_edt_9_png {
	static final byte[] PNG = LoadResource.readImage("bg_edt.9.png");
}
