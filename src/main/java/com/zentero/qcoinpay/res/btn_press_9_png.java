/*
 * Reads btn_press.9.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image btn_press.9.png, the file beside this class. */
final class btn_press_9_png {
	static final byte[] PNG = LoadResource.readImage("btn_press.9.png");
}
