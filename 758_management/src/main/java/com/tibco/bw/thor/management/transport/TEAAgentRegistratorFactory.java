/*
 * Holds a public static factory slot that getInstance returns as it stands, while
 * createTEAAgentRegistrator in this class throws IllegalStateException.
 */
package com.tibco.bw.thor.management.transport;

public class TEAAgentRegistratorFactory {
	public static TEAAgentRegistratorFactory Instance;
	
	public static TEAAgentRegistratorFactory getInstance() {
		return Instance;
	};
	
	public TEAAgentRegistrator createTEAAgentRegistrator () {
		throw new IllegalStateException("TEAAgentRegistratorFactory is not initialized");
	};
}
