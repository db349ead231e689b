/*
 * Reads loading10.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading10.png, the file beside this class. */
final class loading10_png {
	static final byte[] PNG = LoadResource.readImage("loading10.png");
}
