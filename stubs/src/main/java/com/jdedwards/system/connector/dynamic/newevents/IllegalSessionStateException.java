// Stand-in for the JD Edwards connector's refusal of a call that the event session's state does not allow: only what the project calls.
package com.jdedwards.system.connector.dynamic.newevents;

public class IllegalSessionStateException extends Exception {

	private static final long serialVersionUID = 1L;

	public IllegalSessionStateException(String message) {
		super(message);
	}
}
