/*
 * Reads img_arrow.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_arrow.png, the file beside this class. */
final class img_arrow_png {
	static final byte[] PNG = LoadResource.readImage("img_arrow.png");
}
