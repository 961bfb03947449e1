// Stand-in for the XML data library's mapping runner: only what the project calls.
package com.tibco.xml.xdata.bind;

public class OutputBindingRunner {

	/**
	 * The name under which a process's mappings read an activity's output ($Name): each character
	 * that a variable name cannot hold, a space first of all, becomes '-'.
	 */
	public static String mangleActivityName(String name) {
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			sb.append(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' ? c : '-');
		}
		return sb.toString();
	}
}
