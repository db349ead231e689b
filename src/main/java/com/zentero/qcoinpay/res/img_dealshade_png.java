/*
 * Reads img_dealshade.png once through LoadResource.readImage when this class first initialises.
 */
package com.zentero.qcoinpay.res;

/** Placeholder image img_dealshade.png, the file beside this class. */
final class img_dealshade_png {
	static final byte[] PNG = LoadResource.readImage("img_dealshade.png");
}
