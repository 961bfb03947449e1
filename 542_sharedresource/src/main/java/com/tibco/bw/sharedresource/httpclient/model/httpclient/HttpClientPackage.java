/*
 * Declares the EMF metadata for one modelled class, HttpClientConfiguration, whose features cover
 * connection, SSL, proxy, Cmd-prefixed, Tp-prefixed, SvcDisc and authentication settings. Callers
 * reach the single package object through eINSTANCE, which HttpClientPackageImpl.init() builds the
 * first time this interface is initialized. Integer constants give the classifier ID, one feature
 * ID per structural feature and the feature count, and the abstract getters return the matching
 * EClass, EAttribute or EReference objects. The nested Literals interface caches those same
 * objects by calling the getters on eINSTANCE, so using it always builds the package first.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient;

import com.tibco.bw.sharedresource.httpclient.model.httpclient.impl.HttpClientPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface HttpClientPackage
  extends EPackage
{
  /**
   * Short name of the package, kept beside the namespace URI and prefix as the package's identity
   * constants.
   */
  public static final String eNAME = "httpclient";
  /**
   * Namespace URI that identifies this package; EMF looks packages up by this key in its package
   * registry, so changing it breaks the link between saved model documents and this metadata.
   */
  public static final String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient";
  /**
   * Prefix written for the namespace when model content is saved as XML; it only changes the tag
   * prefix, while lookup goes by the URI above.
   */
  public static final String eNS_PREFIX = "http";
  /**
   * Singleton package object. Interface fields are initialized when the interface is first
   * actively used, so touching eINSTANCE or any constant in Literals runs
   * HttpClientPackageImpl.init() first. The int constants below are compile-time constants that
   * are inlined where used, so reading them does not trigger that initialization.
   */
  public static final HttpClientPackage eINSTANCE = HttpClientPackageImpl.init();
  /**
   * Classifier ID of the configuration class, the only class declared in this interface, so it
   * takes ID 0; classifier IDs are numbered separately from the feature IDs that follow, which
   * also start at 0.
   */
  public static final int HTTP_CLIENT_CONFIGURATION = 0;
  /**
   * Feature IDs run from 0 to 61 without gaps, one per structural feature of the configuration
   * class. EMF's reflective eGet, eSet and eIsSet by integer ID rely on each number matching the
   * feature's position in the class's full feature list, so inserting a feature in the middle
   * means renumbering every later constant and FEATURE_COUNT. ID 0 has no getter in this
   * interface, unlike IDs 1 through 61.
   */
  public static final int HTTP_CLIENT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
  public static final int HTTP_CLIENT_CONFIGURATION__ACCEPT_REDIRECT = 1;
  /**
   * The only feature here whose getter returns an EReference rather than an EAttribute, so its
   * value is another model object, not a plain data value.
   */
  public static final int HTTP_CLIENT_CONFIGURATION__TCP_DETAILS = 2;
  /**
   * IDs 3 to 8 cover connection counts, the connection manager choice, the retrieval timeout with
   * its time unit, and the thread pool setting; the timeout and its unit are stored as two
   * separate features.
   */
  public static final int HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS = 3;
  public static final int HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS_PER_HOST = 4;
  public static final int HTTP_CLIENT_CONFIGURATION__USE_SINGLE_THREAD_CONNECTION_MANAGER = 5;
  public static final int HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIMEOUT = 6;
  public static final int HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIME_UNIT = 7;
  public static final int HTTP_CLIENT_CONFIGURATION__THREAD_POOL = 8;
  /**
   * The SSL-related features are not contiguous: USE_SSL and SSL_CLIENT are 9 and 10, while
   * USE_DEFAULT_SSL is numbered 18.
   */
  public static final int HTTP_CLIENT_CONFIGURATION__USE_SSL = 9;
  public static final int HTTP_CLIENT_CONFIGURATION__SSL_CLIENT = 10;
  public static final int HTTP_CLIENT_CONFIGURATION__HTTP_PROXY = 11;
  public static final int HTTP_CLIENT_CONFIGURATION__HTTP_CLIENT_VERSION = 12;
  public static final int HTTP_CLIENT_CONFIGURATION__RETRY_COUNT = 13;
  public static final int HTTP_CLIENT_CONFIGURATION__USE_SINGLE_COOKIE_HEADER = 14;
  public static final int HTTP_CLIENT_CONFIGURATION__CHECK_THREAD_POOL = 15;
  public static final int HTTP_CLIENT_CONFIGURATION__USE_NON_PREEMPTIVE_AUTH = 16;
  public static final int HTTP_CLIENT_CONFIGURATION__IDLE_CONNECTION_TIMEOUT = 17;
  public static final int HTTP_CLIENT_CONFIGURATION__USE_DEFAULT_SSL = 18;
  public static final int HTTP_CLIENT_CONFIGURATION__LOG_REQ_RESP_TIME = 19;
  /**
   * IDs 20 through 42 form one contiguous block for the Hystrix switch, the command name and the
   * Cmd-prefixed settings, so their order here has to mirror the order of those features in the
   * model.
   */
  public static final int HTTP_CLIENT_CONFIGURATION__ENABLE_HYSTRIX = 20;
  public static final int HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME = 21;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_STRATEGY = 22;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_TIMEOUT = 23;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_TIMEOUT_ENABLED = 24;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT = 25;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS = 26;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS = 27;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ENABLED = 28;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ENABLED = 29;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD = 30;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_SLEEP_WINDOW = 31;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE = 32;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_FORCE_OPEN = 33;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_TIME = 34;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_NUM_BUCKETS = 35;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_ENABLED = 36;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_TIME = 37;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS = 38;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE = 39;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL = 40;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_CACHE_ENABLED = 41;
  public static final int HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_LOG_ENABLED = 42;
  /**
   * IDs 43 to 48 hold the Tp-prefixed settings, directly after the Cmd block.
   */
  public static final int HTTP_CLIENT_CONFIGURATION__TP_CORE_SIZE = 43;
  public static final int HTTP_CLIENT_CONFIGURATION__TP_MAX_QUEUE_SIZE = 44;
  public static final int HTTP_CLIENT_CONFIGURATION__TP_QUEUE_SIZE_REJECTION_THRESHOLD = 45;
  public static final int HTTP_CLIENT_CONFIGURATION__TP_KEEP_ALIVE_TIME = 46;
  public static final int HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_TIME = 47;
  public static final int HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_NUM_BUCKETS = 48;
  /**
   * IDs 49 to 53 hold the service-discovery switch and the SvcDisc-prefixed settings.
   */
  public static final int HTTP_CLIENT_CONFIGURATION__ENABLE_SERVICE_DISCOVERY = 49;
  public static final int HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME = 50;
  public static final int HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_CACHING = 51;
  public static final int HTTP_CLIENT_CONFIGURATION__SVC_DISC_CACHE_REFRESH_INTERVAL = 52;
  public static final int HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_LOAD_BALANCING = 53;
  /**
   * IDs 54 to 56 hold the Kerberos switch and the Username and Userpassword features; like every
   * feature here these constants are only metadata, and the values themselves live in
   * configuration instances.
   */
  public static final int HTTP_CLIENT_CONFIGURATION__USE_KERBEROS_AUTHENTICATION = 54;
  public static final int HTTP_CLIENT_CONFIGURATION__USERNAME = 55;
  public static final int HTTP_CLIENT_CONFIGURATION__USERPASSWORD = 56;
  public static final int HTTP_CLIENT_CONFIGURATION__COOKIE_POLICY = 57;
  public static final int HTTP_CLIENT_CONFIGURATION__DISABLE_CONN_STATE = 58;
  public static final int HTTP_CLIENT_CONFIGURATION__HTTP_PROTOCOL_VERSION = 59;
  /**
   * JwtAuth and JwtToken are the last two features, so JWT_TOKEN at 61 is the highest feature ID.
   */
  public static final int HTTP_CLIENT_CONFIGURATION__JWT_AUTH = 60;
  public static final int HTTP_CLIENT_CONFIGURATION__JWT_TOKEN = 61;
  /**
   * Number of features of the configuration class: the last ID, 61, plus one gives 62. Arrays
   * sized by this count can be indexed directly by any feature ID above, e.g. JWT_TOKEN at 61
   * lands in the final slot.
   */
  public static final int HTTP_CLIENT_CONFIGURATION_FEATURE_COUNT = 62;
  
  /**
   * Returns the EClass of the configuration class; its structural features are the ones numbered
   * by the IDs above, and Literals.HTTP_CLIENT_CONFIGURATION caches this result.
   */
  public abstract EClass getHttpClientConfiguration();
  
  /**
   * Each getter from here on returns the metadata object for one feature, not its value; pass the
   * returned object to eGet or eSet on a configuration instance to read or write the value itself.
   */
  public abstract EAttribute getHttpClientConfiguration_AcceptRedirect();
  
  /**
   * Declared as EReference, not EAttribute, because this feature holds a model object; code that
   * treats every feature here as an attribute has to handle this one case apart.
   */
  public abstract EReference getHttpClientConfiguration_TcpDetails();
  
  public abstract EAttribute getHttpClientConfiguration_MaxTotalConnections();
  
  public abstract EAttribute getHttpClientConfiguration_MaxTotalConnectionsPerHost();
  
  public abstract EAttribute getHttpClientConfiguration_UseSingleThreadConnectionManager();
  
  public abstract EAttribute getHttpClientConfiguration_ConnectionRetrievalTimeout();
  
  /**
   * Works together with the ConnectionRetrievalTimeout getter above, since the number and its unit
   * are separate attributes.
   */
  public abstract EAttribute getHttpClientConfiguration_ConnectionRetrievalTimeUnit();
  
  public abstract EAttribute getHttpClientConfiguration_ThreadPool();
  
  public abstract EAttribute getHttpClientConfiguration_UseSSL();
  
  public abstract EAttribute getHttpClientConfiguration_SslClient();
  
  public abstract EAttribute getHttpClientConfiguration_HttpProxy();
  
  public abstract EAttribute getHttpClientConfiguration_HttpClientVersion();
  
  public abstract EAttribute getHttpClientConfiguration_RetryCount();
  
  public abstract EAttribute getHttpClientConfiguration_UseSingleCookieHeader();
  
  public abstract EAttribute getHttpClientConfiguration_CheckThreadPool();
  
  public abstract EAttribute getHttpClientConfiguration_UseNonPreemptiveAuth();
  
  public abstract EAttribute getHttpClientConfiguration_IdleConnectionTimeout();
  
  public abstract EAttribute getHttpClientConfiguration_UseDefaultSSL();
  
  public abstract EAttribute getHttpClientConfiguration_LogReqRespTime();
  
  /**
   * Getters from here down to CmdRequestLogEnabled follow the same order as feature IDs 20 to 42.
   */
  public abstract EAttribute getHttpClientConfiguration_EnableHystrix();
  
  public abstract EAttribute getHttpClientConfiguration_HystrixCommandName();
  
  public abstract EAttribute getHttpClientConfiguration_CmdExecutionIsolationStrategy();
  
  public abstract EAttribute getHttpClientConfiguration_CmdExecutionIsolationTimeout();
  
  public abstract EAttribute getHttpClientConfiguration_CmdExecutionTimeoutEnabled();
  
  public abstract EAttribute getHttpClientConfiguration_CmdExecutionIsolationInterruptOnTimeout();
  
  public abstract EAttribute getHttpClientConfiguration_CmdExecutionIsolationSemaphoreMaxConcRequests();
  
  public abstract EAttribute getHttpClientConfiguration_CmdFallbackIsolationSemaphoreMaxConcRequests();
  
  public abstract EAttribute getHttpClientConfiguration_CmdFallbackEnabled();
  
  public abstract EAttribute getHttpClientConfiguration_CmdCircuitBreakerEnabled();
  
  public abstract EAttribute getHttpClientConfiguration_CmdCircuitBreakerRequestVolumeThreshold();
  
  public abstract EAttribute getHttpClientConfiguration_CmdCircuitBreakerSleepWindow();
  
  public abstract EAttribute getHttpClientConfiguration_CmdCircuitBreakerErrorThresholdPercentage();
  
  public abstract EAttribute getHttpClientConfiguration_CmdCircuitBreakerForceOpen();
  
  public abstract EAttribute getHttpClientConfiguration_CmdMetricsRollingStatsTime();
  
  public abstract EAttribute getHttpClientConfiguration_CmdMetricsRollingStatsNumBuckets();
  
  public abstract EAttribute getHttpClientConfiguration_CmdMetricsRollingPercentileEnabled();
  
  public abstract EAttribute getHttpClientConfiguration_CmdMetricsRollingPercentileTime();
  
  public abstract EAttribute getHttpClientConfiguration_CmdMetricsRollingPercentileNumBuckets();
  
  public abstract EAttribute getHttpClientConfiguration_CmdMetricsRollingPercentileBucketSize();
  
  public abstract EAttribute getHttpClientConfiguration_CmdMetricsHealthSnapshotInterval();
  
  public abstract EAttribute getHttpClientConfiguration_CmdRequestCacheEnabled();
  
  public abstract EAttribute getHttpClientConfiguration_CmdRequestLogEnabled();
  
  /**
   * Tp-prefixed getters, matching feature IDs 43 to 48.
   */
  public abstract EAttribute getHttpClientConfiguration_TpCoreSize();
  
  public abstract EAttribute getHttpClientConfiguration_TpMaxQueueSize();
  
  public abstract EAttribute getHttpClientConfiguration_TpQueueSizeRejectionThreshold();
  
  public abstract EAttribute getHttpClientConfiguration_TpKeepAliveTime();
  
  public abstract EAttribute getHttpClientConfiguration_TpMetricsRollingStatsTime();
  
  public abstract EAttribute getHttpClientConfiguration_TpMetricsRollingStatsNumBuckets();
  
  /**
   * SvcDisc-related getters, matching feature IDs 49 to 53.
   */
  public abstract EAttribute getHttpClientConfiguration_EnableServiceDiscovery();
  
  public abstract EAttribute getHttpClientConfiguration_SvcDiscServiceName();
  
  public abstract EAttribute getHttpClientConfiguration_SvcDiscEnableCaching();
  
  public abstract EAttribute getHttpClientConfiguration_SvcDiscCacheRefreshInterval();
  
  public abstract EAttribute getHttpClientConfiguration_SvcDiscEnableLoadBalancing();
  
  /**
   * Authentication-related getters, matching feature IDs 54 to 56; they describe features, so they
   * return metadata, never the stored credentials.
   */
  public abstract EAttribute getHttpClientConfiguration_UseKerberosAuthentication();
  
  public abstract EAttribute getHttpClientConfiguration_Username();
  
  public abstract EAttribute getHttpClientConfiguration_Userpassword();
  
  public abstract EAttribute getHttpClientConfiguration_CookiePolicy();
  
  public abstract EAttribute getHttpClientConfiguration_DisableConnState();
  
  public abstract EAttribute getHttpClientConfiguration_HttpProtocolVersion();
  
  public abstract EAttribute getHttpClientConfiguration_JwtAuth();
  
  /**
   * Last feature getter, matching ID 61, the highest feature ID.
   */
  public abstract EAttribute getHttpClientConfiguration_JwtToken();
  
  /**
   * Returns the HttpClientFactory linked to this package, the EMF factory for creating model
   * objects of the classes it describes.
   */
  public abstract HttpClientFactory getHttpClientFactory();
  
  /**
   * Holds the metadata objects as constants so callers can write Literals.X instead of calling
   * getters on eINSTANCE. Each constant is read once, when Literals is first initialized, by
   * calling the matching getter on eINSTANCE, which forces package initialization first. Names
   * match the feature ID constants above, but these hold objects, not ints, and there is no entry
   * for ID 0.
   */
  public static abstract interface Literals
  {
    /**
     * Holds the EClass that getHttpClientConfiguration() returned when Literals was initialized.
     */
    public static final EClass HTTP_CLIENT_CONFIGURATION = HttpClientPackage.eINSTANCE.getHttpClientConfiguration();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__ACCEPT_REDIRECT = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_AcceptRedirect();
    /**
     * Typed as EReference to match its getter; every other feature constant in Literals is an
     * EAttribute.
     */
    public static final EReference HTTP_CLIENT_CONFIGURATION__TCP_DETAILS = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_TcpDetails();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_MaxTotalConnections();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS_PER_HOST = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_MaxTotalConnectionsPerHost();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__USE_SINGLE_THREAD_CONNECTION_MANAGER = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_UseSingleThreadConnectionManager();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIMEOUT = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_ConnectionRetrievalTimeout();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIME_UNIT = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_ConnectionRetrievalTimeUnit();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__THREAD_POOL = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_ThreadPool();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__USE_SSL = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_UseSSL();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__SSL_CLIENT = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_SslClient();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__HTTP_PROXY = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_HttpProxy();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__HTTP_CLIENT_VERSION = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_HttpClientVersion();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__RETRY_COUNT = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_RetryCount();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__USE_SINGLE_COOKIE_HEADER = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_UseSingleCookieHeader();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CHECK_THREAD_POOL = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CheckThreadPool();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__USE_NON_PREEMPTIVE_AUTH = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_UseNonPreemptiveAuth();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__IDLE_CONNECTION_TIMEOUT = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_IdleConnectionTimeout();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__USE_DEFAULT_SSL = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_UseDefaultSSL();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__LOG_REQ_RESP_TIME = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_LogReqRespTime();
    /**
     * Entries from here to CMD_REQUEST_LOG_ENABLED cover the Hystrix switch, command name and
     * Cmd-prefixed features, in the same order as their IDs.
     */
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__ENABLE_HYSTRIX = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_EnableHystrix();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_HystrixCommandName();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_STRATEGY = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdExecutionIsolationStrategy();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_TIMEOUT = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdExecutionIsolationTimeout();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_TIMEOUT_ENABLED = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdExecutionTimeoutEnabled();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdExecutionIsolationInterruptOnTimeout();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdExecutionIsolationSemaphoreMaxConcRequests();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdFallbackIsolationSemaphoreMaxConcRequests();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ENABLED = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdFallbackEnabled();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ENABLED = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdCircuitBreakerEnabled();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdCircuitBreakerRequestVolumeThreshold();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_SLEEP_WINDOW = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdCircuitBreakerSleepWindow();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdCircuitBreakerErrorThresholdPercentage();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_FORCE_OPEN = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdCircuitBreakerForceOpen();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_TIME = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdMetricsRollingStatsTime();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_NUM_BUCKETS = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdMetricsRollingStatsNumBuckets();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_ENABLED = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdMetricsRollingPercentileEnabled();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_TIME = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdMetricsRollingPercentileTime();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdMetricsRollingPercentileNumBuckets();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdMetricsRollingPercentileBucketSize();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdMetricsHealthSnapshotInterval();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_CACHE_ENABLED = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdRequestCacheEnabled();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_LOG_ENABLED = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CmdRequestLogEnabled();
    /**
     * Tp-prefixed entries, matching feature IDs 43 to 48.
     */
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__TP_CORE_SIZE = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_TpCoreSize();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__TP_MAX_QUEUE_SIZE = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_TpMaxQueueSize();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__TP_QUEUE_SIZE_REJECTION_THRESHOLD = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_TpQueueSizeRejectionThreshold();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__TP_KEEP_ALIVE_TIME = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_TpKeepAliveTime();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_TIME = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_TpMetricsRollingStatsTime();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_NUM_BUCKETS = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_TpMetricsRollingStatsNumBuckets();
    /**
     * Service-discovery and SvcDisc-prefixed entries, matching feature IDs 49 to 53.
     */
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__ENABLE_SERVICE_DISCOVERY = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_EnableServiceDiscovery();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_SvcDiscServiceName();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_CACHING = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_SvcDiscEnableCaching();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__SVC_DISC_CACHE_REFRESH_INTERVAL = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_SvcDiscCacheRefreshInterval();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_LOAD_BALANCING = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_SvcDiscEnableLoadBalancing();
    /**
     * Kerberos, Username and Userpassword entries, matching feature IDs 54 to 56.
     */
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__USE_KERBEROS_AUTHENTICATION = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_UseKerberosAuthentication();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__USERNAME = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_Username();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__USERPASSWORD = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_Userpassword();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__COOKIE_POLICY = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_CookiePolicy();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__DISABLE_CONN_STATE = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_DisableConnState();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__HTTP_PROTOCOL_VERSION = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_HttpProtocolVersion();
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__JWT_AUTH = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_JwtAuth();
    /**
     * Last entry, matching feature ID 61; a feature added to the model needs a getter above, an ID
     * constant, a raised FEATURE_COUNT and an entry here to stay consistent.
     */
    public static final EAttribute HTTP_CLIENT_CONFIGURATION__JWT_TOKEN = HttpClientPackage.eINSTANCE.getHttpClientConfiguration_JwtToken();
  }
}
