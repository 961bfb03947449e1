package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

import java.util.Map;
import java.util.HashMap;

/**
 * The sign-in of a SAP SaaS connection: the connection it is for, the access and refresh tokens it
 * holds, and the tokens it keeps by application key; each service says how a token is had.
 */
public abstract class OAuth {

	protected SapSaasConnectionResource connectionResource;
	protected String accessToken;
	protected String refreshToken;
	// a key whose token is dropped maps to null (the services' sign-ins are synchronized)
	protected Map<String, String> accessTokenMap = new HashMap<String, String>();

	protected OAuth(SapSaasConnectionResource connectionResource) {
		this.connectionResource = connectionResource;
	}

	/** Asks the service for a new access token, and keeps it. */
	public abstract String generateAccessToken() throws Exception;

	public String getAccessToken() {
		return accessToken;
	}
}
