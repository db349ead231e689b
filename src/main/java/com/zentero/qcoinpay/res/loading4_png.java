/*
 * Reads loading4.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading4.png, the file beside this class. */
final class loading4_png {
	static final byte[] PNG = LoadResource.readImage("loading4.png");
}
