// Stand-in for the copybook library's parser helpers (not served): only what the project calls.
package com.tibco.copybook.parser;

public final class ParserUtils {

	private ParserUtils() {
	}

	/** The bytes as upper-case hexadecimal, two digits a byte. */
	public static String getHexFromBytes(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16))).append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
		}
		return hex.toString();
	}
}
