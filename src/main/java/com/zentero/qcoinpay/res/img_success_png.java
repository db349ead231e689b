/*
 * Reads img_success.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_success.png, the file beside this class. */
final class img_success_png {
	static final byte[] PNG = LoadResource.readImage("img_success.png");
}
