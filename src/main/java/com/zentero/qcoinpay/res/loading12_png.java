/*
 * Reads loading12.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading12.png, the file beside this class. */
final class loading12_png {
	static final byte[] PNG = LoadResource.readImage("loading12.png");
}
