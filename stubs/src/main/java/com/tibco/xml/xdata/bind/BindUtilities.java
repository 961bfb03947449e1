// Stand-in for the XML data library's mapping utilities: only what the project calls.
package com.tibco.xml.xdata.bind;

import java.util.ArrayList;
import java.util.List;

public final class BindUtilities {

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
			for (String name : com.tibco.xml.xdata.xpath.ExprUtilities.getGlobalVariables(binding.getFormula())) {
				if (!found.contains(name)) {
					found.add(name);
				}
			}
		}
		for (Binding c : binding.getChildren()) {
			collect(c, found);
		}
	}
}
