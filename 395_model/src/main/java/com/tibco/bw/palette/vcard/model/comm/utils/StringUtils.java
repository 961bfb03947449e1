/*
 * Static string helpers: blank checks that treat null and whitespace-only input alike, repeated
 * removal of a leading or trailing pattern, and changing the case of the first character.
 */
package com.tibco.bw.palette.vcard.model.comm.utils;

public class StringUtils {

	public StringUtils() {
	}

	/**
	 * Trimming before measuring makes a string of only spaces count as empty; IsNotNullOrEmpty is
	 * the exact negation, and isNullOrWhitespace gives the same answer as this method.
	 */
	public static boolean IsNullOrEmpty(String s) {
		if (s == null || s.trim().length() == 0)
			return true;
		return false;
	}

	public static boolean IsNotNullOrEmpty(String s) {
		if (s == null || s.trim().length() == 0)
			return false;
		return true;
	}

	public static boolean isNullOrWhitespace(String s) {
		if (s == null || s.trim().length() == 0)
			return true;
		return false;
	}

	/**
	 * A pattern made only of spaces counts as empty here, so it is never trimmed and str comes
	 * back unchanged.
	 */
	public static String Trim(String str, String pattern) {
		if (!IsNullOrEmpty(str) && !IsNullOrEmpty(pattern))
			return TrimEnd(TrimStart(str, pattern), pattern);
		else
			return str;
	}

	public static String TrimStart(String str, String pattern) {
		if (IsNullOrEmpty(str) || IsNullOrEmpty(pattern))
			return str;
		// Strips every leading copy, so TrimStart("--a--", "-") gives "a--"; input made only of
		// copies ends as "" through the equals check.
		for (str = new String(str); str.startsWith(pattern);) {
			if (str.equals(pattern))
				return "";
			str = str.substring(pattern.length());
		}

		return str;
	}

	public static String TrimEnd(String str, String pattern) {
		if (IsNullOrEmpty(str) || IsNullOrEmpty(pattern))
			return str;
		for (str = new String(str); str.endsWith(pattern);) {
			if (str.equals(pattern))
				return "";
			str = str.substring(0, str.length() - pattern.length());
		}

		return str;
	}

	public static String startWithLowerCase(String str) {
		String result;
		if (str == null || str.length() <= 0)
			return str;
		if (Character.isLowerCase(str.charAt(0)))
			return str;
		// The rest after the first character, empty for one-character input, is appended to the
		// converted first character, so "Name" becomes "name".
		result = str.length() <= 1 ? "" : str.substring(1);
		result = (new StringBuilder(String.valueOf(Character.toLowerCase(str
				.charAt(0))))).append(result).toString();
		return result;
	}

	public static String startWithUpperCase(String str) {
		String result;
		if (str == null || str.length() <= 0)
			return str;
		if (Character.isUpperCase(str.charAt(0)))
			return str;
		result = str.length() <= 1 ? "" : str.substring(1);
		result = (new StringBuilder(String.valueOf(Character.toUpperCase(str
				.charAt(0))))).append(result).toString();
		return result;
	}
}
