// Stand-in for the older designer's global-variable helper: the %%name%% references that a text holds.
package com.tibco.ae.designerapi.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GlobalVariableUtilities {

	private static final Pattern VARIABLE = Pattern.compile("%%([^%]+)%%");

	private GlobalVariableUtilities() {
	}

	/** The names of the global variables that the text refers to, in their order; none for null. */
	public static String[] findGVarsIn(String text) {
		List<String> names = new ArrayList<String>();
		if (text != null) {
			Matcher m = VARIABLE.matcher(text);
			while (m.find()) {
				names.add(m.group(1));
			}
		}
		return names.toArray(new String[0]);
	}
}
