package com.tibco.bw.sharedresource.sapsaasconnection.runtime.successfactors;

/**
 * SuccessFactors refused or could not give an access token.
 */
public class SFOAuthException extends Exception {
	private static final long serialVersionUID = 1L;

	public SFOAuthException(String message) {
		super(message);
	}
}
