package com.tibco.bw.sharedresource.sapsaasconnection.runtime.ariba;

/**
 * Ariba refused or could not give an access token.
 */
public class AribaOAuthException extends Exception {
	private static final long serialVersionUID = 1L;

	public AribaOAuthException(String message) {
		super(message);
	}
}
