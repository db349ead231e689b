/*
 * Reads loading5.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading5.png, the file beside this class. */
final class loading5_png {
	static final byte[] PNG = LoadResource.readImage("loading5.png");
}
