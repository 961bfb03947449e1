/*
 * Declares the get/set contract for an Amazon S3 client configuration object, with one pair per
 * setting. The settings cover credentials, timeouts and retries, proxy details, SAML
 * identity-provider login, cross-account role assumption, region, session token, custom endpoint
 * and path-style access. Each pair matches an attribute that Amazons3Package numbers and
 * describes. There, ID 0 goes to substitution bindings, and the attributes declared here run from
 * 1 to 34.
 */
package com.tibco.bw.sharedresource.amazons3.model.amazons3;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface Amazons3ClientConfiguration extends SubstitutableObject {
	public String getAccessKey();
	public void setAccessKey(String value);
	public String getSecretkey();
	public void setSecretkey(String value);
	/**
	 * The execution timeout is declared before the connection timeout, but Amazons3Package numbers
	 * the connection timeout 3 and the execution timeout 4. The order of declarations here is
	 * therefore not the feature order.
	 */
	public int getClientExecutionTimeout();
	public void setClientExecutionTimeout(int value);
	public int getClientConnectionTimeout();
	public void setClientConnectionTimeout(int value);
	public int getMaxErrorRetry();
	public void setMaxErrorRetry(int value);
	public String getNonProxyHosts();
	public void setNonProxyHosts(String value);
	public boolean isPreemptiveBasicProxyAuth();
	public void setPreemptiveBasicProxyAuth(boolean value);
	public String getProxyDomain();
	public void setProxyDomain(String value);
	public String getProxyHost();
	public void setProxyHost(String value);
	public String getProxyUsername();
	public void setProxyUsername(String value);
	 public String getProxyPassword();
	public void setProxyPassword(String value);
	public int getProxyPort();
	public void setProxyPort(int value);
	public String getProxyWorkstation();
	public void setProxyWorkstation(String value);
	public int getRequestTimeout();
	public void setRequestTimeout(int value);
	/**
	 * Client type and IdP name are carried as enum types (CLIENT_TYPE and IdpEnum), while auth
	 * type is carried as a String.
	 */
	public CLIENT_TYPE getClientType();
	public void setClientType(CLIENT_TYPE value);
	public boolean isUseGzip();
	public void setUseGzip(boolean value);
	public boolean isUseProxy();
	public void setUseProxy(boolean value); 
	public String getAuthType();
	public void setAuthType(String value);
	public IdpEnum getIdpName();
	public void setIdpName(IdpEnum value);
	public String getIdpEntryURL();
	public void setIdpEntryURL(String value);
	public String getIdpUsername();
	public void setIdpUsername(String value);
	public String getIdpPassword();
	public void setIdpPassword(String value);
	public String getAwsRole();
	public void setAwsRole(String value);
	public int getTokenExpirationDuration();
	public void setTokenExpirationDuration(int value);
	public boolean isIdpUseProxy();
	public void setIdpUseProxy(boolean value);
	public boolean isUseCrossAccountAccess();
	public void setUseCrossAccountAccess(boolean value);
	public String getRoleARN();
	public void setRoleARN(String value);
	public String getRoleSessionName();
	public void setRoleSessionName(String value);
	public String getExternalId();
	public void setExternalId(String value);
	/**
	 * This duration is separate from the token expiration duration above, and each has its own
	 * feature ID (30 here, 24 for the token one).
	 */
	public int getExpirationDuration();
	public void setExpirationDuration(int value);
	public String getRegion();
	public void setRegion(String value);
	public String getSessionToken();
	public void setSessionToken(String value);
	public String getCustomEndpoint();
	public void setCustomEndpoint(String value);
	public boolean isUsePathStyleAccess();
	public void setUsePathStyleAccess(boolean value);

} // Amazons3ClientConfiguration
