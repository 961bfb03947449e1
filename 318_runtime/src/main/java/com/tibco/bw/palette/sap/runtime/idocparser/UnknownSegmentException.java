/*
 * Checked exception raised when a segment name cannot be resolved to a definition or type while an
 * IDoc is converted to XML.
 */
package com.tibco.bw.palette.sap.runtime.idocparser;

public class UnknownSegmentException extends Exception {
	private static final long serialVersionUID = 1667962203528290335L;

	public UnknownSegmentException() {
		super();
	}
	
	/**
	 * process and traverse pass the unresolved segment name as the message.
	 */
	public UnknownSegmentException(String str) {
		super(str);
	}

	public UnknownSegmentException(Throwable cause) {
		super(cause);
	}

	public UnknownSegmentException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public UnknownSegmentException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
