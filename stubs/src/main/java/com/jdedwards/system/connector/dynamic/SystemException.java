// Stand-in for the JD Edwards connector's failure of the client itself: only what the project calls.
package com.jdedwards.system.connector.dynamic;

public class SystemException extends Exception {

	private static final long serialVersionUID = 1L;

	public SystemException(String message) {
		super(message);
	}
}
