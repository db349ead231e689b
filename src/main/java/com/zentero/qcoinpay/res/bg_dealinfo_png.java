/*
 * Loads the bg_dealinfo.png bytes once, when the class is first initialised, through
 * LoadResource.readImage.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image bg_dealinfo.png, the file beside this class. */
final class bg_dealinfo_png {
	static final byte[] PNG = LoadResource.readImage("bg_dealinfo.png");
}
