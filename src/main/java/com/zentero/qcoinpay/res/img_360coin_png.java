/*
 * Reads img_360coin.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_360coin.png, the file beside this class. */
final class img_360coin_png {
	static final byte[] PNG = LoadResource.readImage("img_360coin.png");
}
