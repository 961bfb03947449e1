/*
 * Checked exception that TrinityUtil throws when an identity lookup or key extraction fails; its
 * constructors take a message, a cause, both or neither.
 */
package com.tibco.bw.sharedresource.common.runtime.util;

public class TrinityException extends Exception {

	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = -460677553613515468L;

	public TrinityException() {
		super();
	}
	
	public TrinityException(String message) {
		super(message);
	}
	
	public TrinityException(String message, Throwable cause) {
		super(message,cause);
	}
	
	public TrinityException(Throwable cause) {
		super(cause);
	}

}
