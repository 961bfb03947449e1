// Stand-in for the JD Edwards connector's refusal of a call on a closed event session: only what the project calls.
package com.jdedwards.system.connector.dynamic.newevents;

public class SessionClosedException extends Exception {

	private static final long serialVersionUID = 1L;

	public SessionClosedException(String message) {
		super(message);
	}
}
