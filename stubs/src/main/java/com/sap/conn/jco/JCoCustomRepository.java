// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A repository the program fills itself: it holds only the templates added to it. */
public class JCoCustomRepository {
	private final String name;
	private final Map<String, JCoFunctionTemplate> cache = new ConcurrentHashMap<>();

	JCoCustomRepository(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Null when the template was not added. */
	public JCoFunction getFunction(String functionName) {
		JCoFunctionTemplate template = cache.get(functionName);
		return template == null ? null : template.getFunction();
	}

	public void addFunctionTemplateToCache(JCoFunctionTemplate template) {
		cache.put(template.getName(), template);
	}

	public void removeFunctionTemplateFromCache(String functionName) {
		cache.remove(functionName);
	}

	public String[] getCachedFunctionTemplateNames() {
		return cache.keySet().toArray(new String[0]);
	}
}
