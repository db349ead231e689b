/*
 * Reads bg_titlebar.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image bg_titlebar.png, the file beside this class. */
final class bg_titlebar_png {
	static final byte[] PNG = LoadResource.readImage("bg_titlebar.png");
}
