/*
 * Reads img_error.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_error.png, the file beside this class. */
final class img_error_png {
	static final byte[] PNG = LoadResource.readImage("img_error.png");
}
