/*
 * Reads loading6.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading6.png, the file beside this class. */
final class loading6_png {
	static final byte[] PNG = LoadResource.readImage("loading6.png");
}
