/*
 * Reads img_close.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_close.png, the file beside this class. */
final class img_close_png {
	static final byte[] PNG = LoadResource.readImage("img_close.png");
}
