/*
 * Checks the pay helpers against fixed answers and the local PayServer: AES and MD5 output, RSA
 * text that the server's private key can read, and how HttpRequest reports answers and failures to
 * its listener.
 */
package com.zentero.qcoinpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.qihoo.gamecenter.sdk.in.obfuscate.HttpRequest;
import com.qihoo.gamecenter.sdk.in.obfuscate.RsaEncryptor;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest {

	@Test
	public void aesAndMd5GiveKnownResults() throws Exception {
		// Expected values from openssl enc -aes-128-ecb / -aes-128-cbc and md5sum.
		assertArrayEquals(new BigInteger("66395c36a5fd646bff4bc15eafdc6b22", 16).toByteArray(),
				new AesEncryptor("a1001-secret-key", null, "AES/ECB/PKCS5Padding").encrypt("123456"));
		// toByteArray yields exactly 16 bytes for both expected values, because their top bytes
		// 0x66 and 0x53 are below 0x80 and so need no sign byte.
		assertArrayEquals(new BigInteger("5349fe35d90b32d2f1dba570debaa186", 16).toByteArray(),
				new AesEncryptor("a1001-secret-key", "1700000000000", "AES/CBC/PKCS5Padding").encrypt("123456"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5Hex("abc"));
	}

	@Test
	public void rsaEncryptsForThePayServersPrivateKey() throws Exception {
		// The relative path works only when tests run from the project root; the helper's output
		// is read as URL-safe Base64, and null must encrypt to an empty string.
		byte[] privateKey = Base64.decode(Files.readString(Paths.get("stubs/payserver/rsa_private_key")), Base64.DEFAULT);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
		String encrypted = RsaEncryptor.getInstance().encrypt("secret");
		assertEquals("secret", new String(cipher.doFinal(Base64.decode(encrypted, Base64.URL_SAFE))));
		assertEquals("", RsaEncryptor.getInstance().encrypt(null));
	}

	@Test
	public void httpRequestHandsAnswersAndFailuresToItsListener() throws Exception {
		PayServer server = new PayServer();
		final String[] got = new String[2];
		HttpRequest.Listener listener = new HttpRequest.Listener() {
			@Override
			public void onLoad(JSONObject json) {
				got[0] = json.optString("result_msg");
			}

			@Override
			public void onError(String error) {
				got[1] = "error";
			}
		};
		// An empty form makes the server look up the property app.null, so the answer is result
		// 1001, Unknown app.
		new HttpRequest(server.address() + "/order", listener).start();
		waitFor(got, 0);
		assertEquals("Unknown app", got[0]);
		server.stop();
		// With the server stopped, the same request must end in onError.
		new HttpRequest(server.address() + "/order", listener).start();
		waitFor(got, 1);
	}

	/**
	 * Polls up to 200 times at 50 ms each, about 10 s, idling the main looper each time so that
	 * callbacks posted to it run.
	 */
	private static void waitFor(String[] got, int index) throws InterruptedException {
		for (int i = 0; i < 200 && got[index] == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(got[index]);
	}
}
