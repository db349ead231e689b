/*
 * Reads loading9.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading9.png, the file beside this class. */
final class loading9_png {
	static final byte[] PNG = LoadResource.readImage("loading9.png");
}
