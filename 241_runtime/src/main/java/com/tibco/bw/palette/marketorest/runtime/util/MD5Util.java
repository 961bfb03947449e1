package com.tibco.bw.palette.marketorest.runtime.util;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hides credentials in the log: a value is logged as the hex keyed digest of its text,
 * using a random key that lives only in this process.
 */
public class MD5Util {

	private static final byte[] LOG_KEY = newLogKey();

	private static byte[] newLogKey() {
		byte[] key = new byte[32];
		new SecureRandom().nextBytes(key);
		return key;
	}

	public static String MD5(String value) {
		if (value == null) {
			return null;
		}
		try {
			StringBuilder hex = new StringBuilder();
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(LOG_KEY, "HmacSHA256"));
			for (byte b : mac.doFinal(value.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | InvalidKeyException e) {
			throw new IllegalStateException(e);
		}
	}
}
