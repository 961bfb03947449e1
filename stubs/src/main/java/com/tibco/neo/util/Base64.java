// Stand-in for the platform utilities' Base64 codec: only what the project calls.
package com.tibco.neo.util;

/** Base64 text (RFC 4648, with or without line breaks) to bytes and back, on the JDK's codec. */
public final class Base64 {

	private Base64() {
	}

	public static byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
