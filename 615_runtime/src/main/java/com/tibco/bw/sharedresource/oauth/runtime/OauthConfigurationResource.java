package com.tibco.bw.sharedresource.oauth.runtime;

/**
 * The runtime side of an OAuth configuration shared resource: the grant that a client asks the
 * token service for, with the scope and, for a password grant, the resource owner's credentials.
 * The client id, secret and token URL are read from the resource's configuration map.
 */
public class OauthConfigurationResource {

	private final String grantType;
	private final String scope;
	private final String username;
	private final String password;

	public OauthConfigurationResource(String grantType, String scope, String username, String password) {
		this.grantType = grantType;
		this.scope = scope;
		this.username = username;
		this.password = password;
	}

	public String getGrantType() {
		return grantType;
	}

	public String getScope() {
		return scope;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
