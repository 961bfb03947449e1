package com.tibco.plugin.hadoop;

/**
 * A Hadoop setting or answer that a request cannot go on with; its message is shown as it is.
 */
public class BigDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public BigDataException(String message) {
		super(message);
	}
}
