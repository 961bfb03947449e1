// Stand-in for the JD Edwards connector's refusal of an event session for which no subscriber is defined: only what the project calls.
package com.drarirex.pt.e1.common.events;

public class NoSubscriberException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoSubscriberException(String message) {
		super(message);
	}
}
