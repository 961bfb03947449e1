package com.tibco.bw.palette.twitter.runtime.pojo;

/**
 * Text of the pojos, cleaned for XML.
 */
public class XMLUtils {

	/**
	 * The text without the characters that XML 1.0 does not allow (control characters other than
	 * tab, line feed and carriage return, unpaired surrogates, U+FFFE and U+FFFF); null stays null.
	 */
	public static String RemoveInvalidXmlChars(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder valid = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isHighSurrogate(c) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
				valid.append(c).append(text.charAt(++i));
			} else if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)) {
				valid.append(c);
			}
		}
		return valid.toString();
	}
}
