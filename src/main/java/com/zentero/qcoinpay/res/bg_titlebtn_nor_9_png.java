/*
 * Reads bg_titlebtn_nor.9.png once through LoadResource.readImage at class initialisation.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image bg_titlebtn_nor.9.png, the file beside this class. */
final class bg_titlebtn_nor_9_png {
	static final byte[] PNG = LoadResource.readImage("bg_titlebtn_nor.9.png");
}
