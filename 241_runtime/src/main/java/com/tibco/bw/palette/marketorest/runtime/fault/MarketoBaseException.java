/*
 * Checked exception that the Marketo REST client contracts declare for request failures; its
 * constructors only pass message and cause to Exception.
 */
package com.tibco.bw.palette.marketorest.runtime.fault;

public class MarketoBaseException extends Exception {

	private static final long serialVersionUID = 5399975614564785633L;

	public MarketoBaseException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public MarketoBaseException() {
		super();
	}

	public MarketoBaseException(String msg) {
		super(msg);

	}

	public MarketoBaseException(Throwable cause) {
		super(cause);

	}
}
