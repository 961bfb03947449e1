package com.tibco.bw.sharedresource.sapsaasconnection.design.oauth;

/**
 * SuccessFactors refused or could not give an access token.
 */
public class SuccessFactorsOAuthException extends Exception {
	private static final long serialVersionUID = 1L;

	public SuccessFactorsOAuthException(String message) {
		super(message);
	}
}
