/*
 * Delivers an HTTP request's result to its listener on this handler's thread: code 1 passes the
 * JSON body to onLoad, and code 0 calls onError(null) and logs the payload.
 */
package com.qihoo.gamecenter.sdk.in.obfuscate;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

final class HttpHandler extends Handler {
	final HttpRequest request;

	HttpHandler(HttpRequest request) {
		this.request = request;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Message codes other than 0 and 1 are ignored.
		switch (msg.what) {
		case 1:
			if (request.listener != null) {
				request.listener.onLoad((JSONObject)msg.obj);
			}
			break;
		case 0:
			if (request.listener != null) {
				request.listener.onError(null);
			}
			SdkLogger.info("qhopensdk.Http", (msg != null && msg.obj != null) ? msg.obj.toString()
					: "null");
		}
	}
}
