// Stand-in for the JD Edwards connector's refusal of the event subscriber's credentials: only what the project calls.
package com.drarirex.pt.e1.common.events;

public class InvalidCredentialsException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidCredentialsException(String message) {
		super(message);
	}
}
