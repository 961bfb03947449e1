package com.tibco.bw.palette.siebel.sblcom.utils;

public class NCNameUtils {

	/**
	 * Only ':', space, '(' and ')' are rejected; null counts as valid.
	 */
	public static boolean isValidNcName(String ncName) {

		if (ncName != null && (ncName.indexOf(":") != -1
				|| ncName.indexOf(" ") != -1 || ncName.indexOf("(") != -1
				|| ncName.indexOf(")") != -1))
			return false;

		else
			return true;

	}

	/**
	 * Example: "a (b)" becomes "a--b-", then "a-b". A null argument throws.
	 */
	public static String makeNCName(String ncName) {
		ncName = ncName.replace(":", "-");
		ncName = ncName.replace(" ", "-");
		ncName = ncName.replace("(", "-");
		ncName = ncName.replace(")", "-");
		return checkStr(ncName);
	}

	private static String checkStr(String str) {
		// Every trailing '-' is dropped before runs of '-' are collapsed, so "a--" gives "a".
		while (str.endsWith("-"))
			str = str.substring(0, str.length() - 1);
		return str.replaceAll("[-]++", "-");
	}

	/**
	 * This method removes the whitespaces
	 */
	public static String removeChars(String xml) {
		// All whitespace is removed, including inside the text, not only at the ends.
		xml = xml.replaceAll("\\s+", ""); // remove whitespaces
		return xml;
	}

	public static String escapeXMLName(String xmlName) {
		return escapeXMLName(xmlName, true);
	}

	public static String escapeXMLName(String xmlName, boolean truncateTo64chars) {
		/**
		 * This method will replace the following special characters in the
		 * action and EDT node names, then drop any character that is not
		 * allowed in an XML name.
		 */

		if (xmlName == null || xmlName.length() == 0)
			return xmlName;

		// Must run first, because the digit prefix and the later escapes add their own "_", which
		// this would rewrite. Each run of underscores becomes one "_und", e.g. "a__b" becomes
		// "a_undb".
		String binaryName = xmlName.replaceAll("_+", "_und"); // this is done
																// before adding
																// "_" to inputs
																// starting with
																// a number
		if (Character.isDigit(binaryName.charAt(0))) {
			// A digit is not a valid start character, so without this prefix the loop below would
			// drop it.
			binaryName = "_" + binaryName;
		}
		// A run of whitespace becomes a single "_sp_".
		binaryName = binaryName.replaceAll("\\s+", "_sp_");// " "_space_
		binaryName = binaryName.replaceAll("\"", "_dqt"); // code point 34
		binaryName = binaryName.replaceAll("'", "_sqt"); // code point 39
		binaryName = binaryName.replaceAll(":", "_cln"); // code point 58
		binaryName = binaryName.replaceAll(";", "_scn"); // code point 59
		binaryName = binaryName.replaceAll("\\(", "_lpr"); // code point 40
		binaryName = binaryName.replaceAll("\\)", "_rpr"); // code point 41
		binaryName = binaryName.replaceAll("&", "_amp"); // code point 38
		binaryName = binaryName.replaceAll(",", "_cma"); // code point 44
		binaryName = binaryName.replaceAll("#", "_pnd"); // code point 35
		binaryName = binaryName.replaceAll("/", "_slh"); // code point 47
		binaryName = binaryName.replaceAll("\\?", "_qst"); // code point 63
		binaryName = binaryName.replaceAll("<", "_lst"); // code point 60
		binaryName = binaryName.replaceAll(">", "_grt"); // code point 62
		binaryName = binaryName.replaceAll("%", "_percent_"); // code point 37

		// Keep only characters valid in an XML "Name":
		// Name ::= NameStartChar (NameChar)*

		StringBuffer sb = new StringBuffer();
		int codePoint;
		int offset = 0;
		boolean remove = false;
		while (offset < binaryName.length()) {
			codePoint = binaryName.codePointAt(offset);
			remove = false;

			// Only the code point at offset 0 is held to the start rule. If it is dropped, the
			// next one is checked only as a name character.
			if (offset == 0) {
				if (!XMLNameValidator.isValidNameStartChar(codePoint)) {
					remove = true;
				}

			} else {
				if (!XMLNameValidator.isValidNameChar(codePoint)) {
					remove = true;
				}

			}

			if (!remove) {
				sb.append(Character.toChars(codePoint));
			}

			// Steps over both chars of a surrogate pair, so supplementary code points are tested
			// and kept whole.
			offset += Character.charCount(codePoint);
		}

		return sb.toString();
	}

	/**
	 * Replaces the escape sequences produced by escapeXMLName with the
	 * characters they stand for, and drops a leading "_".
	 */
	public static String revertEscapeXMLName(String edtNodeName) {

		if (edtNodeName == null || edtNodeName.length() == 0)
			return edtNodeName;

		String name = edtNodeName;

		// Drops one leading "_" whether or not escapeXMLName added it, unless it begins "_und".
		if (name.startsWith("_") && !name.startsWith("_und"))
			name = name.substring(1);

		name = name.replaceAll("_sp_", " ");// " "_space_
		name = name.replaceAll("_dqt", "\"");
		name = name.replaceAll("_sqt", "'");
		name = name.replaceAll("_cln", ":");
		name = name.replaceAll("_scn", ";");
		// In a replaceAll replacement a backslash escapes the next character, so "\\(" inserts a
		// plain "(".
		name = name.replaceAll("_lpr", "\\(");
		name = name.replaceAll("_rpr", "\\)");
		name = name.replaceAll("_amp", "&");
		name = name.replaceAll("_cma", ",");
		name = name.replaceAll("_pnd", "#");
		name = name.replaceAll("_slh", "/");
		name = name.replaceAll("_qst", "\\?");
		name = name.replaceAll("_lst", "<");
		name = name.replaceAll("_grt", ">");
		name = name.replaceAll("_percent_", "%");
		name = name.replaceAll("_und", "_");

		return name;
	}

	/**
	 * Escapes only '/', '(' and ')', using the same sequences as escapeXMLName; a null argument
	 * throws.
	 */
	public static String escapeObjectName(String displayName) {

		/*
		 *	for a/b format.
		 */
		if (displayName.contains("/"))
			displayName = displayName.replace("/", "_slh");

		/*
		 *	for a(()) format
		 */
		if (displayName.contains("("))
			displayName = displayName.replaceAll("\\(", "_lpr");
		if (displayName.contains(")"))
			displayName = displayName.replaceAll("\\)", "_rpr");

		return displayName;
	}

}
