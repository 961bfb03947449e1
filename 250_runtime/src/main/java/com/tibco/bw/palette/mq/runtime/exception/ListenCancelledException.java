/*
 * Exception raised when a listen is cancelled; errorIndication stays false unless the two-argument
 * constructor sets it.
 */
package com.tibco.bw.palette.mq.runtime.exception;

public class ListenCancelledException extends Exception {
	
	private boolean errorIndication = false;
	private static final long serialVersionUID = 1L;

	public ListenCancelledException (String message) {
		super(message);
	}
	
	public ListenCancelledException(String message, boolean errorIndication) {
		super(message);
		this.errorIndication = errorIndication;
	}

	/**
	 * @return the errorIndication
	 */
	public boolean getErrorIndication() {
		return errorIndication;
	}
}
