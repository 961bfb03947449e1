package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String checks shared by the connection configuration, the HTTP clients and the service handlers.
 */
public class StringUtility {

	public static boolean isNullOrBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	public static boolean isNotNullOrBlank(String value) {
		return !isNullOrBlank(value);
	}

	/**
	 * True for one or more decimal digits and nothing else.
	 */
	public static boolean isNumeric(String value) {
		return value != null && value.matches("[0-9]+");
	}

	/**
	 * The integer value of a system property, such as a retry count or interval; the default when the
	 * property is not set or is not a whole number.
	 */
	public static int parseExternalProp(String key, int defaultValue) {
		String value = System.getProperty(key);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * The MD5 digest of the text's UTF-8 bytes in lower-case hex, used as a cache key.
	 */
	public static String getMD5Digest(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Splits a Windows account "DOMAIN\\user" into { "DOMAIN", "user" }; a name without a domain gives
	 * { "", name }.
	 */
	public static String[] splitDomainAndUsername(String username) {
		if (username == null) {
			return new String[] { "", null };
		}
		int index = username.indexOf('\\');
		if (index < 0) {
			return new String[] { "", username };
		}
		return new String[] { username.substring(0, index), username.substring(index + 1) };
	}
}
