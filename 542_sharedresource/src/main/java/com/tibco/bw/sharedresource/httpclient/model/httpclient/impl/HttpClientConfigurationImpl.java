/*
 * Holds one HTTP client's settings as an EMF model object: pool limits, timeouts, SSL, proxy,
 * retry and cookie options, Hystrix command, thread-pool and metrics values, service discovery,
 * and username, password and JWT credentials, plus a contained TCP client configuration. Setters
 * store into protected fields, then hand an old/new pair to eNotify when listeners are present.
 * eGet, eSet, eUnset and eIsSet turn a numeric feature ID into a call to those same accessors or a
 * comparison with the default constants, so code holding only an EObject can copy, reset and
 * inspect each attribute. setTcpDetails, basicSetTcpDetails and eInverseRemove together keep the
 * TCP field and the child's container link in step.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient.impl;

import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * EMF model object holding one HTTP client configuration. It owns a TcpClientConfiguration as a
 * contained child and one field per attribute. Feature IDs 1 to 61 are named by the package constants in
 * every setter and in eGet, eSet, eUnset and eIsSet, and must stay identical across all five
 * places. Each attribute's _EDEFAULT constant sets the initial field value, is what eUnset
 * restores, and is the baseline eIsSet compares against.
 */
public class HttpClientConfigurationImpl extends SubstitutableObjectImpl implements HttpClientConfiguration{
	/**
	 * Default for the redirect flag; because it is false, eIsSet reports this feature as set only
	 * while acceptRedirect is true, and eUnset writes false back through the setter.
	 */
	protected static final boolean ACCEPT_REDIRECT_EDEFAULT = false;
	protected boolean acceptRedirect = ACCEPT_REDIRECT_EDEFAULT;
	/**
	 * Contained TCP client configuration with no default constant; it starts null, and eIsSet
	 * treats any non-null child as set. Assign it only through setTcpDetails so the child's
	 * container link changes together with this field.
	 */
	protected TcpClientConfiguration tcpDetails;
	/**
	 * Pool-wide connection limit default. eIsSet compares the field against this value, so an
	 * explicit setMaxTotalConnections(200) still reads as unset, while 199 or 201 reads as set.
	 */
	protected static final int MAX_TOTAL_CONNECTIONS_EDEFAULT = 200;
	protected int maxTotalConnections = MAX_TOTAL_CONNECTIONS_EDEFAULT;
	/**
	 * Per-host connection limit default; with 20 stored the feature reports unset, and eUnset
	 * restores 20 rather than zero.
	 */
	protected static final int MAX_TOTAL_CONNECTIONS_PER_HOST_EDEFAULT = 20;
	protected int maxTotalConnectionsPerHost = MAX_TOTAL_CONNECTIONS_PER_HOST_EDEFAULT;
	protected static final boolean USE_SINGLE_THREAD_CONNECTION_MANAGER_EDEFAULT = false;
	protected boolean useSingleThreadConnectionManager = USE_SINGLE_THREAD_CONNECTION_MANAGER_EDEFAULT;
	/**
	 * Timeout amount held as a long with no unit of its own; it is read together with
	 * connectionRetrievalTimeUnit, and the default 0L counts as unset.
	 */
	protected static final long CONNECTION_RETRIEVAL_TIMEOUT_EDEFAULT = 0L;
	protected long connectionRetrievalTimeout = CONNECTION_RETRIEVAL_TIMEOUT_EDEFAULT;
	/**
	 * Default unit for the retrieval timeout. Besides seeding the field and serving eUnset, this
	 * constant replaces a null argument in setConnectionRetrievalTimeUnit, so the field does not
	 * become null through that setter.
	 */
	protected static final TimeUnit CONNECTION_RETRIEVAL_TIME_UNIT_EDEFAULT = TimeUnit.SECONDS;
	protected TimeUnit connectionRetrievalTimeUnit = CONNECTION_RETRIEVAL_TIME_UNIT_EDEFAULT;
	/**
	 * Null default for the thread-pool name; because the default is null, eIsSet reports set for
	 * any non-null value, including the empty string.
	 */
	protected static final String THREAD_POOL_EDEFAULT = null;
	protected String threadPool = THREAD_POOL_EDEFAULT;
	protected static final boolean USE_SSL_EDEFAULT = false;
	protected boolean useSSL = USE_SSL_EDEFAULT;
	/**
	 * SSL client reference held as a plain string with a null default, so an empty string still
	 * counts as set in eIsSet.
	 */
	protected static final String SSL_CLIENT_EDEFAULT = null;
	protected String sslClient = SSL_CLIENT_EDEFAULT;
	/**
	 * Proxy reference, another plain string with a null default; the class keeps it as given and
	 * neither resolves nor parses it.
	 */
	protected static final String HTTP_PROXY_EDEFAULT = null;
	protected String httpProxy = HTTP_PROXY_EDEFAULT;
	/**
	 * Client version string, null by default; toString then appends the text null for it.
	 */
	protected static final String HTTP_CLIENT_VERSION_EDEFAULT = null;
	protected String httpClientVersion = HTTP_CLIENT_VERSION_EDEFAULT;
	/**
	 * Retry count default 0; a negative value is stored unchanged and reads as set, since eIsSet
	 * tests only inequality with 0.
	 */
	protected static final int RETRY_COUNT_EDEFAULT = 0;
	protected int retryCount = RETRY_COUNT_EDEFAULT;
	protected static final boolean USE_SINGLE_COOKIE_HEADER_EDEFAULT = false;
	protected boolean useSingleCookieHeader = USE_SINGLE_COOKIE_HEADER_EDEFAULT;
	protected static final boolean CHECK_THREAD_POOL_EDEFAULT = false;
	protected boolean checkThreadPool = CHECK_THREAD_POOL_EDEFAULT;
	protected static final boolean USE_NON_PREEMPTIVE_AUTH_EDEFAULT = false;
	protected boolean useNonPreemptiveAuth = USE_NON_PREEMPTIVE_AUTH_EDEFAULT;
	/**
	 * Idle timeout held as a long whose default 0L marks it unset; unlike the retrieval timeout it
	 * has no companion unit field in this class.
	 */
	protected static final long IDLE_CONNECTION_TIMEOUT_EDEFAULT = 0L;
	protected long idleConnectionTimeout = IDLE_CONNECTION_TIMEOUT_EDEFAULT;
	protected static final boolean USE_DEFAULT_SSL_EDEFAULT = false;
	protected boolean useDefaultSSL = USE_DEFAULT_SSL_EDEFAULT;
	protected static final boolean LOG_REQ_RESP_TIME_EDEFAULT = false;
	protected boolean logReqRespTime = LOG_REQ_RESP_TIME_EDEFAULT;
	protected static final boolean ENABLE_HYSTRIX_EDEFAULT = false;
	protected boolean enableHystrix = ENABLE_HYSTRIX_EDEFAULT;
	/**
	 * Empty-string default, not null. eIsSet compares with equals on this constant, so setting
	 * null makes the feature read as set while setting "" makes it read as unset.
	 */
	protected static final String HYSTRIX_COMMAND_NAME_EDEFAULT = "";
	protected String hystrixCommandName = HYSTRIX_COMMAND_NAME_EDEFAULT;
	/**
	 * Isolation strategy string, also defaulting to the empty string, so the same
	 * null-versus-empty rule applies in eIsSet.
	 */
	protected static final String CMD_EXECUTION_ISOLATION_STRATEGY_EDEFAULT = "";
	protected String cmdExecutionIsolationStrategy = CMD_EXECUTION_ISOLATION_STRATEGY_EDEFAULT;
	/**
	 * Like every other int default from here down to the service-discovery refresh interval, this
	 * is 0, so eIsSet counts any nonzero value, negative ones included, as set.
	 */
	protected static final int CMD_EXECUTION_ISOLATION_TIMEOUT_EDEFAULT = 0;
	protected int cmdExecutionIsolationTimeout = CMD_EXECUTION_ISOLATION_TIMEOUT_EDEFAULT;
	/**
	 * Timeout-enabled flag kept separately from the isolation timeout amount above; neither value
	 * is checked against the other anywhere in this class.
	 */
	protected static final boolean CMD_EXECUTION_TIMEOUT_ENABLED_EDEFAULT = false;
	protected boolean cmdExecutionTimeoutEnabled = CMD_EXECUTION_TIMEOUT_ENABLED_EDEFAULT;
	protected static final boolean CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT_EDEFAULT = false;
	protected boolean cmdExecutionIsolationInterruptOnTimeout = CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT_EDEFAULT;
	protected static final int CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS_EDEFAULT = 0;
	protected int cmdExecutionIsolationSemaphoreMaxConcRequests = CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS_EDEFAULT;
	protected static final int CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS_EDEFAULT = 0;
	protected int cmdFallbackIsolationSemaphoreMaxConcRequests = CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS_EDEFAULT;
	protected static final boolean CMD_FALLBACK_ENABLED_EDEFAULT = false;
	protected boolean cmdFallbackEnabled = CMD_FALLBACK_ENABLED_EDEFAULT;
	protected static final boolean CMD_CIRCUIT_BREAKER_ENABLED_EDEFAULT = false;
	protected boolean cmdCircuitBreakerEnabled = CMD_CIRCUIT_BREAKER_ENABLED_EDEFAULT;
	protected static final int CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD_EDEFAULT = 0;
	protected int cmdCircuitBreakerRequestVolumeThreshold = CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD_EDEFAULT;
	protected static final int CMD_CIRCUIT_BREAKER_SLEEP_WINDOW_EDEFAULT = 0;
	protected int cmdCircuitBreakerSleepWindow = CMD_CIRCUIT_BREAKER_SLEEP_WINDOW_EDEFAULT;
	/**
	 * Error threshold stored as an int with no range check; a value above 100 or below 0 is kept
	 * and reported unchanged.
	 */
	protected static final int CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE_EDEFAULT = 0;
	protected int cmdCircuitBreakerErrorThresholdPercentage = CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE_EDEFAULT;
	protected static final boolean CMD_CIRCUIT_BREAKER_FORCE_OPEN_EDEFAULT = false;
	protected boolean cmdCircuitBreakerForceOpen = CMD_CIRCUIT_BREAKER_FORCE_OPEN_EDEFAULT;
	protected static final int CMD_METRICS_ROLLING_STATS_TIME_EDEFAULT = 0;
	protected int cmdMetricsRollingStatsTime = CMD_METRICS_ROLLING_STATS_TIME_EDEFAULT;
	protected static final int CMD_METRICS_ROLLING_STATS_NUM_BUCKETS_EDEFAULT = 0;
	protected int cmdMetricsRollingStatsNumBuckets = CMD_METRICS_ROLLING_STATS_NUM_BUCKETS_EDEFAULT;
	protected static final boolean CMD_METRICS_ROLLING_PERCENTILE_ENABLED_EDEFAULT = false;
	protected boolean cmdMetricsRollingPercentileEnabled = CMD_METRICS_ROLLING_PERCENTILE_ENABLED_EDEFAULT;
	protected static final int CMD_METRICS_ROLLING_PERCENTILE_TIME_EDEFAULT = 0;
	protected int cmdMetricsRollingPercentileTime = CMD_METRICS_ROLLING_PERCENTILE_TIME_EDEFAULT;
	protected static final int CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS_EDEFAULT = 0;
	protected int cmdMetricsRollingPercentileNumBuckets = CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS_EDEFAULT;
	protected static final int CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE_EDEFAULT = 0;
	protected int cmdMetricsRollingPercentileBucketSize = CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE_EDEFAULT;
	protected static final int CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL_EDEFAULT = 0;
	protected int cmdMetricsHealthSnapshotInterval = CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL_EDEFAULT;
	protected static final boolean CMD_REQUEST_CACHE_ENABLED_EDEFAULT = false;
	protected boolean cmdRequestCacheEnabled = CMD_REQUEST_CACHE_ENABLED_EDEFAULT;
	protected static final boolean CMD_REQUEST_LOG_ENABLED_EDEFAULT = false;
	protected boolean cmdRequestLogEnabled = CMD_REQUEST_LOG_ENABLED_EDEFAULT;
	/**
	 * Thread-pool core size, default 0 like the neighbouring tp values; nothing in this class
	 * relates it to tpMaxQueueSize or tpQueueSizeRejectionThreshold.
	 */
	protected static final int TP_CORE_SIZE_EDEFAULT = 0;
	protected int tpCoreSize = TP_CORE_SIZE_EDEFAULT;
	protected static final int TP_MAX_QUEUE_SIZE_EDEFAULT = 0;
	protected int tpMaxQueueSize = TP_MAX_QUEUE_SIZE_EDEFAULT;
	protected static final int TP_QUEUE_SIZE_REJECTION_THRESHOLD_EDEFAULT = 0;
	protected int tpQueueSizeRejectionThreshold = TP_QUEUE_SIZE_REJECTION_THRESHOLD_EDEFAULT;
	protected static final int TP_KEEP_ALIVE_TIME_EDEFAULT = 0;
	protected int tpKeepAliveTime = TP_KEEP_ALIVE_TIME_EDEFAULT;
	protected static final int TP_METRICS_ROLLING_STATS_TIME_EDEFAULT = 0;
	protected int tpMetricsRollingStatsTime = TP_METRICS_ROLLING_STATS_TIME_EDEFAULT;
	protected static final int TP_METRICS_ROLLING_STATS_NUM_BUCKETS_EDEFAULT = 0;
	protected int tpMetricsRollingStatsNumBuckets = TP_METRICS_ROLLING_STATS_NUM_BUCKETS_EDEFAULT;
	/**
	 * Service-discovery switch; it gates nothing inside this class, and the name, caching and
	 * balancing values below are stored whether it is true or false.
	 */
	protected static final boolean ENABLE_SERVICE_DISCOVERY_EDEFAULT = false;
	protected boolean enableServiceDiscovery = ENABLE_SERVICE_DISCOVERY_EDEFAULT;
	/**
	 * Service name with a null default, so an empty name reads as set in eIsSet.
	 */
	protected static final String SVC_DISC_SERVICE_NAME_EDEFAULT = null;
	protected String svcDiscServiceName = SVC_DISC_SERVICE_NAME_EDEFAULT;
	protected static final boolean SVC_DISC_ENABLE_CACHING_EDEFAULT = false;
	protected boolean svcDiscEnableCaching = SVC_DISC_ENABLE_CACHING_EDEFAULT;
	/**
	 * Refresh interval int, default 0; no unit is stored beside it.
	 */
	protected static final int SVC_DISC_CACHE_REFRESH_INTERVAL_EDEFAULT = 0;
	protected int svcDiscCacheRefreshInterval = SVC_DISC_CACHE_REFRESH_INTERVAL_EDEFAULT;
	protected static final boolean SVC_DISC_ENABLE_LOAD_BALANCING_EDEFAULT = false;
	protected boolean svcDiscEnableLoadBalancing = SVC_DISC_ENABLE_LOAD_BALANCING_EDEFAULT;
	protected static final boolean USE_KERBEROS_AUTHENTICATION_EDEFAULT = false;
	protected boolean useKerberosAuthentication = USE_KERBEROS_AUTHENTICATION_EDEFAULT;
	/**
	 * Username defaults to the empty string while the password below defaults to null, so eUnset
	 * leaves "" in username but null in userpassword, and a null username reads as set.
	 */
	protected static final String USERNAME_EDEFAULT = "";
	protected String username = USERNAME_EDEFAULT;
	/**
	 * Password held as a plain string. toString prints a fixed mask in its place whenever it is
	 * non-null, but getUserpassword, eGet and change notifications all carry the stored value.
	 */
	protected static final String USERPASSWORD_EDEFAULT = null;
	protected String userpassword = USERPASSWORD_EDEFAULT;

	/*Metadata Cookie Policy S*/
	protected static final String COOKIE_POLICY_EDEFAULT = "BEST_MATCH";
	/**
	 * Cookie policy is a free string; the default constant is the only value defined here, and
	 * setCookiePolicy accepts any string, including null, which then reads as set.
	 */
	protected String cookiePolicy = COOKIE_POLICY_EDEFAULT;
	
	/*Metadata Cookie Policy E*/
	
	/*Metadata Client State S*/
	protected static final boolean DISABLE_CONN_STATE_EDEFAULT = false;
	/**
	 * Connection-state flag with a false default; eIsSet reports it only when true.
	 */
	protected boolean disableConnState = DISABLE_CONN_STATE_EDEFAULT;
	
	/*Metadata Client State E*/
	
	/*Metadata Http Protocol S*/
	protected static final String HTTP_PROTOCOL_VERSION_EDEFAULT = "HTTP1";
	/**
	 * Protocol version string whose default is a non-null literal, so both null and any other text
	 * read as set, and eUnset writes that literal back.
	 */
	protected String httpProtocolVersion = HTTP_PROTOCOL_VERSION_EDEFAULT;
	/*Metadata Http Protocol E*/
	
	/*Metadata Jwt Auth S*/
	protected static final boolean JWT_AUTH_EDEFAULT = false;
	/**
	 * JWT switch; like the service-discovery flag it gates nothing here, and the token field is
	 * stored regardless of it.
	 */
	protected boolean jwtAuth = JWT_AUTH_EDEFAULT;
	/*Metadata Jwt Auth E*/
	
	/*Metadata Jwt Token S*/
	protected static final String JWT_TOKEN_EDEFAULT = null;
	/**
	 * Token string with a null default; toString masks it the same way as the password, while
	 * getJwtToken and notifications carry the stored value.
	 */
	protected String jwtToken = JWT_TOKEN_EDEFAULT;
	/*Metadata Jwt Token E*/

	protected HttpClientConfigurationImpl()
	{

	}

	/**
	 * EMF resolves the numeric feature IDs against this EClass. The feature ID constants used throughout this
	 * class assume its feature order.
	 */
	protected EClass eStaticClass()
	{
		return HttpClientPackage.Literals.HTTP_CLIENT_CONFIGURATION;
	}

	
	public boolean isAcceptRedirect()
	{
		return acceptRedirect;
	}

	
	/**
	 * This is the pattern every simple setter here follows. The value is stored first, and a
	 * notification with the previous and stored values is built only when eNotificationRequired
	 * reports a listening adapter. The feature ID, 1, must equal this feature's
	 * case label in the four reflective switches. No range or content check is made, and a
	 * notification is sent even when the value does not change.
	 */
	public void setAcceptRedirect(boolean newAcceptRedirect)
	{
		boolean oldAcceptRedirect = acceptRedirect;
		acceptRedirect = newAcceptRedirect;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ACCEPT_REDIRECT, oldAcceptRedirect, acceptRedirect));
		}
	}
	
	/**
	 * Returns the contained child itself, or null when none is attached; no proxy resolution is
	 * done here.
	 */
	public TcpClientConfiguration getTcpDetails()
	{
		return tcpDetails;
	}

	/**
	 * Writes the field and queues a SET notification without touching the child's container link.
	 * Callers own that bookkeeping: setTcpDetails runs the inverse remove and add first, and
	 * eInverseRemove calls this with null after the child has already detached itself. The
	 * returned chain must be dispatched by the caller.
	 */
	public NotificationChain basicSetTcpDetails(TcpClientConfiguration newTcpDetails, NotificationChain msgs)
	{
		// The previous child is kept so the queued notification carries both the old and the new
		// reference.
		TcpClientConfiguration oldTcpDetails = tcpDetails;
		tcpDetails = newTcpDetails;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TCP_DETAILS, oldTcpDetails, newTcpDetails);
			// When no chain exists yet the notification itself becomes the chain head; otherwise
			// it is appended, so one later dispatch sends the inverse-side events and this SET
			// together.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		// May be null when no listener is attached and the earlier steps produced no events;
		// callers test for null before dispatching.
		return msgs;
	}

	
	
	/**
	 * Replaces the contained TCP child. When the reference differs, the old child is released, the
	 * new one is claimed, the field is written, and every resulting notification is dispatched
	 * once at the end. Passing the current child again changes nothing but still sends a SET with
	 * identical old and new values when listeners are present.
	 */
	public void setTcpDetails(TcpClientConfiguration newTcpDetails) {
		// Reference comparison: an equal but distinct TcpClientConfiguration instance still goes
		// through the full detach and attach path.
		if (newTcpDetails != tcpDetails) {
			NotificationChain msgs = null;
			// Tells the outgoing child it is no longer contained here, using EMF's negative
			// feature offset for a containment reference that has no opposite.
			if (tcpDetails != null)
				msgs = ((InternalEObject)tcpDetails).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TCP_DETAILS, null, msgs);
			// Claims the incoming child for this object; in EMF this also takes it out of any
			// container it had before, which can call back into that container's eInverseRemove.
			if (newTcpDetails != null)
				msgs = ((InternalEObject)newTcpDetails).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TCP_DETAILS, null, msgs);
			// The field is written only after both inverse steps, so the queued events run in
			// detach, attach, set order.
			msgs = basicSetTcpDetails(newTcpDetails, msgs);
			// Events are held until here, so listeners are told only after the field and both
			// container links have been updated.
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TCP_DETAILS, newTcpDetails, newTcpDetails));
	}

	
	public int getMaxTotalConnections()
	{
		return maxTotalConnections;
	}

	
	/**
	 * Stores any int, including zero or negative limits; a re-set to 200 still sends a
	 * notification, yet eIsSet afterwards treats the feature as unset.
	 */
	public void setMaxTotalConnections(int newMaxTotalConnections)
	{
		int oldMaxTotalConnections = maxTotalConnections;
		maxTotalConnections = newMaxTotalConnections;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS, oldMaxTotalConnections, maxTotalConnections));
		}
	}

	
	public int getMaxTotalConnectionsPerHost()
	{
		return maxTotalConnectionsPerHost;
	}

	
	/**
	 * Same pattern for the per-host limit; eUnset calls this with 20.
	 */
	public void setMaxTotalConnectionsPerHost(int newMaxTotalConnectionsPerHost)
	{
		int oldMaxTotalConnectionsPerHost = maxTotalConnectionsPerHost;
		maxTotalConnectionsPerHost = newMaxTotalConnectionsPerHost;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS_PER_HOST, oldMaxTotalConnectionsPerHost, maxTotalConnectionsPerHost));
		}
	}

	
	public boolean isUseSingleThreadConnectionManager()
	{
		return useSingleThreadConnectionManager;
	}

	
	/**
	 * Stores the single-thread connection-manager flag; false is the default and reads as unset.
	 */
	public void setUseSingleThreadConnectionManager(boolean newUseSingleThreadConnectionManager)
	{
		boolean oldUseSingleThreadConnectionManager = useSingleThreadConnectionManager;
		useSingleThreadConnectionManager = newUseSingleThreadConnectionManager;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_THREAD_CONNECTION_MANAGER, oldUseSingleThreadConnectionManager, useSingleThreadConnectionManager));
		}
	}

	
	public long getConnectionRetrievalTimeout()
	{
		return connectionRetrievalTimeout;
	}

	
	/**
	 * Stores the amount only; changing the unit needs a separate setConnectionRetrievalTimeUnit
	 * call, and each call sends its own notification.
	 */
	public void setConnectionRetrievalTimeout(long newConnectionRetrievalTimeout)
	{
		long oldConnectionRetrievalTimeout = connectionRetrievalTimeout;
		connectionRetrievalTimeout = newConnectionRetrievalTimeout;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIMEOUT, oldConnectionRetrievalTimeout, connectionRetrievalTimeout));
		}
	}

	
	public TimeUnit getConnectionRetrievalTimeUnit()
	{
		return connectionRetrievalTimeUnit;
	}

	
	/**
	 * Null stands for the default here: passing null stores SECONDS, and the notification reports
	 * SECONDS as the new value, not null. eSet with a null value therefore has the same effect as
	 * eUnset for this feature.
	 */
	public void setConnectionRetrievalTimeUnit(TimeUnit newConnectionRetrievalTimeUnit)
	{
		TimeUnit oldConnectionRetrievalTimeUnit = connectionRetrievalTimeUnit;
		connectionRetrievalTimeUnit = newConnectionRetrievalTimeUnit == null ? CONNECTION_RETRIEVAL_TIME_UNIT_EDEFAULT : newConnectionRetrievalTimeUnit;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIME_UNIT, oldConnectionRetrievalTimeUnit, connectionRetrievalTimeUnit));
		}
	}

	
	public String getThreadPool()
	{
		return threadPool;
	}

	
	/**
	 * Stores the thread-pool name as given; the flag written by setCheckThreadPool is independent
	 * and is not consulted here.
	 */
	public void setThreadPool(String newThreadPool)
	{
		String oldThreadPool = threadPool;
		threadPool = newThreadPool;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__THREAD_POOL, oldThreadPool, threadPool));
		}
	}

	
	public boolean isUseSSL()
	{
		return useSSL;
	}

	
	public void setUseSSL(boolean newUseSSL)
	{
		boolean oldUseSSL = useSSL;
		useSSL = newUseSSL;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SSL, oldUseSSL, useSSL));
		}
	}

	
	public String getSslClient()
	{
		return sslClient;
	}

	
	/**
	 * Stores the SSL client reference as given, independently of the useSSL and useDefaultSSL
	 * flags; none of the three setters reads the others.
	 */
	public void setSslClient(String newSslClient)
	{
		String oldSslClient = sslClient;
		sslClient = newSslClient;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SSL_CLIENT, oldSslClient, sslClient));
		}
	}

	
	public String getHttpProxy()
	{
		return httpProxy;
	}

	
	/**
	 * Stores the proxy reference string unchanged; null restores the default and reads as unset.
	 */
	public void setHttpProxy(String newHttpProxy)
	{
		String oldHttpProxy = httpProxy;
		httpProxy = newHttpProxy;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROXY, oldHttpProxy, httpProxy));
		}
	}

	
	public String getHttpClientVersion()
	{
		return httpClientVersion;
	}

	
	/**
	 * Stores the version string unchanged; null is the default and reads as unset.
	 */
	public void setHttpClientVersion(String newHttpClientVersion)
	{
		String oldHttpClientVersion = httpClientVersion;
		httpClientVersion = newHttpClientVersion;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_CLIENT_VERSION, oldHttpClientVersion, httpClientVersion));
		}
	}

	
	public int getRetryCount()
	{
		return retryCount;
	}

	
	/**
	 * Stores the retry count without bounds; eUnset writes 0 back.
	 */
	public void setRetryCount(int newRetryCount)
	{
		int oldRetryCount = retryCount;
		retryCount = newRetryCount;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__RETRY_COUNT, oldRetryCount, retryCount));
		}
	}

	
	public boolean isUseSingleCookieHeader()
	{
		return useSingleCookieHeader;
	}

	
	/**
	 * Stores the single-cookie-header flag; false, the default, reads as unset and is what eUnset
	 * writes.
	 */
	public void setUseSingleCookieHeader(boolean newUseSingleCookieHeader)
	{
		boolean oldUseSingleCookieHeader = useSingleCookieHeader;
		useSingleCookieHeader = newUseSingleCookieHeader;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_COOKIE_HEADER, oldUseSingleCookieHeader, useSingleCookieHeader));
		}
	}

	
	public boolean isCheckThreadPool()
	{
		return checkThreadPool;
	}

	
	/**
	 * Stores the check flag only; the threadPool name keeps its value whichever flag value is
	 * given.
	 */
	public void setCheckThreadPool(boolean newCheckThreadPool)
	{
		boolean oldCheckThreadPool = checkThreadPool;
		checkThreadPool = newCheckThreadPool;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CHECK_THREAD_POOL, oldCheckThreadPool, checkThreadPool));
		}
	}

	
	public boolean isUseNonPreemptiveAuth()
	{
		return useNonPreemptiveAuth;
	}

	
	/**
	 * Stores the non-preemptive authentication flag; it is independent of
	 * useKerberosAuthentication and jwtAuth, and no setter here clears one when another is set.
	 */
	public void setUseNonPreemptiveAuth(boolean newUseNonPreemptiveAuth)
	{
		boolean oldUseNonPreemptiveAuth = useNonPreemptiveAuth;
		useNonPreemptiveAuth = newUseNonPreemptiveAuth;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_NON_PREEMPTIVE_AUTH, oldUseNonPreemptiveAuth, useNonPreemptiveAuth));
		}
	}

	
	public long getIdleConnectionTimeout()
	{
		return idleConnectionTimeout;
	}

	
	/**
	 * Stores the idle timeout as a raw long; eUnset writes 0L back.
	 */
	public void setIdleConnectionTimeout(long newIdleConnectionTimeout)
	{
		long oldIdleConnectionTimeout = idleConnectionTimeout;
		idleConnectionTimeout = newIdleConnectionTimeout;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__IDLE_CONNECTION_TIMEOUT, oldIdleConnectionTimeout, idleConnectionTimeout));
		}
	}

	
	public boolean isUseDefaultSSL()
	{
		return useDefaultSSL;
	}

	
	/**
	 * Stores the default-SSL flag; it is not reconciled with useSSL, so both may be true at once.
	 */
	public void setUseDefaultSSL(boolean newUseDefaultSSL)
	{
		boolean oldUseDefaultSSL = useDefaultSSL;
		useDefaultSSL = newUseDefaultSSL;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_DEFAULT_SSL, oldUseDefaultSSL, useDefaultSSL));
		}
	}

	
	public boolean isLogReqRespTime()
	{
		return logReqRespTime;
	}

	
	public void setLogReqRespTime(boolean newLogReqRespTime)
	{
		boolean oldLogReqRespTime = logReqRespTime;
		logReqRespTime = newLogReqRespTime;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__LOG_REQ_RESP_TIME, oldLogReqRespTime, logReqRespTime));
		}
	}

	
	public boolean isEnableHystrix()
	{
		return enableHystrix;
	}

	
	/**
	 * Switches the Hystrix option on or off; the cmd and tp settings keep their values whichever
	 * way it is set.
	 */
	public void setEnableHystrix(boolean newEnableHystrix)
	{
		boolean oldEnableHystrix = enableHystrix;
		enableHystrix = newEnableHystrix;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_HYSTRIX, oldEnableHystrix, enableHystrix));
		}
	}

	
	public String getHystrixCommandName()
	{
		return hystrixCommandName;
	}

	
	/**
	 * Stores the command name as given. Because the default is "", a null here makes eIsSet report
	 * the feature as set, whereas "" makes it unset.
	 */
	public void setHystrixCommandName(String newHystrixCommandName)
	{
		String oldHystrixCommandName = hystrixCommandName;
		hystrixCommandName = newHystrixCommandName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME, oldHystrixCommandName, hystrixCommandName));
		}
	}

	
	public String getCmdExecutionIsolationStrategy()
	{
		return cmdExecutionIsolationStrategy;
	}

	
	/**
	 * The empty-string rule of the command name applies to this strategy string as well.
	 */
	public void setCmdExecutionIsolationStrategy(String newCmdExecutionIsolationStrategy)
	{
		String oldCmdExecutionIsolationStrategy = cmdExecutionIsolationStrategy;
		cmdExecutionIsolationStrategy = newCmdExecutionIsolationStrategy;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_STRATEGY, oldCmdExecutionIsolationStrategy, cmdExecutionIsolationStrategy));
		}
	}

	
	public int getCmdExecutionIsolationTimeout()
	{
		return cmdExecutionIsolationTimeout;
	}

	
	/**
	 * Stores the isolation timeout int; cmdExecutionTimeoutEnabled is a separate flag that no
	 * setter here consults.
	 */
	public void setCmdExecutionIsolationTimeout(int newCmdExecutionIsolationTimeout)
	{
		int oldCmdExecutionIsolationTimeout = cmdExecutionIsolationTimeout;
		cmdExecutionIsolationTimeout = newCmdExecutionIsolationTimeout;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_TIMEOUT, oldCmdExecutionIsolationTimeout, cmdExecutionIsolationTimeout));
		}
	}

	
	public boolean isCmdExecutionTimeoutEnabled()
	{
		return cmdExecutionTimeoutEnabled;
	}

	
	/**
	 * Stores the timeout-enabled flag; cmdExecutionIsolationTimeout keeps its value when this is
	 * turned off.
	 */
	public void setCmdExecutionTimeoutEnabled(boolean newCmdExecutionTimeoutEnabled)
	{
		boolean oldCmdExecutionTimeoutEnabled = cmdExecutionTimeoutEnabled;
		cmdExecutionTimeoutEnabled = newCmdExecutionTimeoutEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_TIMEOUT_ENABLED, oldCmdExecutionTimeoutEnabled, cmdExecutionTimeoutEnabled));
		}
	}

	
	public boolean isCmdExecutionIsolationInterruptOnTimeout()
	{
		return cmdExecutionIsolationInterruptOnTimeout;
	}

	
	public void setCmdExecutionIsolationInterruptOnTimeout(boolean newCmdExecutionIsolationInterruptOnTimeout)
	{
		boolean oldCmdExecutionIsolationInterruptOnTimeout = cmdExecutionIsolationInterruptOnTimeout;
		cmdExecutionIsolationInterruptOnTimeout = newCmdExecutionIsolationInterruptOnTimeout;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT, oldCmdExecutionIsolationInterruptOnTimeout, cmdExecutionIsolationInterruptOnTimeout));
		}
	}

	
	public int getCmdExecutionIsolationSemaphoreMaxConcRequests()
	{
		return cmdExecutionIsolationSemaphoreMaxConcRequests;
	}

	
	public void setCmdExecutionIsolationSemaphoreMaxConcRequests(int newCmdExecutionIsolationSemaphoreMaxConcRequests)
	{
		int oldCmdExecutionIsolationSemaphoreMaxConcRequests = cmdExecutionIsolationSemaphoreMaxConcRequests;
		cmdExecutionIsolationSemaphoreMaxConcRequests = newCmdExecutionIsolationSemaphoreMaxConcRequests;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS, oldCmdExecutionIsolationSemaphoreMaxConcRequests, cmdExecutionIsolationSemaphoreMaxConcRequests));
		}
	}

	
	public int getCmdFallbackIsolationSemaphoreMaxConcRequests()
	{
		return cmdFallbackIsolationSemaphoreMaxConcRequests;
	}

	
	/**
	 * Stores the fallback semaphore limit; it is independent of the execution semaphore limit and
	 * of cmdFallbackEnabled.
	 */
	public void setCmdFallbackIsolationSemaphoreMaxConcRequests(int newCmdFallbackIsolationSemaphoreMaxConcRequests)
	{
		int oldCmdFallbackIsolationSemaphoreMaxConcRequests = cmdFallbackIsolationSemaphoreMaxConcRequests;
		cmdFallbackIsolationSemaphoreMaxConcRequests = newCmdFallbackIsolationSemaphoreMaxConcRequests;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS, oldCmdFallbackIsolationSemaphoreMaxConcRequests, cmdFallbackIsolationSemaphoreMaxConcRequests));
		}
	}

	
	public boolean isCmdFallbackEnabled()
	{
		return cmdFallbackEnabled;
	}

	
	public void setCmdFallbackEnabled(boolean newCmdFallbackEnabled)
	{
		boolean oldCmdFallbackEnabled = cmdFallbackEnabled;
		cmdFallbackEnabled = newCmdFallbackEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ENABLED, oldCmdFallbackEnabled, cmdFallbackEnabled));
		}
	}

	
	public boolean isCmdCircuitBreakerEnabled()
	{
		return cmdCircuitBreakerEnabled;
	}

	
	/**
	 * Stores the circuit-breaker flag; the threshold, sleep-window and force-open values keep
	 * their values whatever it is set to.
	 */
	public void setCmdCircuitBreakerEnabled(boolean newCmdCircuitBreakerEnabled)
	{
		boolean oldCmdCircuitBreakerEnabled = cmdCircuitBreakerEnabled;
		cmdCircuitBreakerEnabled = newCmdCircuitBreakerEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ENABLED, oldCmdCircuitBreakerEnabled, cmdCircuitBreakerEnabled));
		}
	}

	
	public int getCmdCircuitBreakerRequestVolumeThreshold()
	{
		return cmdCircuitBreakerRequestVolumeThreshold;
	}

	
	public void setCmdCircuitBreakerRequestVolumeThreshold(int newCmdCircuitBreakerRequestVolumeThreshold)
	{
		int oldCmdCircuitBreakerRequestVolumeThreshold = cmdCircuitBreakerRequestVolumeThreshold;
		cmdCircuitBreakerRequestVolumeThreshold = newCmdCircuitBreakerRequestVolumeThreshold;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD, oldCmdCircuitBreakerRequestVolumeThreshold, cmdCircuitBreakerRequestVolumeThreshold));
		}
	}

	
	public int getCmdCircuitBreakerSleepWindow()
	{
		return cmdCircuitBreakerSleepWindow;
	}

	
	public void setCmdCircuitBreakerSleepWindow(int newCmdCircuitBreakerSleepWindow)
	{
		int oldCmdCircuitBreakerSleepWindow = cmdCircuitBreakerSleepWindow;
		cmdCircuitBreakerSleepWindow = newCmdCircuitBreakerSleepWindow;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_SLEEP_WINDOW, oldCmdCircuitBreakerSleepWindow, cmdCircuitBreakerSleepWindow));
		}
	}

	
	public int getCmdCircuitBreakerErrorThresholdPercentage()
	{
		return cmdCircuitBreakerErrorThresholdPercentage;
	}

	
	/**
	 * Accepts any int, so values outside 0 to 100 are stored as given.
	 */
	public void setCmdCircuitBreakerErrorThresholdPercentage(int newCmdCircuitBreakerErrorThresholdPercentage)
	{
		int oldCmdCircuitBreakerErrorThresholdPercentage = cmdCircuitBreakerErrorThresholdPercentage;
		cmdCircuitBreakerErrorThresholdPercentage = newCmdCircuitBreakerErrorThresholdPercentage;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE, oldCmdCircuitBreakerErrorThresholdPercentage, cmdCircuitBreakerErrorThresholdPercentage));
		}
	}

	
	public boolean isCmdCircuitBreakerForceOpen()
	{
		return cmdCircuitBreakerForceOpen;
	}

	
	/**
	 * Stores the force-open flag; no setter here checks it against cmdCircuitBreakerEnabled.
	 */
	public void setCmdCircuitBreakerForceOpen(boolean newCmdCircuitBreakerForceOpen)
	{
		boolean oldCmdCircuitBreakerForceOpen = cmdCircuitBreakerForceOpen;
		cmdCircuitBreakerForceOpen = newCmdCircuitBreakerForceOpen;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_FORCE_OPEN, oldCmdCircuitBreakerForceOpen, cmdCircuitBreakerForceOpen));
		}
	}

	
	public int getCmdMetricsRollingStatsTime()
	{
		return cmdMetricsRollingStatsTime;
	}

	
	/**
	 * Stores the rolling statistics time as an int with no unit field of its own; the bucket count
	 * is set separately and not checked against it.
	 */
	public void setCmdMetricsRollingStatsTime(int newCmdMetricsRollingStatsTime)
	{
		int oldCmdMetricsRollingStatsTime = cmdMetricsRollingStatsTime;
		cmdMetricsRollingStatsTime = newCmdMetricsRollingStatsTime;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_TIME, oldCmdMetricsRollingStatsTime, cmdMetricsRollingStatsTime));
		}
	}

	
	public int getCmdMetricsRollingStatsNumBuckets()
	{
		return cmdMetricsRollingStatsNumBuckets;
	}

	
	public void setCmdMetricsRollingStatsNumBuckets(int newCmdMetricsRollingStatsNumBuckets)
	{
		int oldCmdMetricsRollingStatsNumBuckets = cmdMetricsRollingStatsNumBuckets;
		cmdMetricsRollingStatsNumBuckets = newCmdMetricsRollingStatsNumBuckets;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_NUM_BUCKETS, oldCmdMetricsRollingStatsNumBuckets, cmdMetricsRollingStatsNumBuckets));
		}
	}

	
	public boolean isCmdMetricsRollingPercentileEnabled()
	{
		return cmdMetricsRollingPercentileEnabled;
	}

	
	public void setCmdMetricsRollingPercentileEnabled(boolean newCmdMetricsRollingPercentileEnabled)
	{
		boolean oldCmdMetricsRollingPercentileEnabled = cmdMetricsRollingPercentileEnabled;
		cmdMetricsRollingPercentileEnabled = newCmdMetricsRollingPercentileEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_ENABLED, oldCmdMetricsRollingPercentileEnabled, cmdMetricsRollingPercentileEnabled));
		}
	}

	
	public int getCmdMetricsRollingPercentileTime()
	{
		return cmdMetricsRollingPercentileTime;
	}

	
	/**
	 * Stores the percentile window time; the percentile bucket count and bucket size are separate
	 * fields, and no product or divisibility check ties them together.
	 */
	public void setCmdMetricsRollingPercentileTime(int newCmdMetricsRollingPercentileTime)
	{
		int oldCmdMetricsRollingPercentileTime = cmdMetricsRollingPercentileTime;
		cmdMetricsRollingPercentileTime = newCmdMetricsRollingPercentileTime;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_TIME, oldCmdMetricsRollingPercentileTime, cmdMetricsRollingPercentileTime));
		}
	}

	
	public int getCmdMetricsRollingPercentileNumBuckets()
	{
		return cmdMetricsRollingPercentileNumBuckets;
	}

	
	public void setCmdMetricsRollingPercentileNumBuckets(int newCmdMetricsRollingPercentileNumBuckets)
	{
		int oldCmdMetricsRollingPercentileNumBuckets = cmdMetricsRollingPercentileNumBuckets;
		cmdMetricsRollingPercentileNumBuckets = newCmdMetricsRollingPercentileNumBuckets;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS, oldCmdMetricsRollingPercentileNumBuckets, cmdMetricsRollingPercentileNumBuckets));
		}
	}

	
	public int getCmdMetricsRollingPercentileBucketSize()
	{
		return cmdMetricsRollingPercentileBucketSize;
	}

	
	public void setCmdMetricsRollingPercentileBucketSize(int newCmdMetricsRollingPercentileBucketSize)
	{
		int oldCmdMetricsRollingPercentileBucketSize = cmdMetricsRollingPercentileBucketSize;
		cmdMetricsRollingPercentileBucketSize = newCmdMetricsRollingPercentileBucketSize;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE, oldCmdMetricsRollingPercentileBucketSize, cmdMetricsRollingPercentileBucketSize));
		}
	}

	
	public int getCmdMetricsHealthSnapshotInterval()
	{
		return cmdMetricsHealthSnapshotInterval;
	}

	
	public void setCmdMetricsHealthSnapshotInterval(int newCmdMetricsHealthSnapshotInterval)
	{
		int oldCmdMetricsHealthSnapshotInterval = cmdMetricsHealthSnapshotInterval;
		cmdMetricsHealthSnapshotInterval = newCmdMetricsHealthSnapshotInterval;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL, oldCmdMetricsHealthSnapshotInterval, cmdMetricsHealthSnapshotInterval));
		}
	}

	
	public boolean isCmdRequestCacheEnabled()
	{
		return cmdRequestCacheEnabled;
	}

	
	public void setCmdRequestCacheEnabled(boolean newCmdRequestCacheEnabled)
	{
		boolean oldCmdRequestCacheEnabled = cmdRequestCacheEnabled;
		cmdRequestCacheEnabled = newCmdRequestCacheEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_CACHE_ENABLED, oldCmdRequestCacheEnabled, cmdRequestCacheEnabled));
		}
	}

	
	public boolean isCmdRequestLogEnabled()
	{
		return cmdRequestLogEnabled;
	}

	
	public void setCmdRequestLogEnabled(boolean newCmdRequestLogEnabled)
	{
		boolean oldCmdRequestLogEnabled = cmdRequestLogEnabled;
		cmdRequestLogEnabled = newCmdRequestLogEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_LOG_ENABLED, oldCmdRequestLogEnabled, cmdRequestLogEnabled));
		}
	}

	
	public int getTpCoreSize()
	{
		return tpCoreSize;
	}

	
	public void setTpCoreSize(int newTpCoreSize)
	{
		int oldTpCoreSize = tpCoreSize;
		tpCoreSize = newTpCoreSize;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_CORE_SIZE, oldTpCoreSize, tpCoreSize));
		}
	}

	
	public int getTpMaxQueueSize()
	{
		return tpMaxQueueSize;
	}

	
	/**
	 * Stores the maximum queue size; 0, the default, reads as unset, and eUnset writes 0 back.
	 */
	public void setTpMaxQueueSize(int newTpMaxQueueSize)
	{
		int oldTpMaxQueueSize = tpMaxQueueSize;
		tpMaxQueueSize = newTpMaxQueueSize;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_MAX_QUEUE_SIZE, oldTpMaxQueueSize, tpMaxQueueSize));
		}
	}

	
	public int getTpQueueSizeRejectionThreshold()
	{
		return tpQueueSizeRejectionThreshold;
	}

	
	public void setTpQueueSizeRejectionThreshold(int newTpQueueSizeRejectionThreshold)
	{
		int oldTpQueueSizeRejectionThreshold = tpQueueSizeRejectionThreshold;
		tpQueueSizeRejectionThreshold = newTpQueueSizeRejectionThreshold;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_QUEUE_SIZE_REJECTION_THRESHOLD, oldTpQueueSizeRejectionThreshold, tpQueueSizeRejectionThreshold));
		}
	}

	
	public int getTpKeepAliveTime()
	{
		return tpKeepAliveTime;
	}

	
	/**
	 * Stores the keep-alive time as an int; no unit is kept beside it.
	 */
	public void setTpKeepAliveTime(int newTpKeepAliveTime)
	{
		int oldTpKeepAliveTime = tpKeepAliveTime;
		tpKeepAliveTime = newTpKeepAliveTime;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_KEEP_ALIVE_TIME, oldTpKeepAliveTime, tpKeepAliveTime));
		}
	}

	
	public int getTpMetricsRollingStatsTime()
	{
		return tpMetricsRollingStatsTime;
	}

	
	public void setTpMetricsRollingStatsTime(int newTpMetricsRollingStatsTime)
	{
		int oldTpMetricsRollingStatsTime = tpMetricsRollingStatsTime;
		tpMetricsRollingStatsTime = newTpMetricsRollingStatsTime;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_TIME, oldTpMetricsRollingStatsTime, tpMetricsRollingStatsTime));
		}
	}

	
	public int getTpMetricsRollingStatsNumBuckets()
	{
		return tpMetricsRollingStatsNumBuckets;
	}

	
	public void setTpMetricsRollingStatsNumBuckets(int newTpMetricsRollingStatsNumBuckets)
	{
		int oldTpMetricsRollingStatsNumBuckets = tpMetricsRollingStatsNumBuckets;
		tpMetricsRollingStatsNumBuckets = newTpMetricsRollingStatsNumBuckets;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_NUM_BUCKETS, oldTpMetricsRollingStatsNumBuckets, tpMetricsRollingStatsNumBuckets));
		}
	}

	
	public boolean isEnableServiceDiscovery()
	{
		return enableServiceDiscovery;
	}

	
	public void setEnableServiceDiscovery(boolean newEnableServiceDiscovery)
	{
		boolean oldEnableServiceDiscovery = enableServiceDiscovery;
		enableServiceDiscovery = newEnableServiceDiscovery;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_SERVICE_DISCOVERY, oldEnableServiceDiscovery, enableServiceDiscovery));
		}
	}

	
	public String getSvcDiscServiceName()
	{
		return svcDiscServiceName;
	}

	
	/**
	 * Stores the service name; an empty string reads as set because the default is null.
	 */
	public void setSvcDiscServiceName(String newSvcDiscServiceName)
	{
		String oldSvcDiscServiceName = svcDiscServiceName;
		svcDiscServiceName = newSvcDiscServiceName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME, oldSvcDiscServiceName, svcDiscServiceName));
		}
	}

	
	public boolean isSvcDiscEnableCaching()
	{
		return svcDiscEnableCaching;
	}

	
	/**
	 * Stores the caching flag; svcDiscCacheRefreshInterval keeps its value whether caching is on
	 * or off.
	 */
	public void setSvcDiscEnableCaching(boolean newSvcDiscEnableCaching)
	{
		boolean oldSvcDiscEnableCaching = svcDiscEnableCaching;
		svcDiscEnableCaching = newSvcDiscEnableCaching;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_CACHING, oldSvcDiscEnableCaching, svcDiscEnableCaching));
		}
	}

	
	public int getSvcDiscCacheRefreshInterval()
	{
		return svcDiscCacheRefreshInterval;
	}

	
	public void setSvcDiscCacheRefreshInterval(int newSvcDiscCacheRefreshInterval)
	{
		int oldSvcDiscCacheRefreshInterval = svcDiscCacheRefreshInterval;
		svcDiscCacheRefreshInterval = newSvcDiscCacheRefreshInterval;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_CACHE_REFRESH_INTERVAL, oldSvcDiscCacheRefreshInterval, svcDiscCacheRefreshInterval));
		}
	}

	
	public boolean isSvcDiscEnableLoadBalancing()
	{
		return svcDiscEnableLoadBalancing;
	}

	
	/**
	 * Stores the load-balancing flag in the usual store-then-notify order; false reads as unset.
	 */
	public void setSvcDiscEnableLoadBalancing(boolean newSvcDiscEnableLoadBalancing)
	{
		boolean oldSvcDiscEnableLoadBalancing = svcDiscEnableLoadBalancing;
		svcDiscEnableLoadBalancing = newSvcDiscEnableLoadBalancing;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_LOAD_BALANCING, oldSvcDiscEnableLoadBalancing, svcDiscEnableLoadBalancing));
		}
	}

	
	public boolean isUseKerberosAuthentication()
	{
		return useKerberosAuthentication;
	}

	
	/**
	 * Stores the Kerberos flag; username and userpassword keep their values regardless of it.
	 */
	public void setUseKerberosAuthentication(boolean newUseKerberosAuthentication)
	{
		boolean oldUseKerberosAuthentication = useKerberosAuthentication;
		useKerberosAuthentication = newUseKerberosAuthentication;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_KERBEROS_AUTHENTICATION, oldUseKerberosAuthentication, useKerberosAuthentication));
		}
	}

	
	public String getUsername()
	{
		return username;
	}

	
	/**
	 * Stores the username; null is accepted and, since the default is "", reads as set until
	 * eUnset writes "" back.
	 */
	public void setUsername(String newUsername)
	{
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERNAME, oldUsername, username));
		}
	}

	
	public String getUserpassword()
	{
		return userpassword;
	}

	
	/**
	 * Stores the password unchanged. When listeners are present, both the previous and the new
	 * plain values travel in the notification.
	 */
	public void setUserpassword(String newUserpassword)
	{
		String oldUserpassword = userpassword;
		userpassword = newUserpassword;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERPASSWORD, oldUserpassword, userpassword));
		}
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#getCookiePolicy()
	 **/
	public String getCookiePolicy(){
		return cookiePolicy;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#setCookiePolicy(String)
	 **/
	public void setCookiePolicy(String newCookiePolicy){
		// Same store-then-notify order as the other setters; any string is accepted, including
		// null, which eIsSet then reports as set.
		String cookiePolicyOld = this.cookiePolicy;
		cookiePolicy = newCookiePolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					HttpClientPackage.HTTP_CLIENT_CONFIGURATION__COOKIE_POLICY, cookiePolicyOld,
					cookiePolicy));
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#isDisableConnState()
	 **/
	public boolean isDisableConnState(){
		return disableConnState;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#setDisableConnState(boolean)
	 **/
	public void setDisableConnState(final boolean newDisableConnState) {
		// Stores the flag and notifies under DISABLE_CONN_STATE; false is the default and reads as
		// unset.
		boolean disableConnStateOld = this.disableConnState;
		disableConnState = newDisableConnState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					HttpClientPackage.HTTP_CLIENT_CONFIGURATION__DISABLE_CONN_STATE, disableConnStateOld,
					disableConnState));
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#getHttpProtocolVersion()
	 **/
	public String getHttpProtocolVersion(){
		return httpProtocolVersion ;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#setHttpProtocolVersion(String)
	 **/
	public void setHttpProtocolVersion(String newHttpProtocolVersion){
		// Stores the protocol version unchanged; null or any text other than the default literal
		// reads as set.
		String httpProtocolVersionOld = this.httpProtocolVersion ;
		httpProtocolVersion = newHttpProtocolVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROTOCOL_VERSION, httpProtocolVersionOld,
					httpProtocolVersion));
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#isJwtAuth()
	 **/
	public boolean isJwtAuth(){
		return jwtAuth;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#setJwtAuth(boolean)
	 **/
	public void setJwtAuth(final boolean newJwtAuth) {
		// Stores the JWT flag only; the token field is not cleared when the flag is turned off.
		boolean jwtAuthOld = this.jwtAuth;
		jwtAuth = newJwtAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_AUTH, jwtAuthOld,
					jwtAuth));
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#getJwtToken()
	 **/
	public String getJwtToken(){
		return jwtToken;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration#setJwtToken(String)
	 **/
	public void setJwtToken(String newJwtToken) {
		// Stores the token unchanged; notifications carry the previous and new plain values, and
		// only toString masks them.
		String jwtTokenOld = this.jwtToken;
		jwtToken = newJwtToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_TOKEN, jwtTokenOld,
					jwtToken));
	}
	
	/**
	 * Called by EMF when the other end of a link to this object goes away, for instance when the
	 * TCP child is moved into another container. For the TCP feature it clears the field through
	 * basicSetTcpDetails only, without calling back into the child, which has already updated its
	 * own side.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// tcpDetails
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TCP_DETAILS:
				// Returns the chain with this SET appended, so the caller dispatches it along with
				// its own events.
				return basicSetTcpDetails(null, msgs);
		}
		// Other feature IDs are left to the superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	
	/**
	 * Maps a feature ID to its getter. Primitive results are boxed, so booleans come back as
	 * Boolean, ints as Integer and the two timeouts as Long; callers casting them must use those
	 * wrapper types. The resolve and coreType flags are not used for any feature handled here.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// feature ids follow the attribute order of HttpClientConfiguration
		switch (featureID) {
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ACCEPT_REDIRECT:
				return isAcceptRedirect();
			// Returns the child object itself, not a copy.
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TCP_DETAILS:
				return getTcpDetails();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS:
				return getMaxTotalConnections();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS_PER_HOST:
				return getMaxTotalConnectionsPerHost();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_THREAD_CONNECTION_MANAGER:
				return isUseSingleThreadConnectionManager();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIMEOUT:
				// Boxed as Long, so eSet for this feature must in turn be given a Long.
				return getConnectionRetrievalTimeout();
			// After a null was passed to the setter this returns SECONDS, not null.
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIME_UNIT:
				return getConnectionRetrievalTimeUnit();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__THREAD_POOL:
				return getThreadPool();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SSL:
				return isUseSSL();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SSL_CLIENT:
				return getSslClient();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROXY:
				return getHttpProxy();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_CLIENT_VERSION:
				return getHttpClientVersion();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__RETRY_COUNT:
				return getRetryCount();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_COOKIE_HEADER:
				return isUseSingleCookieHeader();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CHECK_THREAD_POOL:
				return isCheckThreadPool();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_NON_PREEMPTIVE_AUTH:
				return isUseNonPreemptiveAuth();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__IDLE_CONNECTION_TIMEOUT:
				return getIdleConnectionTimeout();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_DEFAULT_SSL:
				return isUseDefaultSSL();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__LOG_REQ_RESP_TIME:
				return isLogReqRespTime();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_HYSTRIX:
				return isEnableHystrix();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME:
				return getHystrixCommandName();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_STRATEGY:
				return getCmdExecutionIsolationStrategy();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_TIMEOUT:
				return getCmdExecutionIsolationTimeout();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_TIMEOUT_ENABLED:
				return isCmdExecutionTimeoutEnabled();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT:
				return isCmdExecutionIsolationInterruptOnTimeout();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS:
				return getCmdExecutionIsolationSemaphoreMaxConcRequests();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS:
				return getCmdFallbackIsolationSemaphoreMaxConcRequests();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ENABLED:
				return isCmdFallbackEnabled();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ENABLED:
				return isCmdCircuitBreakerEnabled();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD:
				return getCmdCircuitBreakerRequestVolumeThreshold();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_SLEEP_WINDOW:
				return getCmdCircuitBreakerSleepWindow();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE:
				return getCmdCircuitBreakerErrorThresholdPercentage();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_FORCE_OPEN:
				return isCmdCircuitBreakerForceOpen();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_TIME:
				return getCmdMetricsRollingStatsTime();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_NUM_BUCKETS:
				return getCmdMetricsRollingStatsNumBuckets();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_ENABLED:
				return isCmdMetricsRollingPercentileEnabled();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_TIME:
				return getCmdMetricsRollingPercentileTime();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS:
				return getCmdMetricsRollingPercentileNumBuckets();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE:
				return getCmdMetricsRollingPercentileBucketSize();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL:
				return getCmdMetricsHealthSnapshotInterval();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_CACHE_ENABLED:
				return isCmdRequestCacheEnabled();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_LOG_ENABLED:
				return isCmdRequestLogEnabled();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_CORE_SIZE:
				return getTpCoreSize();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_MAX_QUEUE_SIZE:
				return getTpMaxQueueSize();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_QUEUE_SIZE_REJECTION_THRESHOLD:
				return getTpQueueSizeRejectionThreshold();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_KEEP_ALIVE_TIME:
				return getTpKeepAliveTime();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_TIME:
				return getTpMetricsRollingStatsTime();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_NUM_BUCKETS:
				return getTpMetricsRollingStatsNumBuckets();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_SERVICE_DISCOVERY:
				return isEnableServiceDiscovery();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME:
				return getSvcDiscServiceName();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_CACHING:
				return isSvcDiscEnableCaching();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_CACHE_REFRESH_INTERVAL:
				return getSvcDiscCacheRefreshInterval();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_LOAD_BALANCING:
				return isSvcDiscEnableLoadBalancing();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_KERBEROS_AUTHENTICATION:
				return isUseKerberosAuthentication();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERNAME:
				return getUsername();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERPASSWORD:
				return getUserpassword();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__COOKIE_POLICY:
				return getCookiePolicy();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__DISABLE_CONN_STATE:
				return isDisableConnState();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROTOCOL_VERSION:
				return getHttpProtocolVersion();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_AUTH:
				return isJwtAuth();
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_TOKEN:
				return getJwtToken();
		}
		// IDs not matched above are answered by the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	
	/**
	 * Reflective write: each case casts newValue to the wrapper type eGet returns and calls the
	 * typed setter, so notifications and the TCP container handling run exactly as for a direct
	 * call. A wrong wrapper type, such as an Integer for a long timeout, throws
	 * ClassCastException, and null for a primitive feature throws NullPointerException on
	 * unboxing.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ACCEPT_REDIRECT:
				// Unboxing happens here, so newValue must be a non-null Boolean.
				setAcceptRedirect((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TCP_DETAILS:
				// Null is allowed and detaches the current child through setTcpDetails.
				setTcpDetails((TcpClientConfiguration)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS:
				// Requires an Integer; a Long or String throws ClassCastException before the
				// setter runs.
				setMaxTotalConnections((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS_PER_HOST:
				setMaxTotalConnectionsPerHost((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_THREAD_CONNECTION_MANAGER:
				setUseSingleThreadConnectionManager((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIMEOUT:
				// Requires a Long; an Integer such as 30 fails the cast, whereas 30L is stored.
				setConnectionRetrievalTimeout((Long)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIME_UNIT:
				// Null is accepted and becomes SECONDS inside the setter.
				setConnectionRetrievalTimeUnit((TimeUnit)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__THREAD_POOL:
				// String features accept null and store it, and eIsSet later compares it against
				// that feature's own default.
				setThreadPool((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SSL:
				setUseSSL((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SSL_CLIENT:
				setSslClient((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROXY:
				setHttpProxy((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_CLIENT_VERSION:
				setHttpClientVersion((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__RETRY_COUNT:
				setRetryCount((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_COOKIE_HEADER:
				setUseSingleCookieHeader((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CHECK_THREAD_POOL:
				setCheckThreadPool((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_NON_PREEMPTIVE_AUTH:
				setUseNonPreemptiveAuth((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__IDLE_CONNECTION_TIMEOUT:
				setIdleConnectionTimeout((Long)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_DEFAULT_SSL:
				setUseDefaultSSL((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__LOG_REQ_RESP_TIME:
				setLogReqRespTime((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_HYSTRIX:
				setEnableHystrix((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME:
				setHystrixCommandName((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_STRATEGY:
				setCmdExecutionIsolationStrategy((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_TIMEOUT:
				setCmdExecutionIsolationTimeout((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_TIMEOUT_ENABLED:
				setCmdExecutionTimeoutEnabled((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT:
				setCmdExecutionIsolationInterruptOnTimeout((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS:
				setCmdExecutionIsolationSemaphoreMaxConcRequests((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS:
				setCmdFallbackIsolationSemaphoreMaxConcRequests((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ENABLED:
				setCmdFallbackEnabled((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ENABLED:
				setCmdCircuitBreakerEnabled((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD:
				setCmdCircuitBreakerRequestVolumeThreshold((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_SLEEP_WINDOW:
				setCmdCircuitBreakerSleepWindow((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE:
				setCmdCircuitBreakerErrorThresholdPercentage((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_FORCE_OPEN:
				setCmdCircuitBreakerForceOpen((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_TIME:
				setCmdMetricsRollingStatsTime((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_NUM_BUCKETS:
				setCmdMetricsRollingStatsNumBuckets((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_ENABLED:
				setCmdMetricsRollingPercentileEnabled((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_TIME:
				setCmdMetricsRollingPercentileTime((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS:
				setCmdMetricsRollingPercentileNumBuckets((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE:
				setCmdMetricsRollingPercentileBucketSize((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL:
				setCmdMetricsHealthSnapshotInterval((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_CACHE_ENABLED:
				setCmdRequestCacheEnabled((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_LOG_ENABLED:
				setCmdRequestLogEnabled((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_CORE_SIZE:
				setTpCoreSize((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_MAX_QUEUE_SIZE:
				setTpMaxQueueSize((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_QUEUE_SIZE_REJECTION_THRESHOLD:
				setTpQueueSizeRejectionThreshold((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_KEEP_ALIVE_TIME:
				setTpKeepAliveTime((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_TIME:
				setTpMetricsRollingStatsTime((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_NUM_BUCKETS:
				setTpMetricsRollingStatsNumBuckets((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_SERVICE_DISCOVERY:
				setEnableServiceDiscovery((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME:
				setSvcDiscServiceName((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_CACHING:
				setSvcDiscEnableCaching((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_CACHE_REFRESH_INTERVAL:
				setSvcDiscCacheRefreshInterval((Integer)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_LOAD_BALANCING:
				setSvcDiscEnableLoadBalancing((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_KERBEROS_AUTHENTICATION:
				setUseKerberosAuthentication((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERNAME:
				setUsername((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERPASSWORD:
				setUserpassword((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__COOKIE_POLICY:
				setCookiePolicy((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__DISABLE_CONN_STATE:
				setDisableConnState((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROTOCOL_VERSION:
				setHttpProtocolVersion((String)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_AUTH:
				setJwtAuth((Boolean)newValue);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_TOKEN:
				setJwtToken((String)newValue);
				return;
		}
		// Unmatched IDs go to the superclass.
		super.eSet(featureID, newValue);
	}

	
	/**
	 * Resets a feature by calling its setter with the default constant, so listeners receive an
	 * ordinary SET notification rather than an UNSET one, and afterwards eIsSet returns false for
	 * that feature.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ACCEPT_REDIRECT:
				setAcceptRedirect(ACCEPT_REDIRECT_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TCP_DETAILS:
				// Null detaches the child via setTcpDetails, which releases its container link
				// before clearing the field.
				setTcpDetails((TcpClientConfiguration)null);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS:
				// Restores 200, not zero.
				setMaxTotalConnections(MAX_TOTAL_CONNECTIONS_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS_PER_HOST:
				// Restores 20 and notifies even when 20 was already stored.
				setMaxTotalConnectionsPerHost(MAX_TOTAL_CONNECTIONS_PER_HOST_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_THREAD_CONNECTION_MANAGER:
				setUseSingleThreadConnectionManager(USE_SINGLE_THREAD_CONNECTION_MANAGER_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIMEOUT:
				setConnectionRetrievalTimeout(CONNECTION_RETRIEVAL_TIMEOUT_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIME_UNIT:
				// Writes SECONDS; passing null would give the same result.
				setConnectionRetrievalTimeUnit(CONNECTION_RETRIEVAL_TIME_UNIT_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__THREAD_POOL:
				// Null default, so the field goes back to null.
				setThreadPool(THREAD_POOL_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SSL:
				setUseSSL(USE_SSL_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SSL_CLIENT:
				setSslClient(SSL_CLIENT_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROXY:
				setHttpProxy(HTTP_PROXY_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_CLIENT_VERSION:
				setHttpClientVersion(HTTP_CLIENT_VERSION_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__RETRY_COUNT:
				setRetryCount(RETRY_COUNT_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_COOKIE_HEADER:
				setUseSingleCookieHeader(USE_SINGLE_COOKIE_HEADER_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CHECK_THREAD_POOL:
				setCheckThreadPool(CHECK_THREAD_POOL_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_NON_PREEMPTIVE_AUTH:
				setUseNonPreemptiveAuth(USE_NON_PREEMPTIVE_AUTH_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__IDLE_CONNECTION_TIMEOUT:
				setIdleConnectionTimeout(IDLE_CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_DEFAULT_SSL:
				setUseDefaultSSL(USE_DEFAULT_SSL_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__LOG_REQ_RESP_TIME:
				setLogReqRespTime(LOG_REQ_RESP_TIME_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_HYSTRIX:
				setEnableHystrix(ENABLE_HYSTRIX_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME:
				// Writes "" back, not null, since that is this feature's default.
				setHystrixCommandName(HYSTRIX_COMMAND_NAME_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_STRATEGY:
				setCmdExecutionIsolationStrategy(CMD_EXECUTION_ISOLATION_STRATEGY_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_TIMEOUT:
				setCmdExecutionIsolationTimeout(CMD_EXECUTION_ISOLATION_TIMEOUT_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_TIMEOUT_ENABLED:
				setCmdExecutionTimeoutEnabled(CMD_EXECUTION_TIMEOUT_ENABLED_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT:
				setCmdExecutionIsolationInterruptOnTimeout(CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS:
				setCmdExecutionIsolationSemaphoreMaxConcRequests(CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS:
				setCmdFallbackIsolationSemaphoreMaxConcRequests(CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ENABLED:
				setCmdFallbackEnabled(CMD_FALLBACK_ENABLED_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ENABLED:
				setCmdCircuitBreakerEnabled(CMD_CIRCUIT_BREAKER_ENABLED_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD:
				setCmdCircuitBreakerRequestVolumeThreshold(CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_SLEEP_WINDOW:
				setCmdCircuitBreakerSleepWindow(CMD_CIRCUIT_BREAKER_SLEEP_WINDOW_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE:
				setCmdCircuitBreakerErrorThresholdPercentage(CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_FORCE_OPEN:
				setCmdCircuitBreakerForceOpen(CMD_CIRCUIT_BREAKER_FORCE_OPEN_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_TIME:
				setCmdMetricsRollingStatsTime(CMD_METRICS_ROLLING_STATS_TIME_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_NUM_BUCKETS:
				setCmdMetricsRollingStatsNumBuckets(CMD_METRICS_ROLLING_STATS_NUM_BUCKETS_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_ENABLED:
				setCmdMetricsRollingPercentileEnabled(CMD_METRICS_ROLLING_PERCENTILE_ENABLED_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_TIME:
				setCmdMetricsRollingPercentileTime(CMD_METRICS_ROLLING_PERCENTILE_TIME_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS:
				setCmdMetricsRollingPercentileNumBuckets(CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE:
				setCmdMetricsRollingPercentileBucketSize(CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL:
				setCmdMetricsHealthSnapshotInterval(CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_CACHE_ENABLED:
				setCmdRequestCacheEnabled(CMD_REQUEST_CACHE_ENABLED_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_LOG_ENABLED:
				setCmdRequestLogEnabled(CMD_REQUEST_LOG_ENABLED_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_CORE_SIZE:
				setTpCoreSize(TP_CORE_SIZE_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_MAX_QUEUE_SIZE:
				setTpMaxQueueSize(TP_MAX_QUEUE_SIZE_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_QUEUE_SIZE_REJECTION_THRESHOLD:
				setTpQueueSizeRejectionThreshold(TP_QUEUE_SIZE_REJECTION_THRESHOLD_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_KEEP_ALIVE_TIME:
				setTpKeepAliveTime(TP_KEEP_ALIVE_TIME_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_TIME:
				setTpMetricsRollingStatsTime(TP_METRICS_ROLLING_STATS_TIME_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_NUM_BUCKETS:
				setTpMetricsRollingStatsNumBuckets(TP_METRICS_ROLLING_STATS_NUM_BUCKETS_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_SERVICE_DISCOVERY:
				setEnableServiceDiscovery(ENABLE_SERVICE_DISCOVERY_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME:
				setSvcDiscServiceName(SVC_DISC_SERVICE_NAME_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_CACHING:
				setSvcDiscEnableCaching(SVC_DISC_ENABLE_CACHING_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_CACHE_REFRESH_INTERVAL:
				setSvcDiscCacheRefreshInterval(SVC_DISC_CACHE_REFRESH_INTERVAL_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_LOAD_BALANCING:
				setSvcDiscEnableLoadBalancing(SVC_DISC_ENABLE_LOAD_BALANCING_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_KERBEROS_AUTHENTICATION:
				setUseKerberosAuthentication(USE_KERBEROS_AUTHENTICATION_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERNAME:
				// Restores the empty string, not null.
				setUsername(USERNAME_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERPASSWORD:
				setUserpassword(USERPASSWORD_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__COOKIE_POLICY:
				// Restores the default literal policy.
				setCookiePolicy(COOKIE_POLICY_EDEFAULT);
				return;	
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__DISABLE_CONN_STATE:
				setDisableConnState(DISABLE_CONN_STATE_EDEFAULT);
				return;	
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROTOCOL_VERSION:
				// Restores the default protocol literal.
				setHttpProtocolVersion(HTTP_PROTOCOL_VERSION_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_AUTH:
				setJwtAuth(JWT_AUTH_EDEFAULT);
				return;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_TOKEN:
				setJwtToken(JWT_TOKEN_EDEFAULT);
				return;
		}
		// Unmatched IDs are reset by the superclass.
		super.eUnset(featureID);
	}

	
	/**
	 * Reports whether a feature differs from its default: primitives by !=, the TimeUnit by
	 * reference, the TCP child by a null test, and strings by the null-aware equals pattern. A
	 * value explicitly set to its default therefore reads as unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ACCEPT_REDIRECT:
				// True only when the flag is true, since its default is false.
				return acceptRedirect != ACCEPT_REDIRECT_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TCP_DETAILS:
				// Any attached child counts as set, whatever its own contents.
				return tcpDetails != null;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS:
				// Example: 200 gives false, 150 gives true.
				return maxTotalConnections != MAX_TOTAL_CONNECTIONS_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS_PER_HOST:
				return maxTotalConnectionsPerHost != MAX_TOTAL_CONNECTIONS_PER_HOST_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_THREAD_CONNECTION_MANAGER:
				return useSingleThreadConnectionManager != USE_SINGLE_THREAD_CONNECTION_MANAGER_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIMEOUT:
				return connectionRetrievalTimeout != CONNECTION_RETRIEVAL_TIMEOUT_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIME_UNIT:
				// Reference comparison; since the setter maps null to SECONDS, only another unit
				// makes this true.
				return connectionRetrievalTimeUnit != CONNECTION_RETRIEVAL_TIME_UNIT_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__THREAD_POOL:
				// Null-default branch: threadPool "" gives true, threadPool null gives false.
				return THREAD_POOL_EDEFAULT == null ? threadPool != null : !THREAD_POOL_EDEFAULT.equals(threadPool);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SSL:
				return useSSL != USE_SSL_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SSL_CLIENT:
				return SSL_CLIENT_EDEFAULT == null ? sslClient != null : !SSL_CLIENT_EDEFAULT.equals(sslClient);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROXY:
				return HTTP_PROXY_EDEFAULT == null ? httpProxy != null : !HTTP_PROXY_EDEFAULT.equals(httpProxy);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_CLIENT_VERSION:
				return HTTP_CLIENT_VERSION_EDEFAULT == null ? httpClientVersion != null : !HTTP_CLIENT_VERSION_EDEFAULT.equals(httpClientVersion);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__RETRY_COUNT:
				return retryCount != RETRY_COUNT_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_SINGLE_COOKIE_HEADER:
				return useSingleCookieHeader != USE_SINGLE_COOKIE_HEADER_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CHECK_THREAD_POOL:
				return checkThreadPool != CHECK_THREAD_POOL_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_NON_PREEMPTIVE_AUTH:
				return useNonPreemptiveAuth != USE_NON_PREEMPTIVE_AUTH_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__IDLE_CONNECTION_TIMEOUT:
				return idleConnectionTimeout != IDLE_CONNECTION_TIMEOUT_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_DEFAULT_SSL:
				return useDefaultSSL != USE_DEFAULT_SSL_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__LOG_REQ_RESP_TIME:
				return logReqRespTime != LOG_REQ_RESP_TIME_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_HYSTRIX:
				return enableHystrix != ENABLE_HYSTRIX_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME:
				// Non-null-default branch: hystrixCommandName null gives true through
				// !"".equals(null), and "" gives false.
				return HYSTRIX_COMMAND_NAME_EDEFAULT == null ? hystrixCommandName != null : !HYSTRIX_COMMAND_NAME_EDEFAULT.equals(hystrixCommandName);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_STRATEGY:
				return CMD_EXECUTION_ISOLATION_STRATEGY_EDEFAULT == null ? cmdExecutionIsolationStrategy != null : !CMD_EXECUTION_ISOLATION_STRATEGY_EDEFAULT.equals(cmdExecutionIsolationStrategy);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_TIMEOUT:
				return cmdExecutionIsolationTimeout != CMD_EXECUTION_ISOLATION_TIMEOUT_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_TIMEOUT_ENABLED:
				return cmdExecutionTimeoutEnabled != CMD_EXECUTION_TIMEOUT_ENABLED_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT:
				return cmdExecutionIsolationInterruptOnTimeout != CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS:
				return cmdExecutionIsolationSemaphoreMaxConcRequests != CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS:
				return cmdFallbackIsolationSemaphoreMaxConcRequests != CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ENABLED:
				return cmdFallbackEnabled != CMD_FALLBACK_ENABLED_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ENABLED:
				return cmdCircuitBreakerEnabled != CMD_CIRCUIT_BREAKER_ENABLED_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD:
				return cmdCircuitBreakerRequestVolumeThreshold != CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_SLEEP_WINDOW:
				return cmdCircuitBreakerSleepWindow != CMD_CIRCUIT_BREAKER_SLEEP_WINDOW_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE:
				return cmdCircuitBreakerErrorThresholdPercentage != CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_FORCE_OPEN:
				return cmdCircuitBreakerForceOpen != CMD_CIRCUIT_BREAKER_FORCE_OPEN_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_TIME:
				return cmdMetricsRollingStatsTime != CMD_METRICS_ROLLING_STATS_TIME_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_NUM_BUCKETS:
				return cmdMetricsRollingStatsNumBuckets != CMD_METRICS_ROLLING_STATS_NUM_BUCKETS_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_ENABLED:
				return cmdMetricsRollingPercentileEnabled != CMD_METRICS_ROLLING_PERCENTILE_ENABLED_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_TIME:
				return cmdMetricsRollingPercentileTime != CMD_METRICS_ROLLING_PERCENTILE_TIME_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS:
				return cmdMetricsRollingPercentileNumBuckets != CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE:
				return cmdMetricsRollingPercentileBucketSize != CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL:
				return cmdMetricsHealthSnapshotInterval != CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_CACHE_ENABLED:
				return cmdRequestCacheEnabled != CMD_REQUEST_CACHE_ENABLED_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_LOG_ENABLED:
				return cmdRequestLogEnabled != CMD_REQUEST_LOG_ENABLED_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_CORE_SIZE:
				return tpCoreSize != TP_CORE_SIZE_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_MAX_QUEUE_SIZE:
				return tpMaxQueueSize != TP_MAX_QUEUE_SIZE_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_QUEUE_SIZE_REJECTION_THRESHOLD:
				return tpQueueSizeRejectionThreshold != TP_QUEUE_SIZE_REJECTION_THRESHOLD_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_KEEP_ALIVE_TIME:
				return tpKeepAliveTime != TP_KEEP_ALIVE_TIME_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_TIME:
				return tpMetricsRollingStatsTime != TP_METRICS_ROLLING_STATS_TIME_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_NUM_BUCKETS:
				return tpMetricsRollingStatsNumBuckets != TP_METRICS_ROLLING_STATS_NUM_BUCKETS_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__ENABLE_SERVICE_DISCOVERY:
				return enableServiceDiscovery != ENABLE_SERVICE_DISCOVERY_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME:
				return SVC_DISC_SERVICE_NAME_EDEFAULT == null ? svcDiscServiceName != null : !SVC_DISC_SERVICE_NAME_EDEFAULT.equals(svcDiscServiceName);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_CACHING:
				return svcDiscEnableCaching != SVC_DISC_ENABLE_CACHING_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_CACHE_REFRESH_INTERVAL:
				return svcDiscCacheRefreshInterval != SVC_DISC_CACHE_REFRESH_INTERVAL_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_LOAD_BALANCING:
				return svcDiscEnableLoadBalancing != SVC_DISC_ENABLE_LOAD_BALANCING_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USE_KERBEROS_AUTHENTICATION:
				return useKerberosAuthentication != USE_KERBEROS_AUTHENTICATION_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERNAME:
				// Username takes the non-null branch, so a null username is reported as set.
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__USERPASSWORD:
				// Password takes the null branch, so any non-null value, even an empty one, is
				// reported as set.
				return USERPASSWORD_EDEFAULT == null ? userpassword != null : !USERPASSWORD_EDEFAULT.equals(userpassword);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__COOKIE_POLICY:
				// Only the exact default literal, compared case-sensitively by equals, reads as
				// unset.
				return COOKIE_POLICY_EDEFAULT == null ? cookiePolicy != null : !COOKIE_POLICY_EDEFAULT.equals(cookiePolicy);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__DISABLE_CONN_STATE:
				return disableConnState != DISABLE_CONN_STATE_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__HTTP_PROTOCOL_VERSION:
				// Same case-sensitive literal comparison for the protocol version.
				return HTTP_PROTOCOL_VERSION_EDEFAULT == null ? httpProtocolVersion != null : !HTTP_PROTOCOL_VERSION_EDEFAULT.equals(httpProtocolVersion);
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_AUTH:
				return jwtAuth != JWT_AUTH_EDEFAULT;
			case HttpClientPackage.HTTP_CLIENT_CONFIGURATION__JWT_TOKEN:
				return JWT_TOKEN_EDEFAULT == null ? jwtToken != null : !JWT_TOKEN_EDEFAULT.equals(jwtToken);
		}
		// The superclass handles the remaining IDs.
		return super.eIsSet(featureID);
	}

	
	/**
	 * Builds a one-line description of the attributes in declaration order; the TCP child is not
	 * printed, and the password and token appear only as a mask.
	 */
	public String toString() {
		// For an unresolved proxy only the superclass text is returned, without reading the
		// fields.
		if (eIsProxy()) return super.toString();

		// Starts from the superclass text and appends the attributes inside parentheses.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (acceptRedirect: "); //$NON-NLS-1$
		result.append(acceptRedirect);
		result.append(", maxTotalConnections: "); //$NON-NLS-1$
		result.append(maxTotalConnections);
		result.append(", maxTotalConnectionsPerHost: "); //$NON-NLS-1$
		result.append(maxTotalConnectionsPerHost);
		result.append(", useSingleThreadConnectionManager: "); //$NON-NLS-1$
		result.append(useSingleThreadConnectionManager);
		result.append(", connectionRetrievalTimeout: "); //$NON-NLS-1$
		// The amount is printed as a raw long, with its unit in the next entry.
		result.append(connectionRetrievalTimeout);
		result.append(", connectionRetrievalTimeUnit: "); //$NON-NLS-1$
		result.append(connectionRetrievalTimeUnit);
		result.append(", threadPool: "); //$NON-NLS-1$
		// Null strings are appended as the text null.
		result.append(threadPool);
		result.append(", useSSL: "); //$NON-NLS-1$
		result.append(useSSL);
		result.append(", sslClient: "); //$NON-NLS-1$
		result.append(sslClient);
		result.append(", httpProxy: "); //$NON-NLS-1$
		result.append(httpProxy);
		result.append(", httpClientVersion: "); //$NON-NLS-1$
		result.append(httpClientVersion);
		result.append(", retryCount: "); //$NON-NLS-1$
		result.append(retryCount);
		result.append(", useSingleCookieHeader: "); //$NON-NLS-1$
		result.append(useSingleCookieHeader);
		result.append(", checkThreadPool: "); //$NON-NLS-1$
		result.append(checkThreadPool);
		result.append(", useNonPreemptiveAuth: "); //$NON-NLS-1$
		result.append(useNonPreemptiveAuth);
		result.append(", idleConnectionTimeout: "); //$NON-NLS-1$
		result.append(idleConnectionTimeout);
		result.append(", useDefaultSSL: "); //$NON-NLS-1$
		result.append(useDefaultSSL);
		result.append(", logReqRespTime: "); //$NON-NLS-1$
		result.append(logReqRespTime);
		result.append(", enableHystrix: "); //$NON-NLS-1$
		result.append(enableHystrix);
		result.append(", hystrixCommandName: "); //$NON-NLS-1$
		result.append(hystrixCommandName);
		result.append(", cmdExecutionIsolationStrategy: "); //$NON-NLS-1$
		result.append(cmdExecutionIsolationStrategy);
		result.append(", cmdExecutionIsolationTimeout: "); //$NON-NLS-1$
		result.append(cmdExecutionIsolationTimeout);
		result.append(", cmdExecutionTimeoutEnabled: "); //$NON-NLS-1$
		result.append(cmdExecutionTimeoutEnabled);
		result.append(", cmdExecutionIsolationInterruptOnTimeout: "); //$NON-NLS-1$
		result.append(cmdExecutionIsolationInterruptOnTimeout);
		result.append(", cmdExecutionIsolationSemaphoreMaxConcRequests: "); //$NON-NLS-1$
		result.append(cmdExecutionIsolationSemaphoreMaxConcRequests);
		result.append(", cmdFallbackIsolationSemaphoreMaxConcRequests: "); //$NON-NLS-1$
		result.append(cmdFallbackIsolationSemaphoreMaxConcRequests);
		result.append(", cmdFallbackEnabled: "); //$NON-NLS-1$
		result.append(cmdFallbackEnabled);
		result.append(", cmdCircuitBreakerEnabled: "); //$NON-NLS-1$
		result.append(cmdCircuitBreakerEnabled);
		result.append(", cmdCircuitBreakerRequestVolumeThreshold: "); //$NON-NLS-1$
		result.append(cmdCircuitBreakerRequestVolumeThreshold);
		result.append(", cmdCircuitBreakerSleepWindow: "); //$NON-NLS-1$
		result.append(cmdCircuitBreakerSleepWindow);
		result.append(", cmdCircuitBreakerErrorThresholdPercentage: "); //$NON-NLS-1$
		result.append(cmdCircuitBreakerErrorThresholdPercentage);
		result.append(", cmdCircuitBreakerForceOpen: "); //$NON-NLS-1$
		result.append(cmdCircuitBreakerForceOpen);
		result.append(", cmdMetricsRollingStatsTime: "); //$NON-NLS-1$
		result.append(cmdMetricsRollingStatsTime);
		result.append(", cmdMetricsRollingStatsNumBuckets: "); //$NON-NLS-1$
		result.append(cmdMetricsRollingStatsNumBuckets);
		result.append(", cmdMetricsRollingPercentileEnabled: "); //$NON-NLS-1$
		result.append(cmdMetricsRollingPercentileEnabled);
		result.append(", cmdMetricsRollingPercentileTime: "); //$NON-NLS-1$
		result.append(cmdMetricsRollingPercentileTime);
		result.append(", cmdMetricsRollingPercentileNumBuckets: "); //$NON-NLS-1$
		result.append(cmdMetricsRollingPercentileNumBuckets);
		result.append(", cmdMetricsRollingPercentileBucketSize: "); //$NON-NLS-1$
		result.append(cmdMetricsRollingPercentileBucketSize);
		result.append(", cmdMetricsHealthSnapshotInterval: "); //$NON-NLS-1$
		result.append(cmdMetricsHealthSnapshotInterval);
		result.append(", cmdRequestCacheEnabled: "); //$NON-NLS-1$
		result.append(cmdRequestCacheEnabled);
		result.append(", cmdRequestLogEnabled: "); //$NON-NLS-1$
		result.append(cmdRequestLogEnabled);
		result.append(", tpCoreSize: "); //$NON-NLS-1$
		result.append(tpCoreSize);
		result.append(", tpMaxQueueSize: "); //$NON-NLS-1$
		result.append(tpMaxQueueSize);
		result.append(", tpQueueSizeRejectionThreshold: "); //$NON-NLS-1$
		result.append(tpQueueSizeRejectionThreshold);
		result.append(", tpKeepAliveTime: "); //$NON-NLS-1$
		result.append(tpKeepAliveTime);
		result.append(", tpMetricsRollingStatsTime: "); //$NON-NLS-1$
		result.append(tpMetricsRollingStatsTime);
		result.append(", tpMetricsRollingStatsNumBuckets: "); //$NON-NLS-1$
		result.append(tpMetricsRollingStatsNumBuckets);
		result.append(", enableServiceDiscovery: "); //$NON-NLS-1$
		result.append(enableServiceDiscovery);
		result.append(", svcDiscServiceName: "); //$NON-NLS-1$
		result.append(svcDiscServiceName);
		result.append(", svcDiscEnableCaching: "); //$NON-NLS-1$
		result.append(svcDiscEnableCaching);
		result.append(", svcDiscCacheRefreshInterval: "); //$NON-NLS-1$
		result.append(svcDiscCacheRefreshInterval);
		result.append(", svcDiscEnableLoadBalancing: "); //$NON-NLS-1$
		result.append(svcDiscEnableLoadBalancing);
		result.append(", useKerberosAuthentication: "); //$NON-NLS-1$
		result.append(useKerberosAuthentication);
		result.append(", username: "); //$NON-NLS-1$
		result.append(username);
		result.append(", userpassword: "); //$NON-NLS-1$
		// A non-null password is replaced by a fixed mask of asterisks and a null one prints as
		// null, so the output shows only whether a password exists.
		result.append(userpassword == null ? null : "********"); //$NON-NLS-1$
		result.append(", cookiePolicy: "); //$NON-NLS-1$
		result.append(cookiePolicy);
		result.append(", disableConnState: "); //$NON-NLS-1$
		result.append(disableConnState);
		result.append(", httpProtocolVersion: "); //$NON-NLS-1$
		result.append(httpProtocolVersion);	
		result.append(", jwtAuth: "); //$NON-NLS-1$
		result.append(jwtAuth);
		result.append(", jwtToken: "); //$NON-NLS-1$
		// Same masking for the JWT token.
		result.append(jwtToken == null ? null : "********"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}
}
