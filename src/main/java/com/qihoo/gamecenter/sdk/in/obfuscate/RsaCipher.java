/*
 * Holds one RSA public key and encrypts with PKCS#1 v1.5 padding; init must run before encrypt,
 * which uses the key it stored.
 */
package com.qihoo.gamecenter.sdk.in.obfuscate;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

final class RsaCipher {
	private PublicKey publicKey;

	/** Takes an X.509-encoded RSA public key. */
	final void init(byte[] key) throws NoSuchAlgorithmException, InvalidKeySpecException {
		publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
	}

	final byte[] encrypt(byte[] data) throws GeneralSecurityException {
		// PKCS#1 padding limits one input to the key size minus 11 bytes, for example 245 bytes
		// with a 2048-bit key.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(data);
	}
}
