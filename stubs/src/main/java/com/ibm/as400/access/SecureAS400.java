// Stand-in for IBM Toolbox for Java's SecureAS400: only what the project calls; the in-memory systems of IBMiServer need no TLS.
package com.ibm.as400.access;

public class SecureAS400 extends AS400 {

	private static final long serialVersionUID = 1L;

	public SecureAS400(String systemName, String userId, String password) {
		super(systemName, userId, password);
	}

	public SecureAS400(AS400 system) {
		super(system);
	}
}
