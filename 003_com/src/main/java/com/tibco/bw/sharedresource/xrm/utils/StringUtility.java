package com.tibco.bw.sharedresource.xrm.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String checks of the CRM client.
 */
public class StringUtility {

	public static boolean isNullOrBlank(String value) {
		return value == null || value.length() == 0;
	}

	public static boolean isNotNullOrBlank(String value) {
		return !isNullOrBlank(value);
	}

	public static boolean isNullOrWhitespace(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNumeric(String value) {
		return value != null && value.matches("[0-9]+");
	}

	/**
	 * The hexadecimal MD5 digest of the text, used as the key of cached services.
	 */
	public static String getMD5Digest(String value) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Drops the characters that XML 1.0 does not allow (control characters other than tab, line
	 * feed and carriage return, and the non-characters U+FFFE and U+FFFF).
	 */
	public static String replaceSpecialUnicodeAsEmpty(String value) {
		if (value == null) {
			return null;
		}
		return value.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\uFFFE\\uFFFF]", "");
	}
}
