package com.tibco.bw.palette.amazonredshift.common.okta;

/**
 * A failure to sign in through Okta for the Redshift connection's SAML credentials, with its reason.
 */
public class OktaSSOException extends Exception {

	private static final long serialVersionUID = 1L;

	public OktaSSOException(String message) {
		super(message);
	}
}
