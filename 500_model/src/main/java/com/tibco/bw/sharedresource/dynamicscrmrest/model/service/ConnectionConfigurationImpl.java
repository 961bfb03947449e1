/*
 * Holds the settings for one Web API connection: server type, authentication and grant type,
 * credentials, service URLs, Kerberos file paths, proxy, timeout, OAuth client data and a
 * free-form context property map. The constructor pre-fills credentials, URLs, Kerberos paths and
 * timeout through WebAPIEnv, and the other fields stay null until their setters run. validate
 * checks that the chosen server, authentication and grant type have the values they need.
 * getHashKey digests toString so that WebAPIServiceFactory can cache one service per distinct
 * configuration, under an organization or discovery prefix.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.GrantType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.ServerType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.WebAPIConstant;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.WebAPIEnv;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * Class Description
 * This class contains the connection configuration properties.
 */
public class ConnectionConfigurationImpl implements ConnectionConfiguration{

    //basic info
    private ServerType serverType;
    private AuthenticationType authType;
    /**
     * May stay null, in which case validate skips the username, password and OAuth client checks
     * that depend on it.
     */
    private GrantType grantType;
    private String userName;
    private String password; 

    /**
     * @return the grantType
     */
    public GrantType getGrantType() {
        return grantType;
    }

    /**
     * @param grantType the grantType to set
     */
    public void setGrantType(GrantType grantType) {
        this.grantType = grantType;
    }

    /**
     * validate passes the URL check when either this or serviceRootURL is non-blank.
     */
    private String discoveryWebAPIURL; // URL for discovery service
    
    private String serviceRootURL; //web api Service root URL
    
    private String organizationName;

    // proxy settings
    private ProxySetting proxySetting;

    private String loginModuleFilePath; // Kerberos login module file

    private String krb5FilePath; // krb5.conf file
    
    /**
     * 1800 seconds by default, replaced only when the constructor finds a numeric timeout
     * property.
     */
    private int timeout = 30*60; //timeout in seconds
    
    // for oAuth
    private String tenantID;
    private String clientID;
    private String clientSecret;
    
    private boolean isDiscoveryService;
    
    // Kerberos login config name
    private String kerberosLoginConfigName;
    
    /**
     * Context properties keyed by name; they are not written by toString and so never change the
     * hash key.
     */
    private Map<String, Object> properties = new HashMap<String, Object>();

    public ServerType getServerType() {
        return serverType;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    public AuthenticationType getAuthType() {
        return authType;
    }

    public void setAuthType(AuthenticationType authType) {
        this.authType = authType;
    }

    public String getUsername() {
        return userName;
    }

    public void setUsername(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDiscoveryWebAPIURL() {
        return discoveryWebAPIURL;
    }

    public void setDiscoveryWebAPIURL(String discoveryWebAPIURL) {
        this.discoveryWebAPIURL = discoveryWebAPIURL;
    }

    public String getServiceRootURL() {
    	return serviceRootURL;
    }
    
    public void setServiceRootURL(String serviceRootURL) {
    	this.serviceRootURL = serviceRootURL;
    }
    
    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public ProxySetting getProxySetting() {
        return proxySetting;
    }

    public void setProxySetting(ProxySetting proxySetting) {
        this.proxySetting = proxySetting;
    }

    public String getLoginModuleFilePath() {
        return loginModuleFilePath;
    }

    public void setLoginModuleFilePath(String loginModuleFilePath) {
        this.loginModuleFilePath = loginModuleFilePath;
    }

    public String getKrb5FilePath() {
        return krb5FilePath;
    }

    public void setKrb5FilePath(String krb5FilePath) {
        this.krb5FilePath = krb5FilePath;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getTenantID() {
        return tenantID;
    }

    public void setTenantID(String tenantID) {
        this.tenantID = tenantID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
    
    public boolean isDiscoveryService() {
    	return isDiscoveryService;
    }
    
    public void setIsDiscoveryService(boolean isDiscoveryService) {
    	this.isDiscoveryService = isDiscoveryService;
    }
    
    public void setKerberosLoginConfigName(String name) {
    	this.kerberosLoginConfigName = name;
    }
    
    public String getKerberosLoginConfigName() {
    	return this.kerberosLoginConfigName;
    }
    //initialized from configured/system properties
    public ConnectionConfigurationImpl()
    {
    	// Runs before any setter, so values read here act as defaults that later setter calls
    	// overwrite.
    	initFromSystemProperties();
    }
    
    protected void initFromSystemProperties()
    {
    	// WebAPIEnv returns the file value when it is non-empty, otherwise the system property,
    	// which is null when unset.
    	userName = WebAPIEnv.getProperty(WebAPIConstant.KEY_CONNECTION_USERNAME);
    	password = WebAPIEnv.getProperty(WebAPIConstant.KEY_CONNECTION_PASSWORD);
    	discoveryWebAPIURL  =WebAPIEnv.getProperty(WebAPIConstant.KEY_CONNECTION_DISCOVERY_WEBAPI_URL);
    	serviceRootURL     = WebAPIEnv.getProperty(WebAPIConstant.KEY_CONNECTION_SERVICE_ROOT_URL);    	
    	loginModuleFilePath =  WebAPIEnv.getProperty(WebAPIConstant.KEY_CONNECTION_KRB5_LOGIN_MODULE_FILE_PATH);
    	krb5FilePath =  WebAPIEnv.getProperty(WebAPIConstant.KEY_CONNECTION_KRB5_FILE_PATH);
    	String timeoutString = WebAPIEnv.getProperty(WebAPIConstant.KEY_CONNECTION_TIMEOUT);
    	// An absent, empty or non-numeric value keeps the 1800 default; a value such as "600" sets
    	// a 600-second timeout.
    	if(timeoutString != null && timeoutString.length() > 0 && StringUtility.isNumeric(timeoutString))
    	  timeout = Integer.valueOf(timeoutString);
    }
    
    public boolean validate()
    {
    	// Discards the failure text; callers that need it pass their own builder to the other
    	// overload.
    	return validate(new StringBuilder());
    }
    
    /**
     * Checks run in a fixed order and the first failure appends its one message and returns false,
     * so each call reports a single problem. A null builder is swapped for a local one whose text
     * the caller never sees, and messages are appended to any existing contents without a
     * separator.
     */
    public boolean validate(StringBuilder errorMessage) 
    {  
    	errorMessage = errorMessage == null ? new StringBuilder():errorMessage;
    	// Example: ONLINE with NTLM fails here, before credentials or URLs are examined.
    	if(ServerType.ONLINE.equals(serverType) && !AuthenticationType.OAuth
    			.equals(authType))
    	{
    		errorMessage.append("ONLY support OAuth authentication for Dynamics365 online with REST APIs");
    		return false;
    	}
    	
    	// The username and password checks apply to PasswordCredentials under any authentication
    	// type, not only OAuth.
    	if(GrantType.PasswordCredentials.equals(grantType) && StringUtility.isNullOrBlank(userName))
    	{
    		errorMessage.append("UserName can NOT be empty");
    		return false;
    	}
    	
    	if(GrantType.PasswordCredentials.equals(grantType) && StringUtility.isNullOrBlank(password))
    	{
    		errorMessage.append("Password can NOT be empty");
    		return false;
    	}

    	if(StringUtility.isNullOrBlank(discoveryWebAPIURL) && StringUtility.isNullOrBlank(serviceRootURL))
    	{
    		errorMessage.append("Service URL can NOT be empty");
    		return false;
    	}
    	
    	// Kerberos needs both the login module file and the krb5 file; either one blank fails.
    	if(AuthenticationType.Kerberos.equals(authType) && (StringUtility.isNullOrBlank(loginModuleFilePath) || StringUtility.isNullOrBlank(krb5FilePath)))
    	{
    		errorMessage.append("Configuration for Kerberos is missing");
    		return false;
    	}
    	
    	// With a null grant type neither inner branch runs, so OAuth passes without any tenant or
    	// client checks.
    	if(AuthenticationType.OAuth.equals(authType))
    	{
    		if(GrantType.PasswordCredentials.equals(grantType)) {
    			if(StringUtility.isNullOrBlank(tenantID) || 
    				StringUtility.isNullOrBlank(clientID))
    			{
    				errorMessage.append("Configuration for OAuth is missing");
    	    		return false;
    			}
    		} else if(GrantType.ClientCredentials.equals(grantType)) {
    			// Only ClientCredentials also requires the client secret; PasswordCredentials
    			// checks tenant and client IDs alone.
    			if(StringUtility.isNullOrBlank(clientID) || 
    					StringUtility.isNullOrBlank(tenantID) ||
    					StringUtility.isNullOrBlank(clientSecret))
    			{
    				errorMessage.append("Configuration for OAuth is missing");
    	    		return false;
    			}
    		}  	
    	}
    	return true;
    }
    
    public String getHashKey() 
    {  
    	// The key covers only fields written by toString, so configurations differing only in
    	// isDiscoveryService, kerberosLoginConfigName or context properties get the same key and
    	// share one cached service in WebAPIServiceFactory.
    	String md5 = StringUtility.getMD5Digest(this.toString());
    	return md5;
    }
    
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuilder sbuilder = new StringBuilder();
		// Each entry is written with a trailing comma, including the last; null fields print as
		// null.
		sbuilder.append(String.format("\"serverType\":\"%s\",", serverType));
		sbuilder.append(String.format("\"authType\":\"%s\",", authType));
		sbuilder.append(String.format("\"grantType\":\"%s\",", grantType));
		sbuilder.append(String.format("\"userName\":\"%s\",", userName));
		sbuilder.append(String.format("\"password\":\"%s\",", password));
		sbuilder.append(String.format("\"discoverySvcURL\":\"%s\",", discoveryWebAPIURL));
		sbuilder.append(String.format("\"serviceRootURL\":\"%s\",", serviceRootURL));
		sbuilder.append(String.format("\"organizationName\":\"%s\",", organizationName));
		sbuilder.append(String.format("\"loginModuleFilePath\":\"%s\",", loginModuleFilePath));
		sbuilder.append(String.format("\"krb5FilePath\":\"%s\",", krb5FilePath));
		sbuilder.append(String.format("\"timeout\":%s,", timeout));
		// A null proxy prints as an empty quoted string, otherwise the proxy's own toString is
		// inserted.
		sbuilder.append(String.format("\"proxySetting\":%s,", proxySetting == null?"\"\"":proxySetting.toString()));
		sbuilder.append(String.format("\"tenantID\":%s,", tenantID));
		sbuilder.append(String.format("\"clientID\":%s,", clientID));
		sbuilder.append(String.format("\"clientSecret\":%s,", clientSecret));
		return new StringBuilder("{").append(sbuilder.toString()).append("}").toString();
	}
	
	public void setContextProperty(String key, Object value)	
	{
		// A repeated key replaces the earlier value, and getContextProperty returns null for an
		// absent key.
		this.properties.put(key, value);
	}
	
	public Object getContextProperty(String key){
		return this.properties.get(key);
	}
}
