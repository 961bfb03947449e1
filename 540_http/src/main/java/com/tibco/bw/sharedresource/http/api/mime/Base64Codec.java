package com.tibco.bw.sharedresource.http.api.mime;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Base64 of MIME bodies: encoded lines break at 76 characters unless told not to; decoding skips
 * line breaks and other characters outside the alphabet.
 */
public class Base64Codec {

	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/**
	 * The character that stands for the six bits of index (0..63).
	 */
	public static char getBase64Char(int index) {
		return ALPHABET.charAt(index);
	}

	public static String encodeBase64(byte[] data) {
		return encodeBase64(data, false);
	}

	public static String encodeBase64(byte[] data, boolean dontBreakLines) {
		return dontBreakLines ? Base64.getEncoder().encodeToString(data) : Base64.getMimeEncoder().encodeToString(data);
	}

	/**
	 * The UTF-8 bytes of the text, encoded.
	 */
	public static String encodeBase64(String text) throws UnsupportedEncodingException {
		return encodeBase64(text, false);
	}

	public static String encodeBase64(String text, boolean dontBreakLines) throws UnsupportedEncodingException {
		return encodeBase64(text.getBytes("UTF-8"), dontBreakLines);
	}

	public static byte[] decodeBase64(String text) {
		return Base64.getMimeDecoder().decode(text);
	}

	/**
	 * The decoded bytes read as text in the given encoding.
	 */
	public static String decodeBase64(String text, String encoding) throws UnsupportedEncodingException {
		return new String(decodeBase64(text), encoding);
	}
}
