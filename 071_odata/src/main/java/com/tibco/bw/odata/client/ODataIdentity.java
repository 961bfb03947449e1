package com.tibco.bw.odata.client;

/**
 * The user name and password with which the client signs in to an OData service or its proxy.
 */
public class ODataIdentity {

	private final String username;

	private final String password;

	public ODataIdentity(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
