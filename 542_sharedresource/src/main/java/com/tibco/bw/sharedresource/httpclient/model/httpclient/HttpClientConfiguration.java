/*
 * Declares the typed properties of an HTTP client shared-resource configuration: connection-pool
 * limits, redirects, retries, cookies, SSL, proxy, authentication, Hystrix command and thread-pool
 * settings, and service discovery. Each property is a plain getter/setter pair, and no behaviour
 * or defaults are defined here. The TCP host and port are not on this interface; they sit on a
 * nested TcpClientConfiguration reached through getTcpDetails. HttpClientConfigurationValidator in
 * the same package reads these properties and records errors when required values are blank or
 * settings conflict.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient;

import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface HttpClientConfiguration extends SubstitutableObject {
	
	boolean isAcceptRedirect();

	void setAcceptRedirect(boolean value);

	/**
	 * The validator reads the host and port through this nested object and reports their errors
	 * against TCPClientPackage features rather than this package's features.
	 */
	TcpClientConfiguration getTcpDetails();

	void setTcpDetails(TcpClientConfiguration value);

	int getMaxTotalConnections();

	void setMaxTotalConnections(int value);

	int getMaxTotalConnectionsPerHost();

	void setMaxTotalConnectionsPerHost(int value);
	
	boolean isUseSingleThreadConnectionManager();

	void setUseSingleThreadConnectionManager(boolean value);

	/**
	 * The timeout is a bare long whose unit is the separate TimeUnit property below, so the two
	 * must be read together.
	 */
	long getConnectionRetrievalTimeout();

	void setConnectionRetrievalTimeout(long value);

	TimeUnit getConnectionRetrievalTimeUnit();

	void setConnectionRetrievalTimeUnit(TimeUnit value);

	/**
	 * Returns the value of the '<em><b>Thread Pool</b></em>' attribute.
	 */
	String getThreadPool();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#getThreadPool
	 * <em>Thread Pool</em>}' attribute.
	 */
	void setThreadPool(String value);

	/**
	 * The validator reports an error when this and isUseDefaultSSL are both true.
	 */
	boolean isUseSSL();

	void setUseSSL(boolean value);

	/**
	 * For HTTP2, any non-null value here is enough to pass the validator's SSL check, even when
	 * both SSL flags are false.
	 */
	String getSslClient();

	void setSslClient(String value);

	String getHttpProxy();

	void setHttpProxy(String value);

	String getHttpClientVersion();

	void setHttpClientVersion(String value);

	int getRetryCount();

	void setRetryCount(int value);

	boolean isUseSingleCookieHeader();

	void setUseSingleCookieHeader(boolean value);
		
	boolean isCheckThreadPool();

	void setCheckThreadPool(boolean value);
	
	boolean isUseNonPreemptiveAuth();

	void setUseNonPreemptiveAuth(boolean value);

	long getIdleConnectionTimeout();

	void setIdleConnectionTimeout(long value);

	boolean isUseDefaultSSL();

	void setUseDefaultSSL(boolean value);
	
	boolean isLogReqRespTime();

	void setLogReqRespTime(boolean value);
	
	//Hystrix configs
	boolean isEnableHystrix();
	
	void setEnableHystrix(boolean enableHystrix);
	
	/**
	 * When enableHystrix is true, this must be non-blank unless the context reports a substitution
	 * binding for it.
	 */
	String getHystrixCommandName();
	
	void setHystrixCommandName(String hystrixCommandName);
	
	String getCmdExecutionIsolationStrategy();
	
	void setCmdExecutionIsolationStrategy(String cmdExecutionIsolationStrategy);
	
	int getCmdExecutionIsolationTimeout();
	
	void setCmdExecutionIsolationTimeout(int coreSize);
	
	boolean isCmdExecutionTimeoutEnabled();
	
	void setCmdExecutionTimeoutEnabled(boolean isCmdExecutionTimeoutEnabled);
	
	boolean isCmdExecutionIsolationInterruptOnTimeout();
	
	void setCmdExecutionIsolationInterruptOnTimeout(boolean isCmdExecutionIsolationInterruptOnTimeout);
	
	int getCmdExecutionIsolationSemaphoreMaxConcRequests();
	
	void setCmdExecutionIsolationSemaphoreMaxConcRequests(int cmdExecutionIsolationSemaphoreMaxConcRequests);
	
	int getCmdFallbackIsolationSemaphoreMaxConcRequests();
	
	void setCmdFallbackIsolationSemaphoreMaxConcRequests(int cmdFallbackIsolationSemaphoreMaxConcRequests);
	
	boolean isCmdFallbackEnabled();
	
	void setCmdFallbackEnabled(boolean isCmdFallbackEnabled);
	
	boolean isCmdCircuitBreakerEnabled();
	
	void setCmdCircuitBreakerEnabled(boolean isCmdCircuitBreakerEnabled);
	
	int getCmdCircuitBreakerRequestVolumeThreshold();
	
	void setCmdCircuitBreakerRequestVolumeThreshold(int cmdCircuitBreakerRequestVolumeThreshold);
	
	int getCmdCircuitBreakerSleepWindow();
	
	void setCmdCircuitBreakerSleepWindow(int cmdCircuitBreakerSleepWindow);
	
	int getCmdCircuitBreakerErrorThresholdPercentage();
	
	void setCmdCircuitBreakerErrorThresholdPercentage(int cmdCircuitBreakerErrorThresholdPercentage);
	
	boolean isCmdCircuitBreakerForceOpen();
	
	void setCmdCircuitBreakerForceOpen(boolean isCmdCircuitBreakerForceOpen);
	
	/**
	 * The validator checks this against the bucket count below when both are positive: 10000 with
	 * 10 buckets divides evenly and passes, but 10000 with 3 leaves remainder 1 and is reported.
	 */
	int getCmdMetricsRollingStatsTime();
	
	void setCmdMetricsRollingStatsTime(int cmdMetricsRollingStatsTime);
	
	int getCmdMetricsRollingStatsNumBuckets();
	
	void setCmdMetricsRollingStatsNumBuckets(int cmdMetricsRollingStatsNumBuckets);
	
	boolean isCmdMetricsRollingPercentileEnabled();
	
	void setCmdMetricsRollingPercentileEnabled(boolean isCmdMetricsRollingPercentileEnabled);
	
	int getCmdMetricsRollingPercentileTime();
	
	void setCmdMetricsRollingPercentileTime(int cmdMetricsRollingPercentileTime);
	
	int getCmdMetricsRollingPercentileNumBuckets();
	
	void setCmdMetricsRollingPercentileNumBuckets(int cmdMetricsRollingPercentileNumBuckets);
	
	int getCmdMetricsRollingPercentileBucketSize();
	
	void setCmdMetricsRollingPercentileBucketSize(int cmdMetricsRollingPercentileBucketSize);
	
	int getCmdMetricsHealthSnapshotInterval();
	
	void setCmdMetricsHealthSnapshotInterval(int cmdMetricsHealthSnapshotInterval);
	
	boolean isCmdRequestCacheEnabled();
	
	void setCmdRequestCacheEnabled(boolean isCmdRequestCacheEnabled);
	
	boolean isCmdRequestLogEnabled();
	
	void setCmdRequestLogEnabled(boolean isCmdRequestLogEnabled);
	
	int getTpCoreSize();
	
	void setTpCoreSize(int tpCoreSize);
	
	int getTpMaxQueueSize();
	
	void setTpMaxQueueSize(int tpMaxQueueSize);
	
	int getTpQueueSizeRejectionThreshold();
	
	void setTpQueueSizeRejectionThreshold(int tpQueueSizeRejectionThreshold);
	
	int getTpKeepAliveTime();
	
	void setTpKeepAliveTime(int tpKeepAliveTime);
	
	int getTpMetricsRollingStatsTime();
	
	void setTpMetricsRollingStatsTime(int tpMetricsRollingStatsTime);
	
	int getTpMetricsRollingStatsNumBuckets();
	
	void setTpMetricsRollingStatsNumBuckets(int tpMetricsRollingStatsNumBuckets);
	
	boolean isEnableServiceDiscovery();
	void setEnableServiceDiscovery(boolean isEnableServiceDiscovery);
	
	/**
	 * Required non-blank when service discovery is enabled, unless it is bound to a substitution
	 * property.
	 */
	String getSvcDiscServiceName();
	void setSvcDiscServiceName(String svcDiscServcieName);
	
	boolean isSvcDiscEnableCaching();
	void setSvcDiscEnableCaching(boolean isSvcDiscEnableCaching);
	
	int getSvcDiscCacheRefreshInterval();
	void setSvcDiscCacheRefreshInterval(int svcDiscCacheRefreshInterval);
	
	boolean isSvcDiscEnableLoadBalancing();
	void setSvcDiscEnableLoadBalancing(boolean isSvcDiscEnableLoadBalancing);
	
	/**
	 * When true, the validator checks username and password separately, so either one or both can
	 * be reported.
	 */
	boolean isUseKerberosAuthentication();
	void setUseKerberosAuthentication(boolean useKerberosAuthentication);
	
	String getUsername();
	void setUsername(String username);

	String getUserpassword();
	void setUserpassword(String Userpassword);
	
	String getCookiePolicy();
	void setCookiePolicy(String cookiePolicy);
	
	boolean isDisableConnState();
	void setDisableConnState(boolean disableConnState);
	
	/**
	 * The validator matches this with a case-sensitive comparison against "HTTP2"; "http2" or null
	 * skips the HTTP2 SSL check.
	 */
	String getHttpProtocolVersion();
	void setHttpProtocolVersion(String httpProtocolVersion);

	boolean isJwtAuth();
	void setJwtAuth(boolean jwtAuth);

	/**
	 * Required non-blank when isJwtAuth is true, unless the token is bound to a substitution
	 * property.
	 */
	String getJwtToken();
	void setJwtToken(String jwtToken);
}
