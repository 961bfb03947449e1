/*
 * Collects global variables in a map keyed by string, adding them one at a time and looking one up
 * by key.
 */
package com.tibco.bw.migration;

import java.util.Map;

public interface IBw5GlobalVariables {
	Map<String, IBw5GlobalVariable> getGlobalVariables();
	void add(IBw5GlobalVariable bw5GV);
	IBw5GlobalVariable getGlobalVariable(String key);
}
