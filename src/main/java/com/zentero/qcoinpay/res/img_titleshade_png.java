/*
 * Reads img_titleshade.png once through LoadResource.readImage at class initialisation.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_titleshade.png, the file beside this class. */
final class img_titleshade_png {
	static final byte[] PNG = LoadResource.readImage("img_titleshade.png");
}
