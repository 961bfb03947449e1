// Stand-in for the web-administration server SDK: the signed-in user that the server hands to an operation.
package com.tibco.tea.agent.api;

import java.security.Principal;

public class TeaPrincipal implements Principal {
	private final String name;

	public TeaPrincipal(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}
}
