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

	/** The system's character set is UTF-8 (code page 4110): a Unicode system. */
	public boolean isUnicode() {
		return true;
	}

	/** The whole interface of a function: its import, export, changing and table parameters. */
	public JCoListMetaData getFunctionInterface(String functionName) throws JCoException {
		return JCoListMetaData.of(getFunctionTemplate(functionName));
	}

	/** The record type of that name that a structure or table parameter of the system's functions has. */
	public JCoRecordMetaData getRecordMetaData(String recordName) throws JCoException {
		AbapSystem.logon(logon);
		JCoMetaData record = AbapSystem.record(recordName);
		return record == null ? null : new JCoRecordMetaData(record);
	}

	public String[] getCachedFunctionTemplateNames() {
		return cache.keySet().toArray(new String[0]);
	}

	public void clear() {
		cache.clear();
	}
}
