// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

/** What a connection knows of its partner and its logon. */
public class JCoAttributes {
	private static final AtomicLong conversations = new AtomicLong(10000000);

	private final String destination;
	private final Properties logon;
	private final String conversationId = String.valueOf(conversations.incrementAndGet());

	JCoAttributes(String destination, Properties logon) {
		this.destination = destination;
		this.logon = logon;
	}

	public String getDestination() {
		return destination;
	}

	public String getClient() {
		return logon.getProperty("jco.client.client", "");
	}

	public String getUser() {
		return logon.getProperty("jco.client.user", "").toUpperCase();
	}

	public String getLanguage() {
		return logon.getProperty("jco.client.lang", "EN");
	}

	public String getSystemID() {
		return AbapSystem.SYSTEM_ID;
	}

	public String getPartnerHost() {
		return logon.getProperty("jco.client.ashost", logon.getProperty("jco.client.mshost", "localhost"));
	}

	public String getPartnerRelease() {
		return AbapSystem.RELEASE;
	}

	public String getPartnerEncoding() {
		return logon.getProperty("jco.client.codepage", AbapSystem.CODEPAGE);
	}

	public String getCPICConversationID() {
		return conversationId;
	}

	public boolean getTrace() {
		return "1".equals(logon.getProperty("jco.client.trace", "0"));
	}

	/** A logon ticket is only issued when the logon asks for one. */
	public String getSSOTicket() {
		return "1".equals(logon.getProperty("jco.client.getsso2")) ? AbapSystem.SYSTEM_ID + ":" + getClient() + ":" + getUser() : null;
	}
}
