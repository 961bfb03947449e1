/*
 * Holds the settings for one OData connection as mutable fields, each with a plain getter and
 * setter that do no checking or conversion. The settings cover the endpoint, metadata text,
 * timeouts, redirect, retry and pooling options, proxy, SSL objects, and credentials for several
 * authentication styles. Values stay exactly as set, and the numeric and boolean fields read 0 or
 * false until assigned. ODataClientProxy reads the URL when it is constructed, and reads the
 * authentication method, user name and password when it prepares a CSRF-protected metadata
 * request.
 */
package com.tibco.bw.sharedresource.odata.design;

import com.tibco.bw.odata.client.ODataHttpProxy;
import com.tibco.bw.odata.client.ODataIdentity;
import com.tibco.bw.sharedresource.odata.runtime.ODataSSLClient;

public class HttpClientParam {
	
	/**
	 * Stored as text only; this class does not relate it to url or metaData.
	 */
	private String schema;

	/**
	 * Raw metadata text; nothing in this class parses or checks it.
	 */
	private String metaData;
	
	/**
	 * ODataClientProxy keeps this as its root URI and appends "/$metadata" to it, so a value
	 * ending in "/" produces a double slash in the metadata address.
	 */
	private String url;
	
	/**
	 * Stored as given; no unit or range is enforced here, and it reads 0 until set.
	 */
	private long connectionTimeout;
	
	private String version;
	
	private boolean acceptRedirect;
	
	/**
	 * Accepts any int, including negative values; no bound is applied here.
	 */
	private int retryCount;
	
	private boolean useSingleCookieHeader;
	
	/**
	 * Kept by reference only; the setter neither copies nor validates the object, and the same
	 * holds for identity and sslClient.
	 */
	private ODataHttpProxy httpProxy;
	
	/**
	 * The pooling values below are stored even when pooling is disabled; this class does not
	 * reconcile them with this flag.
	 */
	private boolean disableConnectionPooling;
	
	private int maxTotalConnections;

	private long idleConnectionTimeout;
	
	private int maxTotalConnectionPerHost;
	
	private boolean staleCheck;
	
	/**
	 * An independent flag; nothing here requires identity or sslClient to be set when it is true.
	 */
	private boolean useSSL;

	private ODataIdentity identity;
	
	private ODataSSLClient sslClient;
	
	/**
	 * ODataClientProxy compares this case-insensitively with "Basic Auth" and "NTLM" when CSRF
	 * protection is used, so it must be non-null then, because the comparison calls a method on
	 * it.
	 */
	private String authenticationMethod;
	
	/**
	 * Joined with the password as "user:password" and Base64-encoded into the Basic Authorization
	 * header.
	 */
	private String username;
	
	private String password;
	
	private String accessPosition;
	
	private String accessTokenName;
	
	private String accessTokenValue;
	
	private String consumerKey;
	
	private String consumerSecret;
	
	private String accessToken_Auth1;
	
	private String accessSecret_Auth1;
	
	private String signatureMethod;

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

	public long getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(long connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

}
