// Stand-in for the JD Edwards connector client's failure of a call to the enterprise server.
package com.jdedwards.system.connector.dynamic;

public class ServerFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServerFailureException(String message) {
		super(message);
	}
}
