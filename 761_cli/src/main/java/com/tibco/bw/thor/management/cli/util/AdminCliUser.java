package com.tibco.bw.thor.management.cli.util;

import java.security.Principal;

/**
 * The user of a command line session: the login given with -l, or null when none was given.
 */
public class AdminCliUser implements Principal {

	private final String name;

	public AdminCliUser(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return String.valueOf(name);
	}
}
