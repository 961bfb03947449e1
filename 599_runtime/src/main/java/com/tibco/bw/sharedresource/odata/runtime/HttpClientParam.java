/*
 * Carries the HTTP client settings of an OData connection as plain mutable properties, with no
 * logic of its own. ODataConnectionResource.getHttpClientParam obtains one from
 * Utils.convertToHttpClientParam on each call. start reads its pooling flag, hands it to
 * ODataHttpUtils.getHttpClientConnectionManager and passes it to IdleConnectionMonitorThread,
 * which copies only the idle timeout. Unlike the resource, it holds proxy, identity and SSL
 * settings as ODataHttpProxy, ODataIdentity and ODataSSLClient objects rather than
 * ResourceReference handles.
 */
package com.tibco.bw.sharedresource.odata.runtime;

import com.tibco.bw.odata.client.ODataHttpProxy;
import com.tibco.bw.odata.client.ODataIdentity;

public class HttpClientParam {
	
	private String schema;

	private String metaData;

	private String url;
	/**
	 * Held as text rather than a number, matching ODataConnectionResource, whose setProperties
	 * stores the map value's toString (an Integer 30 becomes "30") and leaves null when the key is
	 * absent.
	 */
	private String connectionTimeout;
	
	private String version;
	
	private boolean acceptRedirect;
	
	private int retryCount;
	
	private boolean useSingleCookieHeader;
	
	/**
	 * Proxy settings as an ODataHttpProxy object, while ODataConnectionResource keeps only a
	 * ResourceReference for the same setting.
	 */
	private ODataHttpProxy httpProxy;
	
	//pooling
	
	private boolean disableConnectionPooling;
	
	private int maxTotalConnections;
	/**
	 * IdleConnectionMonitorThread passes this to closeIdleConnections with TimeUnit.SECONDS, so it
	 * is read in seconds: a value of 30 closes pooled connections that have been idle longer than
	 * 30 seconds.
	 */
	private long idleConnectionTimeout;
	private int maxTotalConnectionPerHost;
	
	private boolean staleCheck;
	
	//ssl
	private boolean useSSL;
	
	/**
	 * Nothing here ties useSSL to identity or sslClient being set; each of the three is stored
	 * independently.
	 */
	private ODataIdentity identity;
	
	private ODataSSLClient sslClient;
	
	//security
	
	
	private String authenticationMethod;
	
	/**
	 * Credentials for the basic method, stored as given. Each authentication scheme has its own
	 * group of fields below, and nothing here clears the groups that do not match
	 * authenticationMethod.
	 */
	private String username;
	private String password;
	
	//Oauth 2.0
	private String accessPosition;
	private String accessTokenName;
	private String accessTokenValue;
	
	
	//Oauth1 
	private String consumerKey;
	/**
	 * OAuth 1.0 values. The resource fills signatureMethod from the same "signature" map key it
	 * uses for its metaSignature, so both carry one value.
	 */
	private String consumerSecret;
	private String accessToken_Auth1;
	private String accessSecret_Auth1;
	private String signatureMethod;
	
	/**
	 * NT credentials are kept apart from username and password, so basic and NT settings can both
	 * be held at once.
	 */
	private String userName_NT;
	private String password_NT;
	private String workstation_NT;
	private String domain_NT;
	
	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getMetaData() {
		return metaData;
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isAcceptRedirect() {
		return acceptRedirect;
	}

	public void setAcceptRedirect(boolean acceptRedirect) {
		this.acceptRedirect = acceptRedirect;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public boolean isUseSingleCookieHeader() {
		return useSingleCookieHeader;
	}

	public void setUseSingleCookieHeader(boolean useSingleCookieHeader) {
		this.useSingleCookieHeader = useSingleCookieHeader;
	}

	public ODataHttpProxy getHttpProxy() {
		return httpProxy;
	}

	public void setHttpProxy(ODataHttpProxy httpProxy) {
		this.httpProxy = httpProxy;
	}

	/**
	 * ODataConnectionResource.start and stop test this flag. When false, the default, start
	 * creates an idle monitor thread and stop shuts down the monitor and the manager; when true,
	 * both steps are skipped.
	 */
	public boolean isDisableConnectionPooling() {
		return disableConnectionPooling;
	}

	public void setDisableConnectionPooling(boolean disableConnectionPooling) {
		this.disableConnectionPooling = disableConnectionPooling;
	}

	public int getMaxTotalConnections() {
		return maxTotalConnections;
	}

	public void setMaxTotalConnections(int maxTotalConnections) {
		this.maxTotalConnections = maxTotalConnections;
	}

	/**
	 * IdleConnectionMonitorThread copies this value once, in its constructor, so later changes
	 * here do not reach a running monitor.
	 */
	public long getIdleConnectionTimeout() {
		return idleConnectionTimeout;
	}

	public void setIdleConnectionTimeout(long idleConnectionTimeout) {
		this.idleConnectionTimeout = idleConnectionTimeout;
	}

	public int getMaxTotalConnectionPerHost() {
		return maxTotalConnectionPerHost;
	}

	public void setMaxTotalConnectionPerHost(int maxTotalConnectionPerHost) {
		this.maxTotalConnectionPerHost = maxTotalConnectionPerHost;
	}

	public boolean isStaleCheck() {
		return staleCheck;
	}

	public void setStaleCheck(boolean staleCheck) {
		this.staleCheck = staleCheck;
	}

	public ODataIdentity getIdentity() {
		return identity;
	}

	public void setIdentity(ODataIdentity identity) {
		this.identity = identity;
	}

	public ODataSSLClient getSslClient() {
		return sslClient;
	}

	public void setSslClient(ODataSSLClient sslClient) {
		this.sslClient = sslClient;
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}

	public String getAuthenticationMethod() {
		return authenticationMethod;
	}

	public void setAuthenticationMethod(String authenticationMethod) {
		this.authenticationMethod = authenticationMethod;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAccessPosition() {
		return accessPosition;
	}

	public void setAccessPosition(String accessPosition) {
		this.accessPosition = accessPosition;
	}

	public String getAccessTokenName() {
		return accessTokenName;
	}

	public void setAccessTokenName(String accessTokenName) {
		this.accessTokenName = accessTokenName;
	}

	public String getAccessTokenValue() {
		return accessTokenValue;
	}

	public void setAccessTokenValue(String accessTokenValue) {
		this.accessTokenValue = accessTokenValue;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public void setConsumerKey(String consumerKey) {
		this.consumerKey = consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public void setConsumerSecret(String consumerSecret) {
		this.consumerSecret = consumerSecret;
	}

	public String getAccessToken_Auth1() {
		return accessToken_Auth1;
	}

	public void setAccessToken_Auth1(String accessToken_Auth1) {
		this.accessToken_Auth1 = accessToken_Auth1;
	}

	public String getAccessSecret_Auth1() {
		return accessSecret_Auth1;
	}

	public void setAccessSecret_Auth1(String accessSecret_Auth1) {
		this.accessSecret_Auth1 = accessSecret_Auth1;
	}

	public String getSignatureMethod() {
		return signatureMethod;
	}

	public void setSignatureMethod(String signatureMethod) {
		this.signatureMethod = signatureMethod;
	}

	public String getUserName_NT() {
		return userName_NT;
	}

	public void setUserName_NT(String userName_NT) {
		this.userName_NT = userName_NT;
	}

	public String getPassword_NT() {
		return password_NT;
	}

	public void setPassword_NT(String password_NT) {
		this.password_NT = password_NT;
	}

	public String getWorkstation_NT() {
		return workstation_NT;
	}

	public void setWorkstation_NT(String workstation_NT) {
		this.workstation_NT = workstation_NT;
	}

	public String getDomain_NT() {
		return domain_NT;
	}

	public void setDomain_NT(String domain_NT) {
		this.domain_NT = domain_NT;
	}

	/**
	 * @return the connectionTimeout
	 */
	public String getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * @param connectionTimeout the connectionTimeout to set
	 */
	public void setConnectionTimeout(String connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}	
}
