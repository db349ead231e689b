/*
 * Reads loading11.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading11.png, the file beside this class. */
final class loading11_png {
	static final byte[] PNG = LoadResource.readImage("loading11.png");
}
