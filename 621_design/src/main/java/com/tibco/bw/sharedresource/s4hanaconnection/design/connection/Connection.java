package com.tibco.bw.sharedresource.s4hanaconnection.design.connection;

import com.tibco.bw.sharedresource.s4hanaconnection.design.TestResult;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

/**
 * A connection to an S/4HANA system, made by ConnectionFactory from the connection model: its
 * URL, credentials, the Basic authorization value built from them, and the kind of system.
 */
public abstract class Connection {

	protected String url;
	protected String userName;
	protected String password;
	protected String authValue;
	protected SystemType systemType;

	/**
	 * Tests that the system answers with these credentials.
	 * @return TestResult
	 */
	public abstract TestResult test();

	public String getUrl() {
		return url;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getAuthValue() {
		return authValue;
	}

	public SystemType getSystemType() {
		return systemType;
	}
}
