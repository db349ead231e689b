/*
 * Reads loading8.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image loading8.png, the file beside this class. */
final class loading8_png {
	static final byte[] PNG = LoadResource.readImage("loading8.png");
}
