// Stand-in for the XML data library's expression utilities: only what the project calls.
package com.tibco.xml.xdata.xpath;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExprUtilities {

	/** $_globalVariables/[p:]GlobalVariables/[p:]A/[p:]B... in an expression. */
	private static final Pattern GLOBAL_VARIABLE = Pattern
			.compile("\\$_globalVariables/(?:[\\w.-]+:)?GlobalVariables((?:/(?:[\\w.-]+:)?[\\w.-]+)+)");

	private ExprUtilities() {
	}

	/**
	 * The global variables that the expression reads, by their path ("JDBC/URL" for
	 * $_globalVariables/ns:GlobalVariables/ns:JDBC/ns:URL), each once, in the order met.
	 */
	public static List<String> getGlobalVariables(String expr) {
		List<String> found = new ArrayList<String>();
		Matcher m = GLOBAL_VARIABLE.matcher(expr);
		while (m.find()) {
			StringBuilder name = new StringBuilder();
			for (String step : m.group(1).substring(1).split("/")) {
				name.append(name.length() == 0 ? "" : "/").append(step.substring(step.indexOf(':') + 1));
			}
			if (!found.contains(name.toString())) {
				found.add(name.toString());
			}
		}
		return found;
	}
}
