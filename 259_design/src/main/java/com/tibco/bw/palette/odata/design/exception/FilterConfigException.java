/*
 * Checked exception for filter configuration failures. Each constructor passes its arguments
 * unchanged to the matching Exception constructor, so callers must declare or catch it.
 */
package com.tibco.bw.palette.odata.design.exception;

/**
 * Exception used when there's filter config exception
 *
 */
public class FilterConfigException extends Exception {

	/**
	 * Fixed serialization version for this Serializable exception.
	 */
	private static final long serialVersionUID = 1L;

	public FilterConfigException() {
		super();
	}

	public FilterConfigException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public FilterConfigException(String message, Throwable cause) {
		super(message, cause);
	}

	public FilterConfigException(String message) {
		super(message);
	}

	public FilterConfigException(Throwable cause) {
		super(cause);
	}

}
