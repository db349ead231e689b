/*
 * Reads img_split.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_split.png, the file beside this class. */
final class img_split_png {
	static final byte[] PNG = LoadResource.readImage("img_split.png");
}
