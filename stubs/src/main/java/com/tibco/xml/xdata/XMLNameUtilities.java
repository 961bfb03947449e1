// Stand-in for the XML data library's name utilities: only what the project calls.
package com.tibco.xml.xdata;

public class XMLNameUtilities {

	/** The name with each character that an XML name cannot hold made '_', and '_' put before a start that it cannot begin with. */
	public static String makeValidName(String name) {
		if (name == null || name.length() == 0) {
			return "_";
		}
		StringBuilder sb = new StringBuilder(name.length() + 1);
		if (!isNameStart(name.charAt(0))) {
			sb.append('_');
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			sb.append(isNameStart(c) || isNameChar(c) ? c : '_');
		}
		return sb.toString();
	}

	static boolean isNameStart(char c) {
		return Character.isLetter(c) || c == '_';
	}

	static boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_';
	}
}
