package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

/**
 * The API hub refused or could not check the connection's API key.
 */
public class APIKeyException extends Exception {
	private static final long serialVersionUID = 1L;

	public APIKeyException(String message) {
		super(message);
	}
}
