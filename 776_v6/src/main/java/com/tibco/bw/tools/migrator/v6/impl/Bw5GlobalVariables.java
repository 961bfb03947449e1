/*
 * Name-keyed store of BW5 global variables kept in insertion order. Adding a name that already
 * exists replaces the old value but keeps its original position. getGlobalVariables returns the
 * live map.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;

import java.util.LinkedHashMap;
import java.util.Map;

public class Bw5GlobalVariables implements IBw5GlobalVariables {

	private Map<String, IBw5GlobalVariable> globalVariables = new LinkedHashMap<String, IBw5GlobalVariable>();

	@Override
	public void add(IBw5GlobalVariable globalVariable) {
		globalVariables.put(globalVariable.getName(), globalVariable);

	}

	@Override
	public Map<String, IBw5GlobalVariable> getGlobalVariables() {
		return globalVariables;
	}

	@Override
	public IBw5GlobalVariable getGlobalVariable(String globalVariableName) {
		// Strip the surrounding %% markers from a global variable reference
		if (globalVariableName != null && globalVariableName.startsWith("%%")
				&& globalVariableName.endsWith("%%")) {
			// For example, "%%DbUrl%%" becomes "DbUrl". A name without both markers is looked up
			// as given, and an unknown name yields null.
			globalVariableName = globalVariableName.substring(2,
					globalVariableName.lastIndexOf("%%"));
		}
		return globalVariables.get(globalVariableName);
	}

}
