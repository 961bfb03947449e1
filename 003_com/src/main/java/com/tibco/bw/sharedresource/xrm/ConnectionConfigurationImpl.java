/*
 * Holds the settings for one Dynamics CRM connection. Construction seeds the fields from XRMEnv
 * properties, and setters called afterwards override them. validate checks how the server type,
 * authentication type, credentials, URLs and Kerberos files fit together, and reports the first
 * problem into a caller's StringBuilder. getHashKey turns the JSON-like toString output into an
 * MD5 digest, so configurations with identical fields share a key. A separate map carries
 * arbitrary context objects that take no part in validation or hashing.
 */
package com.tibco.bw.sharedresource.xrm;

import com.tibco.bw.sharedresource.xrm.utils.StringUtility;

import java.util.HashMap;
import java.util.Map;

public class ConnectionConfigurationImpl implements ConnectionConfiguration {
	
	private ServerType serverType;

	private AuthenticationType authType;
	
	private String userName;
	
	private String password;
	
	private String discoverySvcURL;
	
	private String organizationURL;
	
	private String organizationName;
	
	private String STS_WSDL_URL;
	
	private ProxySetting proxySetting;
	
	private String loginModuleFilePath;
	
	private String krb5FilePath;
	
	private String krb5JaasClient;
	
	private String krb5SPN;	

	/**
	 * Connection timeout in seconds. It is 1800 unless a numeric property replaces it during
	 * construction.
	 */
	private int timeout = 1800;
	
	/**
	 * Free-form context values. They are left out of toString, so they never change getHashKey.
	 */
	private Map<String, Object> properties = new HashMap<String, Object>();

	@Override
	public ServerType getServerType() {
		return serverType;
	}
	
	@Override
	public void setServerType(ServerType serverType) {
		this.serverType = serverType;
	}

	@Override
	public AuthenticationType getAuthType() {
		return authType;
	}

	@Override
	public void setAuthType(AuthenticationType authType) {
		this.authType = authType;
	}

	@Override
	public String getUsername() {
		return userName;
	}

	@Override
	public void setUsername(String userName) {
		this.userName = userName;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}
	
	@Override
	public String getDiscoverySvcURL() {
		return discoverySvcURL;
	}

	@Override
	public void setDiscoverySvcURL(String discoverySvcURL) {
		this.discoverySvcURL = discoverySvcURL;
	}

	@Override
	public String getOrganizationURL() {
		return organizationURL;
	}

	@Override
	public void setOrganizationURL(String organizationURL) {
		this.organizationURL = organizationURL;
	}

	@Override
	public String getOrganizationName() {
		return organizationName;
	}

	@Override
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	
	@Override
	public ProxySetting getProxySetting() {
		return proxySetting;
	}

	@Override
	public void setProxySetting(ProxySetting proxySetting) {
		this.proxySetting = proxySetting;
	}

	@Override
	public String getLoginModuleFilePath() {
		return loginModuleFilePath;
	}

	@Override
	public void setLoginModuleFilePath(String loginModuleFilePath) {
		this.loginModuleFilePath = loginModuleFilePath;
	}

	@Override
	public String getKrb5FilePath() {
		return krb5FilePath;
	}

	@Override
	public void setKrb5FilePath(String krb5FilePath) {
		this.krb5FilePath = krb5FilePath;
	}
	
	@Override
	public String getKrb5JaasClient() {
		return krb5JaasClient;
	}

	@Override
	public void setKrb5JaasClient(String krb5JaasClient) {
		this.krb5JaasClient = krb5JaasClient;
	}

	@Override
	public String getKrb5SPN() {
		return krb5SPN;
	}

	@Override
	public void setKrb5SPN(String krb5SPN) {
		this.krb5SPN = krb5SPN;
	}

	@Override
	public int getTimeout() {
		return this.timeout;
	}

	@Override
	public void setTimeout(int timeout) {
		this.timeout = timeout;		
	}
	
	@Override
	public String getSTS_WSDL_URL() {
		return this.STS_WSDL_URL;
	}

	@Override
	public void setSTS_WSDL_URL(String sTS_WSDL_URL) {
		this.STS_WSDL_URL = sTS_WSDL_URL;
	}

	public ConnectionConfigurationImpl() {
		// Loads property-based defaults first, so any setter called after construction takes
		// precedence.
		this.initFromSystemProperties();
	}
	
	/**
	 * Each field gets XRMEnv's value for its XRMConstant key. Server type, authentication type,
	 * organization name and proxy are not read here and stay null until set.
	 */
	protected void initFromSystemProperties() {
		this.userName = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_USERNAME);
		this.password = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_PASSWORD);
		
		this.discoverySvcURL = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_DISCOVERY_URL);
		this.organizationURL = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_ORGANIZATION_URL);
		
		this.STS_WSDL_URL = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_FEDERATION_STS_WSDL);
		
		this.loginModuleFilePath = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_KRB5_LOGIN_MODULE_FILE_PATH);
		this.krb5FilePath = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_KRB5_FILE_PATH);
		this.krb5JaasClient = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_KRB5_JAAS_CLIENT);
		this.krb5SPN = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_KRB5_SPN);
		
		String timeoutString = XRMEnv.getProperty(XRMConstant.KEY_CONNECTION_TIMEOUT);
		// The timeout is replaced only when the value is non-empty and numeric. For example, "600"
		// gives 600, while "" or "abc" leaves 1800.
		if(timeoutString != null && timeoutString.length() > 0 && StringUtility.isNumeric(timeoutString)) {
			this.timeout = Integer.valueOf(timeoutString);
		}
	}
	
	@Override
	public boolean validate() {
		// Passes a throwaway builder, so callers of this overload see only the boolean result.
		return this.validate(new StringBuilder());
	}

	@Override
	public boolean validate(StringBuilder errorMessage) {
		// A null builder is swapped for a local one, so validation still runs but the message
		// never reaches the caller.
		errorMessage = errorMessage == null ? new StringBuilder() : errorMessage;
		
		// Checks run in this order and stop at the first failure, appending exactly one message.
		// For example, ONLINE with Kerberos fails here even when the username is also blank.
		if(ServerType.ONLINE.equals(this.serverType) && !AuthenticationType.OnlineFederation.equals(this.authType)) {
			errorMessage.append("ONLY support OnlineFederation authentication for Dynamics CRM online");
			return false;
		}
		
		if(StringUtility.isNullOrBlank(userName)){
			errorMessage.append("UserName can NOT be empty");
			return false;
		}
		
		if(StringUtility.isNullOrBlank(password)){
			errorMessage.append("Password can NOT be empty");
			return false;
		}
		
		// Either URL is enough; the check fails only when both are blank.
		if(StringUtility.isNullOrBlank(discoverySvcURL) && StringUtility.isNullOrBlank(organizationURL)){
			errorMessage.append("Service URL can NOT be empty");
			return false;
		}
		
		// Kerberos needs the login module file, the krb5 file and the SPN. The JAAS client is not
		// checked.
		if(AuthenticationType.Kerberos.equals(this.authType)) {
			if(StringUtility.isNullOrBlank(loginModuleFilePath)
					|| StringUtility.isNullOrBlank(krb5FilePath)
					|| StringUtility.isNullOrBlank(krb5SPN)){
				errorMessage.append("Missing configuration for Kerberos");
				return false;
			}
		}

		return true;
	}
	
	@Override
	public String getHashKey() {
		// Because the digest covers toString, any change to a field, including the password or
		// timeout, gives a different key, while changes to context properties do not.
		String md5 = StringUtility.getMD5Digest(this.toString());
		return md5;
	}

	public String toString() {
		StringBuilder sbuilder = new StringBuilder();
		sbuilder.append(String.format("\"serverType\":\"%s\",", this.serverType));
		sbuilder.append(String.format("\"authType\":\"%s\",", this.authType));
		sbuilder.append(String.format("\"userName\":\"%s\",", this.userName));
		sbuilder.append(String.format("\"password\":\"%s\",", this.password));
		sbuilder.append(String.format("\"discoverySvcURL\":\"%s\",", this.discoverySvcURL));
		sbuilder.append(String.format("\"organizationURL\":\"%s\",", this.organizationURL));
		sbuilder.append(String.format("\"organizationName\":\"%s\",", this.organizationName));
		sbuilder.append(String.format("\"STS_WSDL_URL\":\"%s\",", this.STS_WSDL_URL));
		sbuilder.append(String.format("\"loginModuleFilePath\":\"%s\",", this.loginModuleFilePath));
		sbuilder.append(String.format("\"krb5FilePath\":\"%s\",", this.krb5FilePath));
		sbuilder.append(String.format("\"krb5JaasClient\":\"%s\",", this.krb5JaasClient));
		sbuilder.append(String.format("\"krb5SPN\":\"%s\",", this.krb5SPN));
		sbuilder.append(String.format("\"timeout\":%s,", this.timeout));
		// The proxy is embedded as its own toString object, or as "" when absent, so changing the
		// proxy also changes the hash key.
		sbuilder.append(String.format("\"proxySetting\":%s,", this.proxySetting == null?"\"\"":this.proxySetting.toString()));

		return new StringBuilder("{").append(sbuilder.toString()).append("}").toString();
	}
	
	@Override
	public void setContextProperty(String key, Object value) {
		this.properties.put(key, value);
	}
	
	@Override
	public Object getContextProperty(String key) {
		return this.properties.get(key);
	}

}
