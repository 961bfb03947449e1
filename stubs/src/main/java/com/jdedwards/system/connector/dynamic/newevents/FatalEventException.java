// Stand-in for the JD Edwards connector's failure of an event session that cannot go on: only what the project calls.
package com.jdedwards.system.connector.dynamic.newevents;

public class FatalEventException extends Exception {

	private static final long serialVersionUID = 1L;

	public FatalEventException(String message) {
		super(message);
	}
}
