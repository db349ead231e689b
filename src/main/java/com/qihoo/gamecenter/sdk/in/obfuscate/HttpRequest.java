/*
 * Fetches a URL with a plain GET on a new thread and parses the whole body as one JSON object. The
 * outcome is sent as a message to an HttpHandler that is made for this request before the thread
 * starts.
 */
package com.qihoo.gamecenter.sdk.in.obfuscate;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class HttpRequest {

	public interface Listener {
		void onLoad(JSONObject json);

		void onError(String error);
	}

	public Listener listener;
	private final String url;

	public HttpRequest(String url, Listener listener) {
		this.url = url;
		this.listener = listener;
	}

	/**
	 * Fetches the URL off the caller's thread, which must have a Looper: the JSON answer comes
	 * back there as what 1, a failure as what 0 with its text.
	 */
	public final void start() {
		// Built here, on the caller's thread, before the worker thread exists.
		final HttpHandler handler = new HttpHandler(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					handler.obtainMessage(1, json).sendToTarget();
				} catch (Exception e) {
					// Any failure, including a body that is not JSON, is reported as its
					// e.toString() text.
					handler.obtainMessage(0, e.toString()).sendToTarget();
				}
			}
		}).start();
	}
}
