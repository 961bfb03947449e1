/*
 * Connection settings object that the factory builds from the shared resource configuration and
 * hands out as the resource's business interface. Plain fields carry the Salesforce login, WSDL,
 * SSL, persistence and OAuth settings, with the OAuth JWT details in a nested holder. The SSL
 * client and JDBC references are injected by the dependency framework instead. It calls the bind
 * and unbind methods named by string in the factory's dependency descriptors, so those method
 * names must stay in step with the factory.
 */
package com.tibco.bw.sharedresource.salesforce.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;

public class SalesforceConnectionResource {

	/**
	 * Stored decrypted; the factory runs the configured value through the context's password
	 * decryption first.
	 */
	private String password;
	private String serverURL;
	private int sessionTimeout;
	private String userName;
	private String wsdlFilePath;
	private String wsdlString;
	private boolean sslEnabled;
	private ResourceReference sslClient;
	private boolean persistenceEnabled;
	private ResourceReference jdbcSharedResource;
	private boolean oauthEnabled;
	/**
	 * Set by the factory even when oauthEnabled is false.
	 */
	private OauthJwtConnectionResource oauthJwtresource;

	public boolean isOauthEnabled() {
		return oauthEnabled;
	}

	public void setOauthEnabled(boolean oauthEnabled) {
		this.oauthEnabled = oauthEnabled;
	}

	public OauthJwtConnectionResource getOauthJwtresource() {
		return oauthJwtresource;
	}

	public void setOauthJwtresource(OauthJwtConnectionResource oauthJwtresource) {
		this.oauthJwtresource = oauthJwtresource;
	}


	/**
	 * @return the wsdlString
	 */
	public String getWsdlString() {
		return wsdlString;
	}

	/**
	 * @param wsdlString the wsdlString to set
	 */
	public void setWsdlString(String wsdlString) {
		this.wsdlString = wsdlString;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getSessionTimeout() {
		return sessionTimeout;
	}

	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getWsdlFilePath() {
		return wsdlFilePath;
	}

	public void setWsdlFilePath(String wsdlFilePath) {
		this.wsdlFilePath = wsdlFilePath;
	}

	public String getServerURL() {
		return serverURL;
	}

	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}

	public void setSslEnabled(boolean sslEnabled) {
		this.sslEnabled = sslEnabled;
	}

	public boolean isSslEnabled() {
		return sslEnabled;
	}

	/**
	 * Called by name from the factory's descriptor; the reference stays null when no SSL client is
	 * configured.
	 */
	public void bindSSLClientResource(ResourceReference resourceReference) {
		sslClient = resourceReference;

	}

	public ResourceReference getSslClient() {
		return sslClient;
	}

	public boolean isPersistenceEnabled() {
		return persistenceEnabled;
	}

	public void setPersistenceEnabled(boolean persistenceEnabled) {
		this.persistenceEnabled = persistenceEnabled;
	}

	public void unbindSSLClientResource() {
		this.sslClient=null;

	}

	public void bindJdbcSharedResource(ResourceReference jdbcSharedResource) {
		this.jdbcSharedResource = jdbcSharedResource;

	}

	/**
	 * Returns whatever bindJdbcSharedResource stored, or null before binding, after unbinding, or
	 * when no JNDI name was configured.
	 */
	public ResourceReference getJdbcConnection() {
		return this.jdbcSharedResource;
	}

	public void unbindJdbcSharedResource() {
		this.jdbcSharedResource = null;

	}

}
