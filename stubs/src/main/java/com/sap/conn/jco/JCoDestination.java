// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.util.Properties;
import java.util.UUID;

/** A named logon to the system; every call signs in with the destination's current properties. */
public class JCoDestination {
	private final String name;
	private volatile Properties logon;
	private JCoRepository repository;

	JCoDestination(String name, Properties logon) {
		this.name = name;
		this.logon = logon;
	}

	void update(Properties logon) {
		this.logon = logon;
	}

	Properties properties() {
		return logon;
	}

	public String getDestinationName() {
		return name;
	}

	/** The logon language (EN when the destination gives none). */
	public String getLanguage() {
		return logon.getProperty("jco.client.lang", "EN");
	}

	public void ping() throws JCoException {
		AbapSystem.logon(logon);
	}

	public JCoAttributes getAttributes() throws JCoException {
		AbapSystem.logon(logon);
		return new JCoAttributes(name, logon);
	}

	public synchronized JCoRepository getRepository() throws JCoException {
		AbapSystem.logon(logon);
		if (repository == null) repository = new JCoRepository(name, logon);
		return repository;
	}

	/** A new transaction ID: 24 hex digits. */
	public String createTID() throws JCoException {
		AbapSystem.logon(logon);
		return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
	}

	public void confirmTID(String tid) throws JCoException {
		AbapSystem.logon(logon);
		AbapSystem.confirm(tid);
	}
}
