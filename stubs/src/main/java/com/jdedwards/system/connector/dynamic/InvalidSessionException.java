// Stand-in for the JD Edwards connector's refusal of an access number that is not signed on: only what the project calls.
package com.jdedwards.system.connector.dynamic;

public class InvalidSessionException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidSessionException(String message) {
		super(message);
	}
}
