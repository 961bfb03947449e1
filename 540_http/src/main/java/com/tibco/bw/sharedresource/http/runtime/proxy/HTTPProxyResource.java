/*
 * Holds one HTTP proxy configuration: string-valued host, port, credentials, authentication type
 * and domain, plus an auth flag and a bound identity resource. The factory fills the fields
 * through the setters from shared resource properties and turns auth on when an identity reference
 * is present. The dependency framework then calls bindIdentityResource and unbindIdentityResource
 * as the identity resource is bound and unbound.
 */
package com.tibco.bw.sharedresource.http.runtime.proxy;

import com.tibco.bw.sharedresource.runtime.ResourceReference;

public class HTTPProxyResource {

	  private String proxyHost;
	  private String proxyPort;
	  private String identityUsername;
	  private String identityPassword;
	  private String proxyAuthenticationType;
	  private String domainName;
	  private ResourceReference identity;
	  /**
	   * Package-private flag behind isAuthEnabled; the factory sets it true when a subject
	   * identity reference with a non-empty name is configured.
	   */
	  boolean auth;
	  
	
	
	public String getProxyHost() {
		return proxyHost;
	}
	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}
	public String getProxyPort() {
		return proxyPort;
	}
	public void setProxyPort(String proxyPort) {
		this.proxyPort = proxyPort;
	}
	public String getIdentityUsername() {
		return identityUsername;
	}
	public void setIdentityUsername(String identityUsername) {
		this.identityUsername = identityUsername;
	}
	public String getIdentityPassword() {
		return identityPassword;
	}
	public void setIdentityPassword(String identityPassword) {
		this.identityPassword = identityPassword;
	}
	public String getProxyAuthenticationType() {
		return proxyAuthenticationType;
	}
	public void setProxyAuthenticationType(String proxyAuthenticationType) {
		this.proxyAuthenticationType = proxyAuthenticationType;
	}

	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public boolean isAuthEnabled() {
		return auth;
	}
	public void setAuthEnabled(boolean authEnabled) {
		this.auth = authEnabled;
	}
	/**
	 * True only when auth is on and the type equals NTLM ignoring case; with auth off the type is
	 * never read, so it may then be null.
	 */
	public boolean isNTLM() {
		if (isAuthEnabled() && this.proxyAuthenticationType.equalsIgnoreCase("NTLM")) {
			return true;
		}
		return false;
	}
public void setNTLM(boolean authEnabled) {
	}
	public ResourceReference getIdentityResource() {
		return this.identity;
	}
	
	public void bindIdentityResource(ResourceReference identity) {
		this.identity = identity;
	}

	public void unbindIdentityResource() {
		this.identity = null;
	}
}
