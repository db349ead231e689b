/*
 * Keeps drawables by name in an LruCache whose size is counted in bytes, so maxSize from
 * ImageCacheParams bounds memory rather than the number of entries. instance is a public static
 * field that has no setter here.
 */
package com.zentero.qcoinpay;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/** The drawables that LoadResource made, by name: an LRU measured in bitmap bytes. */
public final class ImageCache {
	public static ImageCache instance;
	public final MemoryCache cache;

	public ImageCache(ImageCacheParams params) {
		cache = new MemoryCache(params.maxSize);
	}

	/** A null name, as for an unused side of a text view, finds nothing. */
	public Drawable get(String name) {
		return name == null ? null : cache.get(name);
	}

	/** A name with no image gives no drawable, and nothing is kept for it. */
	public void put(String name, Drawable drawable) {
		if (drawable != null) {
			cache.put(name, drawable);
		}
	}

	public static final class MemoryCache extends LruCache<String, Drawable> {

		MemoryCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected int sizeOf(String name, Drawable drawable) {
			// ARGB_8888: four bytes a pixel
			return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
		}

		/** Trims the cache to maxSize bytes; -1 empties it. */
		public void clear(int maxSize) {
			trimToSize(maxSize);
		}
	}
}
