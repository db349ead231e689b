/*
 * Sends a form-encoded POST on a new thread for each call and parses the reply as one JSON object.
 * It delivers a code with that object through a Handler on the main looper, so callbacks run on
 * the main thread whichever thread called post. Failures are sorted by exception type into the
 * codes that HttpLoaderCallback lists and are logged with the URL; the JSON is null for every code
 * except 1.
 */
package com.zentero.framework;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public final class HttpLoader {
	private static final String TAG = "HttpLoader";
	private static final int TIMEOUT_MS = 15000;

	/**
	 * Posts the form values to the URL off the main thread and hands the JSON answer, or the code
	 * of the failure, to the callback on the main thread.
	 */
	public static void post(final String url, final Map<String, String> params,
			final HttpLoaderCallback callback) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code;
				JSONObject json = null;
				try {
					json = new JSONObject(send(url, params));
					code = 1;
				} catch (SSLHandshakeException e) {
					code = 6;
				} catch (SocketTimeoutException e) {
					code = 3;
				} catch (IOException e) {
					code = 2;
				} catch (NullPointerException e) {
					code = 4;
				} catch (Exception e) {
					code = 5;
				}
				if (code != 1) {
					LogUtil.d(TAG, url + " failed with code " + code);
				}
				final int retCode = code;
				final JSONObject retJson = json;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.callback(retCode, retJson);
					}
				});
			}
		}).start();
	}

	private static String send(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			// Keys and values are URL-encoded, so product_name=Gold pack is sent as
			// product_name=Gold+pack; pairs follow the map's own iteration order.
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		try {
			// A status of 400 or above makes getInputStream throw an IOException, which post
			// reports as code 2.
			return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}
}
