/*
 * Reads loading2.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading2.png, the file beside this class. */
final class loading2_png {
	static final byte[] PNG = LoadResource.readImage("loading2.png");
}
