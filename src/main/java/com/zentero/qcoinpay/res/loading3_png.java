/*
 * Reads loading3.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading3.png, the file beside this class. */
final class loading3_png {
	static final byte[] PNG = LoadResource.readImage("loading3.png");
}
