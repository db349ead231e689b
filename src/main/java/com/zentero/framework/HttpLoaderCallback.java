/*
 * Receives the single answer of each HttpLoader.post on the main thread; json is null unless code
 * is 1.
 */
package com.zentero.framework;

import org.json.JSONObject;

public interface HttpLoaderCallback {
	/**
	 * code 1 brings the JSON answer; 2 I/O error, 3 timeout, 4 NullPointerException, 5 any other
	 * failure (such as an answer that is not JSON), 6 SSL handshake failure.
	 */
	void callback(int code, JSONObject json);
}
