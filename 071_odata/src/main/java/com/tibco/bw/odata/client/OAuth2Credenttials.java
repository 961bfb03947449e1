/*
 * Carries an OAuth 2 access token name and value as an HTTP client Credentials object. getPassword
 * and getUserPrincipal both return null, so code that sends the token must read it through
 * getAccessTokenName and getAccessTokenValue.
 */
package com.tibco.bw.odata.client;

import java.security.Principal;

import org.apache.http.auth.Credentials;

public class OAuth2Credenttials implements Credentials {
	protected String accessTokenName;
	protected String accessTokenValue;
	
	public OAuth2Credenttials(String accessTokenName, String accessTokenValue){
		this.accessTokenName = accessTokenName;
		this.accessTokenValue = accessTokenValue;
	}
	
	@Override
	public String getPassword() {
		return null;
	}

	@Override
	public Principal getUserPrincipal() {
		return null;
	}

	public String getAccessTokenName() {
		return accessTokenName;
	}

	public String getAccessTokenValue() {
		return accessTokenValue;
	}

}
