/*
 * Loads the bg_cover.9.png bytes once, when the class is first initialised, through
 * LoadResource.readImage.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image bg_cover.9.png, the file beside this class. */
final class bg_cover_9_png {
	static final byte[] PNG = LoadResource.readImage("bg_cover.9.png");
}
