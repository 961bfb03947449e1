/*
 * Holds the settings of one HTTP client resource as plain fields and exposes them through the
 * HTTPClientConfiguration interface, so code that builds a client reads all its options from one
 * object. Values are filled in through setters, some public and some visible only inside this
 * package, and most getters return the field unchanged. A few members derive or guard their
 * result: isUseJWT treats an unset flag as false, getScheme picks the protocol from the two SSL
 * flags, and setDisableConnectionState only takes effect once the HttpComponents flag is set, so
 * setHttpComponents must be called first. No setter checks ranges or agreement between related
 * values.
 */
package com.tibco.bw.sharedresource.http.client.runtime;

import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptor;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandConfig;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceClientConfig;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.runtime.ResourceReference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

@SuppressWarnings("restriction")
class HTTPClientConfigurationImpl implements HTTPClientConfiguration {
	private String host;

	private int port;

	private String clientResourceName;

	private String clientId;
	
	private int soLinger;

	private int soTimeout;

	/**
	 * Held as a long while soTimeout is an int, and no unit conversion happens in this class.
	 */
	private long connectionTimeout;

	private boolean acceptRedirect;

	private boolean soReuseAddress;

	private boolean tcpNoDelay;

	private boolean staleCheck;

	private int soBufferSize;

	private boolean useSingleThreadConnectionManager;

	private long connectionRetrievalTimeout;

	private int maxTotalConnections;

	/**
	 * Stored independently of maxTotalConnections, and nothing here keeps it at or below the
	 * total.
	 */
	private int maxTotalConnectionsPerHost;

	/**
	 * Kept as a primitive int although setRetryCount takes an Integer, so it reads as 0 until that
	 * setter runs.
	 */
	private int retryCount;

	private String localSocketAddress;

	/**
	 * These two flags are set independently, so both can be true or both false, and
	 * isHttpComponents also gates setDisableConnectionState.
	 */
	private boolean isHttpComponents;

	private boolean isJettyHttpClient;
	
	private String httpVersion;

	private boolean logReqRespTime = false;

	/**
	 * Returned by getDeploymentUnitName but written by setDeploymentUntitName, so the getter and
	 * setter names differ.
	 */
	private String deploymentUntitName;

	private String deploymentUntitVersion;

	private boolean useSSL;

	private boolean useDefaultSSL;

	private boolean auth;

	private boolean useSingleCookieHeader;

	private boolean useNonPreemptAuth;

	/**
	 * References to other shared resources, whose setters are package-private, so only code in
	 * this package can bind them.
	 */
	private ResourceReference threadPool;

	private ResourceReference sslClient;

	private ResourceReference identity;

	private ResourceReference oauthConfiguration;

	private ResourceReference proxy;

	private ExecutorService defaultThreadPool;

	/**
	 * Final and created empty with the object, and getClientInterceptors hands out this same list,
	 * so callers register interceptors by adding to it directly and every later read sees the
	 * additions.
	 */
	private final List<HttpClientEndpointInterceptor> clientInterceptors = new ArrayList<HttpClientEndpointInterceptor>();

	private long idleConnectionTimeout;
	
	private BWHystrixCommandFactory hystrixCommandFactory;
	
	private BWHystrixCommandConfig hystrixConfig;
	
	private ServiceDiscovery serviceDiscovery;
	
	private ServiceClientConfig serviceClientConfig;
	
	private boolean useKerberosAuthentication;
	
	private String username;
	
	/**
	 * Kept as a char array and returned by getPassword without copying, so changes a caller makes
	 * through the returned array are visible here.
	 */
	private char[] password;
	
	private String cookiePolicy;
	
	/**
	 * Changed only through setDisableConnectionState, which writes it only when the HttpComponents
	 * flag is on.
	 */
	private boolean disableConnState;
	
	private String jwtToken;

	/**
	 * Boxed so that an unset value can be told apart, and it stays null until setUseJWT is called.
	 */
	private Boolean useJWT;
	@Override
	public boolean isUseJWT() {
        // A null flag, from setUseJWT never being called or being given null, is reported as
        // false.
        return useJWT != null ? useJWT.booleanValue() : false;
	}
	
	public void setUseJWT(Boolean useJWT) {
		this.useJWT = useJWT;
	}

	@Override
	public String getJwtToken() {
		return jwtToken;
	}

	public void setJwtToken(String jwtToken) {
		this.jwtToken = jwtToken;
	}

	@Override
	public String getHost() {
		return host;
	}

	public void setHost(final String host) {
		this.host = host;
	}

	@Override
	public int getPort() {
		return port;
	}

	public void setPort(final int port) {
		this.port = port;
	}

	@Override
	public String getClientResourceName() {
		return clientResourceName;
	}

	public void setClientResourceName(final String clientResourceName) {
		this.clientResourceName = clientResourceName;
	}

	@Override
	public int getSoLinger() {
		return soLinger;
	}

	public void setSoLinger(final int soLinger) {
		this.soLinger = soLinger;
	}



	@Override
	public int getSoTimeout() {
		return soTimeout;
	}

	public void setSoTimeout(final int soTimeout) {
		this.soTimeout = soTimeout;
	}

	@Override
	public long getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(final long connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	@Override
	public boolean isAcceptRedirect() {
		return acceptRedirect;
	}

	public void setAcceptRedirect(final boolean acceptRedirect) {
		this.acceptRedirect = acceptRedirect;
	}

	@Override
	public boolean isSoReuseAddress() {
		return soReuseAddress;
	}

	public void setSoReuseAddress(final boolean soReuseAddress) {
		this.soReuseAddress = soReuseAddress;
	}

	@Override
	public boolean isTcpNoDelay() {
		return tcpNoDelay;
	}

	public void setTcpNoDelay(final boolean tcpNoDelay) {
		this.tcpNoDelay = tcpNoDelay;
	}

	@Override
	public boolean isStaleCheck() {
		return staleCheck;
	}

	public void setStaleCheck(final boolean staleCheck) {
		this.staleCheck = staleCheck;
	}

	@Override
	public int getSoBufferSize() {
		return soBufferSize;
	}

	public void setSoBufferSize(final int soBufferSize) {
		this.soBufferSize = soBufferSize;
	}

	@Override
	public boolean isUseSingleThreadConnectionManager() {
		return useSingleThreadConnectionManager;
	}

	public void setUseSingleThreadConnectionManager(final boolean useSingleThreadConnectionManager) {
		this.useSingleThreadConnectionManager = useSingleThreadConnectionManager;
	}

	@Override
	public long getConnectionRetrievalTimeout() {
		return connectionRetrievalTimeout;
	}

	public void setConnectionRetrievalTimeout(final long connectionRetrievalTimeout) {
		this.connectionRetrievalTimeout = connectionRetrievalTimeout;
	}

	@Override
	public int getMaxTotalConnections() {
		return maxTotalConnections;
	}

	public void setMaxTotalConnections(final int maxTotalConnections) {
		this.maxTotalConnections = maxTotalConnections;
	}

	@Override
	public int getMaxTotalConnectionsPerHost() {
		return maxTotalConnectionsPerHost;
	}

	public void setMaxTotalConnectionsPerHost(final int maxTotalConnectionsPerHost) {
		this.maxTotalConnectionsPerHost = maxTotalConnectionsPerHost;
	}

	@Override
	public String getLocalSocketAddress() {
		return localSocketAddress;
	}

	public void setLocalSocketAddress(final String localSocketAddress) {
		this.localSocketAddress = localSocketAddress;
	}

	@Override
	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUseSSL(final boolean useSSL) {
		this.useSSL = useSSL;
	}

	@Override
	public boolean isUseDefaultSSL() {
		return useDefaultSSL;
	}

	public void setUseDefaultSSL(final boolean useDefaultSSL) {
		this.useDefaultSSL = useDefaultSSL;
	}

	@Override
	public String getScheme() {
		// Either SSL flag switches the scheme: useSSL false and useDefaultSSL true gives "https",
		// and only both false gives "http".
		return !isUseSSL() && !isUseDefaultSSL() ? "http" : "https";
	}

	@Override
	public boolean isAuthEnabled() {
		return auth;
	}

	public void setAuthEnabled(final boolean authEnabled) {
		auth = authEnabled;
	}

	@Override
	public ResourceReference getHTTPProxy() {
		return proxy;
	}

	@Override
	public ResourceReference getThreadPool() {
		return threadPool;
	}

	@Override
	public ResourceReference getSSLClient() {
		return sslClient;
	}

	@Override
	public ResourceReference getIdentityResource() {
		return identity;
	}

	@Override
	public ResourceReference getOauthConfiguration() {
		return oauthConfiguration;
	}

	void setThreadPool(final ResourceReference threadPool) {
		this.threadPool = threadPool;
	}

	/**
	 * Named bindProxy rather than a setter, but it only stores the reference that getHTTPProxy
	 * returns.
	 */
	void bindProxy(final ResourceReference proxy) {
		this.proxy = proxy;
	}

	void setSSLClientResource(final ResourceReference sslClient) {
		this.sslClient = sslClient;
	}

	void setIdentityResource(final ResourceReference identity) {
		this.identity = identity;
	}

	void setOauthConfiguration(final ResourceReference oauthConfiguration) {
		this.oauthConfiguration = oauthConfiguration;
	}

	@Override
	public List<HttpClientEndpointInterceptor> getClientInterceptors() {
		return clientInterceptors;
	}

	public void setHttpComponents(final boolean isHttpComponents) {
		this.isHttpComponents = isHttpComponents;
	}

	public void setJettyHttpClient(final boolean isJettyHttpClient) {
		this.isJettyHttpClient = isJettyHttpClient;
	}

	@Override
	public boolean isHttpComponents() {
		return this.isHttpComponents;
	}

	@Override
	public boolean isJettyHttpClient() {
		return this.isJettyHttpClient;
	}

	@Override
	public int getRetryCount() {
		return retryCount;
	}

	@Override
	public boolean isUseSingleCookieHeader() {
		return useSingleCookieHeader;
	}

	/**
	 * Unboxes the argument, so passing null throws a NullPointerException and leaves the previous
	 * count in place.
	 */
	public void setRetryCount(final Integer retryCount) {
		this.retryCount = retryCount.intValue();
	}

	/**
	 * Same unboxing as setRetryCount: a null argument throws NullPointerException, and the
	 * matching getter is isUseSingleCookieHeader.
	 */
	public void setIsUseSingleCookieHeader(final Boolean useSingleCookieHeader) {
		this.useSingleCookieHeader = useSingleCookieHeader.booleanValue();
	}

	@Override
	public ExecutorService getDefaultThreadPool() {
		return defaultThreadPool;
	}

	/**
	 * Stores the executor that getDefaultThreadPool returns, which is separate from the threadPool
	 * resource reference.
	 */
	public void setDefaultThreadPool(final ExecutorService threadPool) {
        this.defaultThreadPool = threadPool;		
	}

	@Override
	public boolean isUseNonPreemptiveAuth() {
		return useNonPreemptAuth;
	}

	public void setIsUseNonPreemptiveAuth(final boolean useNonPreemptAuth) {
		this.useNonPreemptAuth = useNonPreemptAuth;
	}

	@Override
	public long getIdleConnectionTimeout() {
		return this.idleConnectionTimeout;
	}

	public void setIdleConnectionTimeout(final long idleConnectionTimeout) {
		this.idleConnectionTimeout = idleConnectionTimeout;
	}

	@Override
	public String getDeploymentUnitName() {
		return deploymentUntitName;
	}

	@Override
	public String getDeploymentUnitVersion() {
		return deploymentUntitVersion;
	}

	public void setDeploymentUntitName(final String deploymentUntitName) {
		this.deploymentUntitName = deploymentUntitName;
	}

	public void setDeploymentUntitVersion(final String deploymentUntitVersion) {
		this.deploymentUntitVersion = deploymentUntitVersion;
	}

	@Override
	public boolean isLogReqRespTime() {
		return logReqRespTime;
	}

	public void setLogReqRespTime(final boolean logReqRespTime) {
		this.logReqRespTime = logReqRespTime;
	}

	@Override
	public BWHystrixCommandFactory getHystrixCommandFactory() {
		return hystrixCommandFactory;
	}

	/**
	 * Package-private like the other resource setters, while setHystrixConfig beside it is public.
	 */
	void setHystrixCommandFactory(BWHystrixCommandFactory hystrixCommandFactory) {
		this.hystrixCommandFactory = hystrixCommandFactory;
	}

	@Override
	public BWHystrixCommandConfig getHystrixConfig() {
		return hystrixConfig;
	}

	public void setHystrixConfig(BWHystrixCommandConfig hystrixConfig) {
		this.hystrixConfig = hystrixConfig;
	}

	@Override
	public ServiceDiscovery getServiceDiscovery() {
		return serviceDiscovery;
	}

	/**
	 * Read by TransportContextHelper.getDynamicServiceUrl, which throws ServiceNotFoundException
	 * when this is null.
	 */
	public void setServiceDiscovery(ServiceDiscovery serviceDiscovery) {
		this.serviceDiscovery = serviceDiscovery;
	}

	@Override
	public ServiceClientConfig getServiceClientConfig() {
		return serviceClientConfig;
	}

	public void setServiceClientConfig(ServiceClientConfig serviceClientConfig) {
		this.serviceClientConfig = serviceClientConfig;
	}

	@Override
	public boolean isUseKerberosAuthentication() {
		return useKerberosAuthentication;
	}

	public void setUseKerberosAuthentication(boolean useKerberosAuthentication) {
		this.useKerberosAuthentication = useKerberosAuthentication;
	}

	@Override
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public char[] getPassword() {
		return password;
	}

	public void setPassword(char[] password) {
		this.password = password;
	}

	@Override
	public String getCookiePolicy() {
		return cookiePolicy;
	}

	public void setCookiePolicy(String cookiePolicy) {
		this.cookiePolicy = cookiePolicy;
	}

	@Override
	public boolean isDisableConnectionState() {
		return disableConnState;
	}

	public void setDisableConnectionState(boolean disableConnState) {
		// Applied only when isHttpComponents is already true; otherwise the call is ignored and
		// the flag keeps its earlier value, false by default. Example: calling this with true
		// before setHttpComponents(true) leaves isDisableConnectionState false. Clearing the
		// HttpComponents flag later does not reset a value already stored.
		if(isHttpComponents()){
			this.disableConnState = disableConnState;
		}
	}

	@Override
	public String getHttpVersion() {
		return httpVersion;
	}

	public void setHttpVersion(String httpVersion) {
		this.httpVersion = httpVersion;
	}
}
