/*
 * Lazily creates one shared RSA encryptor, loaded with an embedded X.509 public key, and turns
 * text into URL-safe Base64 ciphertext. getInstance builds the single instance, the constructor
 * hands the key bytes to RsaCipher, and encrypt runs the text's bytes through that cipher.
 * Failures are logged rather than thrown.
 */
package com.qihoo.gamecenter.sdk.in.obfuscate;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public final class RsaEncryptor {
	private RsaCipher cipher = null;
	private static RsaEncryptor instance = null;

	/**
	 * Synchronized so that concurrent first calls cannot build two instances; every later call
	 * returns the same object.
	 */
	public synchronized static RsaEncryptor getInstance() {
		if (instance == null) {
			instance = new RsaEncryptor();
		}
		return instance;
	}

	private RsaEncryptor() {
		// X.509-encoded RSA public key of the stand-in pay server (stubs/payserver)
		byte[] publicKey = new byte[] {
				48, -126, 1, 34, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5, 0, 3, -126, 1, 15,
				0, 48, -126, 1, 10, 2, -126, 1, 1, 0, -47, 41, 57, 113, 121, -28, -42, 50, 85, -116, -110,
				118, -75, 96, -14, 86, 126, -34, 65, -24, -90, -79, 14, 58, -24, -48, 33, 44, 62, 58, -122,
				-98, 111, -25, 66, -89, 110, 112, 29, 119, 66, 83, -126, -55, -31, 67, -5, -111, 60, 75,
				-17, -107, 40, -57, 83, -95, 126, -80, 99, -76, 73, -81, 86, 104, 0, -66, 15, 54, 94, -48,
				89, -103, 89, 72, -91, 120, -127, 17, 105, 35, -14, -11, -19, 42, 16, -6, -85, -91, 97,
				100, -22, 64, -65, 14, -74, -85, -100, 27, 108, -57, 0, 87, -111, 85, -50, -115, -126, 3,
				111, 35, 119, 67, -108, 52, 11, -1, 104, 48, -114, 40, -42, 20, 101, -45, -108, 47, 94, 1,
				98, -18, -78, -11, -110, -102, -34, -24, 78, -26, 37, -119, -12, -25, 55, -12, -42, -35,
				-21, 23, 41, -37, 94, -10, -70, -67, -27, 24, -52, -56, 27, 81, 78, -47, 24, -97, 26, -98,
				113, 30, 22, -73, -76, -25, -93, -23, -73, -102, -63, 72, 102, 60, 59, -30, 86, -5, -99,
				24, 112, -8, 56, -65, 48, -6, 96, -109, -5, 36, 7, -24, -105, 112, 5, -61, -16, 5, -2, -74,
				61, 54, -126, -61, 4, 18, -87, -114, 48, 55, 124, 44, 113, 12, 75, 108, -18, -3, 125, -59,
				68, -108, -76, 100, 80, 3, -108, -67, 4, -3, 125, 43, 54, -103, -54, -106, 97, -91, 35,
				-126, -120, 71, -104, -77, -3, -29, -66, 48, -71, -61, 2, 3, 1, 0, 1 };
		// Key-loading exceptions are only logged, so construction still completes even if init
		// fails.
		cipher = new RsaCipher();
		try {
			cipher.init(publicKey);
		} catch (NoSuchAlgorithmException e) {
			SdkLogger.error("RSA", e.getMessage(), e);
		} catch (InvalidKeySpecException e) {
			SdkLogger.error("RSA", e.getMessage(), e);
		}
	}

	public final String encrypt(String text) {
		// Stays empty if encryption or encoding throws, for example on null text, so callers get
		// an empty string instead of an exception.
		String result = "";
		try {
			// getBytes uses the platform default charset, so non-ASCII text is encoded according
			// to that default.
			byte[] enc = cipher.encrypt(text.getBytes());
			// URL-safe Base64 alphabet
			result = Base64Encoder.encode(enc).replace("+", "-").replace("/", "_");
		} catch (Exception e) {
			SdkLogger.error("RSA", e.getMessage(), e);
		}
		return result;
	}
}
