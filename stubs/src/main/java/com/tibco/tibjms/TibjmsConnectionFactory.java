// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; no server can be reached.
package com.tibco.tibjms;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.JMSRuntimeException;

public class TibjmsConnectionFactory implements ConnectionFactory {

	private final String serverUrl;

	public TibjmsConnectionFactory(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getCurrentUrl() {
		return serverUrl;
	}

	protected JMSException unavailable() {
		return new JMSException("EMS server " + serverUrl + " is not available");
	}

	public Connection createConnection() throws JMSException {
		throw unavailable();
	}

	public Connection createConnection(String userName, String password) throws JMSException {
		throw unavailable();
	}

	public JMSContext createContext() {
		throw new JMSRuntimeException(unavailable().getMessage());
	}

	public JMSContext createContext(String userName, String password) {
		throw new JMSRuntimeException(unavailable().getMessage());
	}

	public JMSContext createContext(String userName, String password, int sessionMode) {
		throw new JMSRuntimeException(unavailable().getMessage());
	}

	public JMSContext createContext(int sessionMode) {
		throw new JMSRuntimeException(unavailable().getMessage());
	}
}
