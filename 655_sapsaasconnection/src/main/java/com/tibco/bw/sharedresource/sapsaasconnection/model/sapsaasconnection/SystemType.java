package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The kind of system that a SAP SaaS connection's API is had from: the API hub's sandbox, the
 * tenant's public API, or a private one.
 */
public enum SystemType implements Enumerator {
	SANDBOX(0, "SANDBOX", "Sandbox"),
	PUBLIC(1, "PUBLIC", "Public"),
	PRIVATE(2, "PRIVATE", "Private");

	private final int value;
	private final String name;
	private final String literal;

	private SystemType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
