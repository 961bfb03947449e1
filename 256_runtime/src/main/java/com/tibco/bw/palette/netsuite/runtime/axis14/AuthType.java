package com.tibco.bw.palette.netsuite.runtime.axis14;

/**
 * How a NetSuite connection signs in: with email, password and role, or with a token passport.
 */
public enum AuthType {
	CREDENTIALS("Credentials"), TOKEN_BASED("Token Based");

	private final String name;

	AuthType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
