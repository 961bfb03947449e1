// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/** The function templates of a destination's system, fetched on first use and cached. */
public class JCoRepository {
	private final String name;
	private final Properties logon;
	private final Map<String, JCoFunctionTemplate> cache = new ConcurrentHashMap<>();

	JCoRepository(String name, Properties logon) {
		this.name = name;
		this.logon = logon;
	}

	public String getName() {
		return name;
	}

	public JCoFunctionTemplate getFunctionTemplate(String functionName) throws JCoException {
		JCoFunctionTemplate template = cache.get(functionName);
		if (template == null) {
			AbapSystem.logon(logon);
			template = AbapSystem.template(functionName);
			cache.put(functionName, template);
		}
		return template;
	}

	public JCoFunction getFunction(String functionName) throws JCoException {
		return getFunctionTemplate(functionName).getFunction();
	}

	public String[] getCachedFunctionTemplateNames() {
		return cache.keySet().toArray(new String[0]);
	}

	public void clear() {
		cache.clear();
	}
}
