/*
 * Reads loading1.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading1.png, the file beside this class. */
final class loading1_png {
	static final byte[] PNG = LoadResource.readImage("loading1.png");
}
