/*
 * Carries the byte limit that the ImageCache constructor reads.
 */
package com.zentero.qcoinpay;

public final class ImageCacheParams {
	/** The most bitmap bytes that the cache holds. */
	public int maxSize;
}
