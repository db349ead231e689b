/*
 * Encrypts strings with AES, using a key and an optional IV built from caller-supplied strings.
 * The constructor fixes the transformation, key and IV once, and every encrypt call re-initialises
 * the one shared Cipher with them.
 */
package com.zentero.qcoinpay;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {
	private Cipher cipher;
	private SecretKey secretKey;
	/**
	 * The constructor always overwrites this initial value with its transformation argument.
	 */
	private String transformation = "AES/ECB/PKCS5Padding";
	private IvParameterSpec ivParameterSpec;

	public AesEncryptor(String encryptkey, String ivparameter, String transformation)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		// Key and IV are always 16 bytes: shorter strings leave the remaining bytes at zero, and
		// longer ones are cut, so a 20-byte key keeps only its first 16 bytes.
		byte[] encryptkeysrc = new byte[16];
		byte[] ivparametersrc = new byte[16];
		this.transformation = transformation;

		cipher = Cipher.getInstance(transformation);
		KeyGenerator generator = KeyGenerator.getInstance("AES");
		generator.init(128);

		if (encryptkey != null) {
			byte[] givenKey = encryptkey.getBytes();
			for (int i = 0; i < givenKey.length && i < encryptkeysrc.length; i++) {
				encryptkeysrc[i] = givenKey[i];
			}
		}
		secretKey = new SecretKeySpec(encryptkeysrc, "AES");
		// An IV is built only when the transformation does not contain "ECB"; encrypt uses the
		// same test to choose its init call.
		if (transformation.indexOf("ECB") == -1) {
			if (ivparameter != null) {
				byte[] givenIv = ivparameter.getBytes();
				for (int i = 0; i < givenIv.length && i < ivparametersrc.length; i++) {
					ivparametersrc[i] = givenIv[i];
				}

			}
			ivParameterSpec = new IvParameterSpec(ivparametersrc);
		}
	}

	public final byte[] encrypt(String data) {
		try {
			if (transformation.indexOf("ECB") == -1) {
				cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
			} else {
				cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			}
			// getBytes uses the platform default charset; any failure here, including a null data,
			// prints the trace and returns null.
			return cipher.doFinal(data.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
