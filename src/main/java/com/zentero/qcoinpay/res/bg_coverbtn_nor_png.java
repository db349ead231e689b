/*
 * Loads the bg_coverbtn_nor.png bytes once, when the class is first initialised, through
 * LoadResource.readImage.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image bg_coverbtn_nor.png, the file beside this class. */
final class bg_coverbtn_nor_png {
	static final byte[] PNG = LoadResource.readImage("bg_coverbtn_nor.png");
}
