// Stand-in for the JD Edwards connector's refusal of an unknown acknowledge mode: only what the project calls.
package com.jdedwards.system.connector.dynamic.newevents;

public class InvalidAckTypeException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidAckTypeException(String message) {
		super(message);
	}
}
