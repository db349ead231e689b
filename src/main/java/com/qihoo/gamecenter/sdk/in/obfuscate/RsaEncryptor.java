package com.qihoo.gamecenter.sdk.in.obfuscate;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public final class RsaEncryptor {
	private RsaCipher cipher = null;
	private static RsaEncryptor instance = null;

	/**
	 * Synchronized so concurrent callers share one instance.
	 */
	public synchronized static RsaEncryptor getInstance() {
		if (instance == null) {
			instance = new RsaEncryptor();
		}
		return instance;
	}

	private RsaEncryptor() {
		// X.509-encoded RSA public key (placeholder)
		byte[] publicKey = new byte[] { /* PUBLIC_KEY_BYTES */ };
		cipher = new RsaCipher();
		// Init failures are only logged, so the instance is still created.
		try {
			cipher.init(publicKey);
		} catch (NoSuchAlgorithmException e) {
			SdkLogger.error("RSA", e.getMessage(), e);
		} catch (InvalidKeySpecException e) {
			SdkLogger.error("RSA", e.getMessage(), e);
		}
	}

	/**
	 * Returns URL-safe Base64 ciphertext, or an empty string if anything throws, including null
	 * text.
	 */
	public final String encrypt(String text) {
		String result = "";
		try {
			byte[] enc = cipher.encrypt(text.getBytes());
			String btoa = Base64Encoder.encode(enc);
			// URL-safe Base64 alphabet
			String rep = btoa.replace("+", "-");
			btoa = rep.replace("/", "_");
			result = btoa;
		} catch (Exception e) {
			SdkLogger.error("RSA", e.getMessage(), e);
		}
		return result;
	}
}
