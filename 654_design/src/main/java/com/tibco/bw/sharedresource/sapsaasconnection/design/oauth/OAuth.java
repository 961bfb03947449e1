package com.tibco.bw.sharedresource.sapsaasconnection.design.oauth;

/**
 * The designer's sign-in to a SAP SaaS service: the access token it holds; each service says how a
 * token is had.
 */
public abstract class OAuth {

	protected String accessToken;

	/** Asks the service for a new access token, and keeps it. */
	public abstract String generateAccessToken() throws Exception;
}
