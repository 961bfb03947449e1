// Stand-in for the JD Edwards connector's refusal to start an event session without a listener: only what the project calls.
package com.jdedwards.system.connector.dynamic.newevents;

public class NoListenerException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoListenerException(String message) {
		super(message);
	}
}
