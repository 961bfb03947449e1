package com.tibco.bw.sharedresource.xrm;

/**
 * Settings for reaching a Dynamics CRM server: server and authentication type, credentials,
 * service URLs, federation and Kerberos settings, proxy, SOAP timeout, and free-form context
 * properties.
 */
public interface ConnectionConfiguration {
	
	/**
	 * Get the server type.
	 * On-premise or Online.
	 * @return the server type
	 */
	ServerType getServerType();
	
	/**
	 * Set the server type. On-premise or Online
	 * 
	 * @param serverType
	 *            the server type.
	 */
	void setServerType(ServerType serverType);
	
	/**
	 * Get the authentication type.
	 * 
	 * @return the authentication type
	 */
	AuthenticationType getAuthType();

	/**
	 * Set the authentication type.
	 * 
	 * @param authType
	 *            the authentication type
	 */
	void setAuthType(AuthenticationType authType);

	/**
	 * User name for the CRM service. ConnectionConfigurationImpl.validate rejects a null or blank
	 * value.
	 */
	String getUsername();

	void setUsername(String userName);

	/**
	 * Password for the CRM service. ConnectionConfigurationImpl.validate rejects a null or blank
	 * value, and the value is part of the hash key.
	 */
	String getPassword();

	void setPassword(String password);

	/**
	 * Get the URL of discovery service.
	 * 
	 * @return the URL of discovery service.
	 */
	String getDiscoverySvcURL();

	/**
	 * Set the URL of discovery service.
	 * 
	 * @param discoverySvcURL
	 *            the URL of discovery service
	 */
	void setDiscoverySvcURL(String discoverySvcURL);

	/**
	 * Get the URL of organization service.
	 * 
	 * @return the URL of organization service.
	 */
	String getOrganizationURL();

	/**
	 * Set the URL of organization service.
	 * 
	 * @param organizationURL
	 *            the URL of organization service.
	 */
	void setOrganizationURL(String organizationURL);

	/**
	 * Get the organization name.
	 * 
	 * @return the organization name.
	 */
	String getOrganizationName();

	/**
	 * Set the organization name.
	 * 
	 * @param organizationName
	 *            the organization name.
	 */
	void setOrganizationName(String organizationName);

	/**
	 * The URL of federation STS.
	 * 
	 * @return the URL of federation STS.
	 */
	String getSTS_WSDL_URL();

	/**
	 * Set the URL of the federation STS WSDL read by getSTS_WSDL_URL.
	 */
	void setSTS_WSDL_URL(String sTS_WSDL_URL);

	/**
	 * Get the proxy information.
	 * 
	 * @return the proxy information.
	 */
	ProxySetting getProxySetting();

	/**
	 * Set the proxy information.
	 * 
	 * @param proxySetting
	 *            the proxy information.
	 */
	void setProxySetting(ProxySetting proxySetting);

	/**
	 * Get the path of Kerberos Login Module configuration file.
	 * 
	 * @return the path of Kerberos Login Module configuration file.
	 */
	String getLoginModuleFilePath();

	/**
	 * Set the path of Kerberos Login Module configuration file.
	 * 
	 * @param loginModuleFilePath
	 *            the path of Kerberos Login Module configuration file
	 */
	void setLoginModuleFilePath(String loginModuleFilePath);

	/**
	 * Get the path of Kerberos 5 configuration file.
	 * 
	 * @return the path of Kerberos 5 configuration file.
	 */
	String getKrb5FilePath();

	/**
	 * Set the path of Kerberos 5 configuration file.
	 * 
	 * @param krb5FilePath
	 *            the path of Kerberos 5 configuration file
	 */
	void setKrb5FilePath(String krb5FilePath);

	/**
	 * Get the jaas client of Kerberos.
	 * 
	 * @return the jaas client of Kerberos.
	 */
	String getKrb5JaasClient();

	/**
	 * Set the jaas client of Kerberos.
	 * 
	 * @param krb5JaasClient
	 *            the jaas client of Kerberos.
	 */
	void setKrb5JaasClient(String krb5JaasClient);

	/**
	 * Get the service principal name of Kerberos.
	 * 
	 * @return the service principal name
	 */
	String getKrb5SPN();

	/**
	 * Set the service principal name of Kerberos
	 * 
	 * @param krb5SPN
	 *            the service principal name.
	 */
	void setKrb5SPN(String krb5SPN);

	/**
	 * Get connection timeout period for soap client.
	 * 
	 * @return timeout value in seconds
	 */
	int getTimeout();

	/**
	 * Set connection timeout period for soap client as seconds.
	 * 
	 * @param timeout
	 *            the timeout to set
	 */
	void setTimeout(int timeout);

	/**
	 * Check the configuration The configuration is 'not null' by default.
	 * 
	 * @return true if everything set up ok.
	 */
	boolean validate();

	/**
	 * Check the configuration The configuration is 'not null' by default.
	 * 
	 * @param errors
	 *            some error message <code>StringBuilder</code>
	 * @return true if everything set up ok.
	 */
	boolean validate(StringBuilder errors);

	/**
	 * Key derived from the settings. In ConnectionConfigurationImpl, configurations whose listed
	 * fields are equal produce the same key.
	 */
	String getHashKey();

	/**
	 * Stores an arbitrary object under a key. In ConnectionConfigurationImpl these values take no
	 * part in validation or in the hash key.
	 */
	void setContextProperty(String key, Object value);

	/**
	 * In ConnectionConfigurationImpl this returns null when nothing, or null, was stored under the
	 * key.
	 */
	Object getContextProperty(String key);

}
