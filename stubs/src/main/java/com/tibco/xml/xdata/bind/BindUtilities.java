// Stand-in for the XML data library's mapping utilities: only what the project calls.
package com.tibco.xml.xdata.bind;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BindUtilities {

	/** $_globalVariables/[p:]GlobalVariables/[p:]A/[p:]B... in a formula. */
	private static final Pattern GLOBAL_VARIABLE = Pattern
			.compile("\\$_globalVariables/(?:[\\w.-]+:)?GlobalVariables((?:/(?:[\\w.-]+:)?[\\w.-]+)+)");

	private BindUtilities() {
	}

	/**
	 * The global variables that the mapping's formulas read, by their path ("JDBC/URL" for
	 * $_globalVariables/ns:GlobalVariables/ns:JDBC/ns:URL), each once, in the order met.
	 */
	public static List<String> findGlobalVars(Binding binding) {
		List<String> found = new ArrayList<String>();
		collect(binding, found);
		return found;
	}

	private static void collect(Binding binding, List<String> found) {
		if (binding.getFormula() != null) {
			Matcher m = GLOBAL_VARIABLE.matcher(binding.getFormula());
			while (m.find()) {
				StringBuilder name = new StringBuilder();
				for (String step : m.group(1).substring(1).split("/")) {
					name.append(name.length() == 0 ? "" : "/").append(step.substring(step.indexOf(':') + 1));
				}
				if (!found.contains(name.toString())) {
					found.add(name.toString());
				}
			}
		}
		for (Binding c : binding.getChildren()) {
			collect(c, found);
		}
	}
}
