/*
 * Reads img_amount_nor.png once through LoadResource.readImage at class initialisation.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_amount_nor.png, the file beside this class. */
final class img_amount_nor_png {
	static final byte[] PNG = LoadResource.readImage("img_amount_nor.png");
}
