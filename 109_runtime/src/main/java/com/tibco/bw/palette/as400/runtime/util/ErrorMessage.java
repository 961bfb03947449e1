package com.tibco.bw.palette.as400.runtime.util;

/**
 * A message of a program call that failed: its message ID and text.
 */
public class ErrorMessage {

	private final String id;

	private final String message;

	public ErrorMessage(String id, String message) {
		this.id = id;
		this.message = message;
	}

	public String getID() {
		return id;
	}

	public String getMessage() {
		return message;
	}
}
