/*
 * Reads loading7.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading7.png, the file beside this class. */
final class loading7_png {
	static final byte[] PNG = LoadResource.readImage("loading7.png");
}
