// Stand-in for the older designer's project store: the project's global variables.
package com.tibco.ae.designerapi;

import java.util.HashMap;
import java.util.Map;

public class DesignerResourceStore {

	private final Map<String, String> globalVars = new HashMap<String, String>();

	/** The global variable's value, or null. */
	public String getGlobalVar(String name) {
		return globalVars.get(name);
	}

	public void setGlobalVar(String name, String value) {
		globalVars.put(name, value);
	}
}
