package com.tibco.bw.sharedresource.marketorest.Exception;

/**
 * An error that the Marketo service answered (its code and message), or a failed call to it.
 */
public class MarketoException extends Exception {

	private static final long serialVersionUID = 1L;

	public MarketoException(String message) {
		super(message);
	}
}
