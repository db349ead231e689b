/*
 * Reads img_line.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_line.png, the file beside this class. */
final class img_line_png {
	static final byte[] PNG = LoadResource.readImage("img_line.png");
}
