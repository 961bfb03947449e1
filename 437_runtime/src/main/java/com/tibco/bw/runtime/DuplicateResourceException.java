/*
 * Checked exception signalling a duplicate resource, built from a cause or a message.
 */
package com.tibco.bw.runtime;

public class DuplicateResourceException extends Exception {

	private static final long serialVersionUID = 600L;

	public DuplicateResourceException(Throwable cause) {
		super(cause);
	}

	public DuplicateResourceException(String msg) {
		super(msg);
	}
}
