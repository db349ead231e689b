/*
 * Loads the bg_errornote.9.png bytes once, when the class is first initialised, through
 * LoadResource.readImage.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image bg_errornote.9.png, the file beside this class. */
final class bg_errornote_9_png {
	static final byte[] PNG = LoadResource.readImage("bg_errornote.9.png");
}
