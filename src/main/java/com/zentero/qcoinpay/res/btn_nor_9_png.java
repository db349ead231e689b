/*
 * Reads btn_nor.9.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image btn_nor.9.png, the file beside this class. */
final class btn_nor_9_png {
	static final byte[] PNG = LoadResource.readImage("btn_nor.9.png");
}
