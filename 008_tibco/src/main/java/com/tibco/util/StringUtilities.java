package com.tibco.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain-text splitting and replacing (no regular expressions).
 */
public final class StringUtilities {

	private StringUtilities() {
	}

	/** The non-empty pieces of the text between the separators; none for null. */
	public static String[] split(String text, String separator) {
		List<String> parts = new ArrayList<String>();
		if (text != null) {
			int from = 0;
			for (int at; (at = text.indexOf(separator, from)) >= 0; from = at + separator.length()) {
				if (at > from) {
					parts.add(text.substring(from, at));
				}
			}
			if (from < text.length()) {
				parts.add(text.substring(from));
			}
		}
		return parts.toArray(new String[parts.size()]);
	}

	/** The text with every occurrence of one string replaced by another. */
	public static String replace(String text, String from, String to) {
		return text.replace(from, to);
	}
}
