/*
 * Builds and registers the Ecore metadata for one modeled class, an HTTP client configuration with
 * 61 features of its own: 60 attributes and one contained reference to a TCP client configuration.
 * The static init() obtains a single package instance and makes the util and TCP client packages
 * load. It then runs createPackageContents, which makes the class and its features in a fixed
 * order, and initializePackageContents, which names, types, bounds and defaults them and adds a
 * supertype from the svarmodel package. Finally it freezes the package and puts it in the global
 * EPackage registry under its namespace URI. Each feature getter reads the class's own feature
 * list by position, so those positions must match the creation order.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient.impl;

import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientFactory;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.SharedResourceUtilPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Implements the package interface on EMF's EPackageImpl. One instance holds the HTTP client
 * configuration class, and its features are reached through the getters once init() has built
 * them.
 */
public class HttpClientPackageImpl extends EPackageImpl implements HttpClientPackage {
	/**
	 * Stays null until createPackageContents runs; every feature getter below dereferences it, so
	 * calling one earlier throws NullPointerException.
	 */
	private EClass httpClientConfigurationEClass = null;
	
	/**
	 * Private so that callers obtain the package through init(), which decides whether a new
	 * instance is needed. The namespace URI passed to the superclass is the same string init()
	 * uses as the registry key.
	 */
	private HttpClientPackageImpl() {
		super("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient", HttpClientFactory.eINSTANCE);
	}
	
	/**
	 * Static, so it is shared by every call to init() in this class loader. It is set to true
	 * inside init() before the dependent packages are touched.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the one package instance, building, initializing, freezing and registering it on the
	 * first call only.
	 */
	public static HttpClientPackage init() {
		// On later calls the registry lookup returns whatever is registered under the URI, which
		// after a completed first call is the package stored at the end of this method.
		if (isInited) return (HttpClientPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient");

		// The registry may already hold an entry for this URI. The entry is reused only when it is
		// an instance of this class, so no second instance is built; a descriptor or any other
		// object fails the instanceof test and a new instance is constructed.
		HttpClientPackageImpl theHttpClientPackage = (HttpClientPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient") instanceof HttpClientPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient") : new HttpClientPackageImpl());

		// Set before other packages are touched, so that if their loading calls back into init(),
		// the call takes the early-return branch instead of building a second time.
		isInited = true;
		// Calling eClass() on each eINSTANCE forces those package interfaces to load before
		// initializePackageContents looks the packages up by URI.
		SharedResourceUtilPackage.eINSTANCE.eClass();
		TCPClientPackage.eINSTANCE.eClass();

		// Creation must come before initialization, because initializePackageContents reaches each
		// feature through the position getters, and those read the list this call fills.
		theHttpClientPackage.createPackageContents();

		// Initialize created meta-data
		theHttpClientPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theHttpClientPackage.freeze();

		// The package is registered only after freeze, under the same URI that the early-return
		// path reads.
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient", theHttpClientPackage);
		return theHttpClientPackage;
	}
	
	/**
	 * The class object exists only after createPackageContents; before that this returns null.
	 */
	@Override
	public EClass getHttpClientConfiguration() {
		return httpClientConfigurationEClass;
	}

	/**
	 * Position 0 is the first feature created, ACCEPT_REDIRECT, and the cast holds because that
	 * call is createEAttribute. It is an EBoolean with no default literal, so the primitive's zero
	 * value, false, applies.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_AcceptRedirect() {
		 return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(0);
	 }
	
	/**
	 * This is the only EReference: position 1 is created by createEReference for TCP_DETAILS, so
	 * an EAttribute cast here would fail. It is a required, single-valued containment of a TCP
	 * client configuration.
	 */
	@Override
	public EReference getHttpClientConfiguration_TcpDetails() {
		 return (EReference)httpClientConfigurationEClass.getEStructuralFeatures().get(1);
	 }

	/**
	 * Position 2 is an EInt whose default literal is "200", so an unset value reads as 200.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_MaxTotalConnections() {
		 return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(2);
	 }

	/**
	 * Position 3 is an EInt defaulting to "20", one tenth of the default at position 2.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_MaxTotalConnectionsPerHost() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4 is an EBoolean with the explicit default literal "false".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_UseSingleThreadConnectionManager() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(4);
	}
	
	/**
	 * Position 5 is an ELong and the only long attribute with a default literal, "0".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_ConnectionRetrievalTimeout() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(5);
	}
	
	/**
	 * Position 6 is typed by the TimeUnit data type of the shared-resource util package rather
	 * than an Ecore primitive. Its lower bound of 1 makes it the only required attribute, and its
	 * default literal is "SECONDS".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_ConnectionRetrievalTimeUnit() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7 is an EString with no default literal, so an unset value reads as null.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_ThreadPool() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(7);
	}
	
	/**
	 * Position 8 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_UseSSL() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(8);
	}
	
	/**
	 * Position 9 is an EString with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_SslClient() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Position 10 is an EString with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_HttpProxy() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(10);
	}
	
	/**
	 * Position 11 is an EString with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_HttpClientVersion() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(11);
	}
	
	/**
	 * Position 12 is an EInt with no default literal, so it starts at the int zero value, 0.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_RetryCount() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(12);
	}
	
	/**
	 * Position 13 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_UseSingleCookieHeader() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(13);
	}
	
	/**
	 * Position 14 is an EBoolean with the explicit default "false".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CheckThreadPool() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Position 15 is an EBoolean with the explicit default "false".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_UseNonPreemptiveAuth() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(15);
	}
	
	/**
	 * Position 16 is an ELong with no default literal, unlike position 5, which spells out "0".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_IdleConnectionTimeout() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Position 17 is an EBoolean with the explicit default "false".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_UseDefaultSSL() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(17);
	}
	
	/**
	 * Position 18 is an EBoolean with the explicit default "false".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_LogReqRespTime() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Position 19 opens the unbroken run created from ENABLE_HYSTRIX through
	 * TP_METRICS_ROLLING_STATS_NUM_BUCKETS, positions 19 to 47. This one is an EBoolean defaulting
	 * to "false".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_EnableHystrix() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(19);
	}
	
	/**
	 * Position 20 is an EString whose default literal is empty rather than null.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_HystrixCommandName() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Position 21 is an EString that also has an empty default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdExecutionIsolationStrategy() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(21);
	}
	
	/**
	 * Position 22 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdExecutionIsolationTimeout() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(22);
	}
	
	/**
	 * Position 23 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdExecutionTimeoutEnabled() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(23);
	}
	
	/**
	 * Position 24 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdExecutionIsolationInterruptOnTimeout() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(24);
	}
	
	/**
	 * Position 25 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdExecutionIsolationSemaphoreMaxConcRequests() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(25);
	}
	
	/**
	 * Position 26 is an EInt with no default literal, created right after its execution
	 * counterpart at position 25.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdFallbackIsolationSemaphoreMaxConcRequests() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(26);
	}
	
	/**
	 * Position 27 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdFallbackEnabled() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(27);
	}
	
	/**
	 * Position 28 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdCircuitBreakerEnabled() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(28);
	}
	
	/**
	 * Position 29 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdCircuitBreakerRequestVolumeThreshold() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(29);
	}
	
	/**
	 * Position 30 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdCircuitBreakerSleepWindow() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(30);
	}
	
	/**
	 * Position 31 is an EInt; the metadata sets no range on it, so any int is accepted at this
	 * level.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdCircuitBreakerErrorThresholdPercentage() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(31);
	}
	
	/**
	 * Position 32 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdCircuitBreakerForceOpen() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(32);
	}
	
	/**
	 * Position 33 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdMetricsRollingStatsTime() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(33);
	}

	/**
	 * Position 34 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdMetricsRollingStatsNumBuckets() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(34);
	}
	
	/**
	 * Position 35 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdMetricsRollingPercentileEnabled() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(35);
	}
	
	/**
	 * Position 36 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdMetricsRollingPercentileTime() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(36);
	}
	
	/**
	 * Position 37 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdMetricsRollingPercentileNumBuckets() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(37);
	}
	
	/**
	 * Position 38 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdMetricsRollingPercentileBucketSize() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(38);
	}
	
	/**
	 * Position 39 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdMetricsHealthSnapshotInterval() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(39);
	}
	
	/**
	 * Position 40 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdRequestCacheEnabled() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(40);
	}
	
	/**
	 * Position 41 is an EBoolean and the last cmd-prefixed feature.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CmdRequestLogEnabled() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(41);
	}
	
	/**
	 * Position 42 is the first of six tp-prefixed EInt features, positions 42 through 47, none of
	 * which has a default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_TpCoreSize() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(42);
	}
	
	/**
	 * Position 43 is an EInt in the tp-prefixed group.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_TpMaxQueueSize() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(43);
	}
	
	/**
	 * Position 44 is an EInt in the tp-prefixed group.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_TpQueueSizeRejectionThreshold() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(44);
	}
	
	/**
	 * Position 45 is an EInt in the tp-prefixed group.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_TpKeepAliveTime() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(45);
	}
	
	/**
	 * Position 46 is an EInt in the tp-prefixed group.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_TpMetricsRollingStatsTime() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(46);
	}
	
	/**
	 * Position 47 is an EInt and closes the run that began at position 19.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_TpMetricsRollingStatsNumBuckets() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(47);
	}
	
	/**
	 * Position 48 is an EBoolean defaulting to "false" and heads the svc-disc group that runs to
	 * position 52.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_EnableServiceDiscovery() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(48);
	}
	
	/**
	 * Position 49 is an EString with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_SvcDiscServiceName() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(49);
	}
	
	/**
	 * Position 50 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_SvcDiscEnableCaching() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(50);
	}
	
	/**
	 * Position 51 is an EInt with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_SvcDiscCacheRefreshInterval() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(51);
	}
	
	/**
	 * Position 52 is an EBoolean with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_SvcDiscEnableLoadBalancing() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(52);
	}

	/**
	 * Position 53 is an EBoolean defaulting to "false".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_UseKerberosAuthentication() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(53);
	}
	
	/**
	 * Position 54 is an EString whose default literal is empty rather than null.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_Username() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(54);
	}
	
	/**
	 * Position 55 is an EString with no default literal, so it reads as null when unset, unlike
	 * the user name at position 54.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_Userpassword() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(55);
	}
	
	/**
	 * Position 56 is an EString with the default literal "BEST_MATCH".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_CookiePolicy() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(56);
	}

	/**
	 * This is the first of the four features appended after COOKIE_POLICY, an EBoolean defaulting
	 * to "false".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_DisableConnState() {
		// Position 57 is filled by the create call passing 58.
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(57);
	}

	/**
	 * Position 58 is an EString with the default literal "HTTP1".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_HttpProtocolVersion() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(58);
	}

	/**
	 * Position 59 is an EBoolean defaulting to "false".
	 */
	@Override
	public EAttribute getHttpClientConfiguration_JwtAuth() {
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(59);
	}

	/**
	 * This is an EString with no default literal.
	 */
	@Override
	public EAttribute getHttpClientConfiguration_JwtToken() {
		// This is the last position, 60, so the class has 61 features of its own.
		return (EAttribute)httpClientConfigurationEClass.getEStructuralFeatures().get(60);
	}

	/**
	 * The cast holds for the factory handed to the superclass constructor,
	 * HttpClientFactory.eINSTANCE.
	 */
	@Override
	public HttpClientFactory getHttpClientFactory() {
		return (HttpClientFactory)getEFactoryInstance();
	}
	
	/**
	 * This per-instance guard is set at the start of createPackageContents, before any class or
	 * feature is made.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Because the flag is set before any work, a repeated call returns at once instead of
		// creating a second EClass and a second set of 61 features.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		httpClientConfigurationEClass = createEClass(HTTP_CLIENT_CONFIGURATION);
		// createEClass adds the class to this package, and each following create call appends one
		// feature to its list. The call order here therefore fixes the positions the getters read:
		// the first call is position 0 and the last is position 60.
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__ACCEPT_REDIRECT);
		// The reference is created second, between two attributes. Moving this call would shift
		// position 1, which getHttpClientConfiguration_TcpDetails casts to EReference, and the
		// attribute positions around it.
		createEReference(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__TCP_DETAILS);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__MAX_TOTAL_CONNECTIONS_PER_HOST);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__USE_SINGLE_THREAD_CONNECTION_MANAGER);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIMEOUT);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CONNECTION_RETRIEVAL_TIME_UNIT);
		
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__THREAD_POOL);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__USE_SSL);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__SSL_CLIENT);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__HTTP_PROXY);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__HTTP_CLIENT_VERSION);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__RETRY_COUNT);		
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__USE_SINGLE_COOKIE_HEADER);	
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CHECK_THREAD_POOL);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__USE_NON_PREEMPTIVE_AUTH);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__IDLE_CONNECTION_TIMEOUT);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__USE_DEFAULT_SSL);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__LOG_REQ_RESP_TIME);
		
		// Positions 19 through 47 are created here in one unbroken run, so inserting a call
		// anywhere inside it moves every later position by one.
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__ENABLE_HYSTRIX);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__HYSTRIX_COMMAND_NAME);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_STRATEGY);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_TIMEOUT);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_TIMEOUT_ENABLED);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_INTERRUPT_ON_TIMEOUT);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_EXECUTION_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ISOLATION_SEMAPHORE_MAX_CONC_REQUESTS);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_FALLBACK_ENABLED);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ENABLED);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_REQUEST_VOLUME_THRESHOLD);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_SLEEP_WINDOW);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_ERROR_THRESHOLD_PERCENTAGE);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_CIRCUIT_BREAKER_FORCE_OPEN);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_TIME);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_STATS_NUM_BUCKETS);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_ENABLED);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_TIME);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_NUM_BUCKETS);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_METRICS_ROLLING_PERCENTILE_BUCKET_SIZE);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_METRICS_HEALTH_SNAPSHOT_INTERVAL);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_CACHE_ENABLED);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__CMD_REQUEST_LOG_ENABLED);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__TP_CORE_SIZE);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__TP_MAX_QUEUE_SIZE);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__TP_QUEUE_SIZE_REJECTION_THRESHOLD);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__TP_KEEP_ALIVE_TIME);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_TIME);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__TP_METRICS_ROLLING_STATS_NUM_BUCKETS);
		
		// Positions 48 to 52 follow, then a single attribute at 53.
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__ENABLE_SERVICE_DISCOVERY);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__SVC_DISC_SERVICE_NAME);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_CACHING);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__SVC_DISC_CACHE_REFRESH_INTERVAL);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__SVC_DISC_ENABLE_LOAD_BALANCING);
		
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__USE_KERBEROS_AUTHENTICATION);
		
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__USERNAME);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__USERPASSWORD);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__COOKIE_POLICY);
		// New features go at the end, with their getters using the next position, so existing
		// positions do not shift.
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__DISABLE_CONN_STATE);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__HTTP_PROTOCOL_VERSION);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__JWT_AUTH);
		createEAttribute(httpClientConfigurationEClass, HTTP_CLIENT_CONFIGURATION__JWT_TOKEN);
	}
	
	/**
	 * This per-instance guard is set at the start of initializePackageContents.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The flag is set first, so later calls do nothing. This method must run after
		// createPackageContents, because every getter it calls indexes the feature list that
		// method fills; init() keeps that order.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("httpclient");
		// The prefix "http" is the short namespace prefix for this package, distinct from the full
		// URI set on the next line.
		setNsPrefix("http");
		// This is the same URI passed to the constructor and used as the registry key in init(),
		// so the package and its registry entry agree.
		setNsURI("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		// The TCP client and util packages are looked up by namespace URI. init() touches both
		// through eINSTANCE beforehand.
		TCPClientPackage theTCPClientPackage = (TCPClientPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/models/sharedresource/tcpclient");
		SharedResourceUtilPackage theSharedResourceUtilPackage = (SharedResourceUtilPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/models/sharedresource/util");

		// Add supertypes to classes
		httpClientConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features
		initEClass(httpClientConfigurationEClass, HttpClientConfiguration.class, "HttpClientConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The supertype added above contributes inherited features only to the full feature list;
		// getEStructuralFeatures, which the getters index, keeps just the 61 own features, so
		// positions 0 to 60 do not move. Every attribute here shares the same flags: changeable,
		// not transient, volatile, unsettable, ID or derived, and unique and ordered, with an
		// upper bound of 1.
		initEAttribute(getHttpClientConfiguration_AcceptRedirect(), ecorePackage.getEBoolean(), "acceptRedirect", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Bounds 1..1 make tcpDetails a required single value. IS_COMPOSITE makes it a
		// containment, so the TCP configuration is owned by this object, and !IS_RESOLVE_PROXIES
		// turns off proxy resolution. The null after the type leaves the reference without an
		// opposite.
		initEReference(getHttpClientConfiguration_TcpDetails(), theTCPClientPackage.getTcpClientConfiguration(), null, "tcpDetails", null, 1, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literals are strings that the attribute's data type converts on read: an unset
		// value here yields the int 200.
		initEAttribute(getHttpClientConfiguration_MaxTotalConnections(), ecorePackage.getEInt(), "maxTotalConnections", "200", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_MaxTotalConnectionsPerHost(), ecorePackage.getEInt(), "maxTotalConnectionsPerHost", "20", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_UseSingleThreadConnectionManager(), ecorePackage.getEBoolean(), "useSingleThreadConnectionManager", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_ConnectionRetrievalTimeout(), ecorePackage.getELong(), "connectionRetrievalTimeout", "0", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is the only attribute with lower bound 1 rather than 0, and its type comes from the
		// util package obtained above.
		initEAttribute(getHttpClientConfiguration_ConnectionRetrievalTimeUnit(), theSharedResourceUtilPackage.getTimeUnit(), "connectionRetrievalTimeUnit", "SECONDS", 1, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_ThreadPool(), ecorePackage.getEString(), "threadPool", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_UseSSL(), ecorePackage.getEBoolean(), "useSSL", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_SslClient(), ecorePackage.getEString(), "sslClient", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_HttpProxy(), ecorePackage.getEString(), "httpProxy", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_HttpClientVersion(), ecorePackage.getEString(), "httpClientVersion", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_RetryCount(), ecorePackage.getEInt(), "retryCount", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getHttpClientConfiguration_UseSingleCookieHeader(), ecorePackage.getEBoolean(), "useSingleCookieHeader", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CheckThreadPool(), ecorePackage.getEBoolean(), "checkThreadPool", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_UseNonPreemptiveAuth(), ecorePackage.getEBoolean(), "useNonPreemptiveAuth", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);	
		initEAttribute(getHttpClientConfiguration_IdleConnectionTimeout(), ecorePackage.getELong(), "idleConnectionTimeout", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_UseDefaultSSL(), ecorePackage.getEBoolean(), "useDefaultSSL", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_LogReqRespTime(), ecorePackage.getEBoolean(), "logReqRespTime", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);			
		
		initEAttribute(getHttpClientConfiguration_EnableHystrix(), ecorePackage.getEBoolean(), "enableHystrix", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The empty default literal here and at position 21 differs from the null literal used by
		// most other string attributes.
		initEAttribute(getHttpClientConfiguration_HystrixCommandName(), ecorePackage.getEString(), "hystrixCommandName", "", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdExecutionIsolationStrategy(), ecorePackage.getEString(), "cmdExecutionIsolationStrategy", "", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdExecutionIsolationTimeout(), ecorePackage.getEInt(), "cmdExecutionIsolationTimeout", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdExecutionTimeoutEnabled(), ecorePackage.getEBoolean(), "cmdExecutionTimeoutEnabled", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdExecutionIsolationInterruptOnTimeout(), ecorePackage.getEBoolean(), "cmdExecutionIsolationInterruptOnTimeout", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdExecutionIsolationSemaphoreMaxConcRequests(), ecorePackage.getEInt(), "cmdExecutionIsolationSemaphoreMaxConcRequests", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdFallbackIsolationSemaphoreMaxConcRequests(), ecorePackage.getEInt(), "cmdFallbackIsolationSemaphoreMaxConcRequests", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdFallbackEnabled(), ecorePackage.getEBoolean(), "cmdFallbackEnabled", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdCircuitBreakerEnabled(), ecorePackage.getEBoolean(), "cmdCircuitBreakerEnabled", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdCircuitBreakerRequestVolumeThreshold(), ecorePackage.getEInt(), "cmdCircuitBreakerRequestVolumeThreshold", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdCircuitBreakerSleepWindow(), ecorePackage.getEInt(), "cmdCircuitBreakerSleepWindow", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdCircuitBreakerErrorThresholdPercentage(), ecorePackage.getEInt(), "cmdCircuitBreakerErrorThresholdPercentage", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdCircuitBreakerForceOpen(), ecorePackage.getEBoolean(), "cmdCircuitBreakerForceOpen", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdMetricsRollingStatsTime(), ecorePackage.getEInt(), "cmdMetricsRollingStatsTime", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdMetricsRollingStatsNumBuckets(), ecorePackage.getEInt(), "cmdMetricsRollingStatsNumBuckets", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdMetricsRollingPercentileEnabled(), ecorePackage.getEBoolean(), "cmdMetricsRollingPercentileEnabled", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdMetricsRollingPercentileTime(), ecorePackage.getEInt(), "cmdMetricsRollingPercentileTime", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdMetricsRollingPercentileNumBuckets(), ecorePackage.getEInt(), "cmdMetricsRollingPercentileNumBuckets", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdMetricsRollingPercentileBucketSize(), ecorePackage.getEInt(), "cmdMetricsRollingPercentileBucketSize", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdMetricsHealthSnapshotInterval(), ecorePackage.getEInt(), "cmdMetricsHealthSnapshotInterval", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdRequestCacheEnabled(), ecorePackage.getEBoolean(), "cmdRequestCacheEnabled", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_CmdRequestLogEnabled(), ecorePackage.getEBoolean(), "cmdRequestLogEnabled", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_TpCoreSize(), ecorePackage.getEInt(), "tpCoreSize", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_TpMaxQueueSize(), ecorePackage.getEInt(), "tpMaxQueueSize", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_TpQueueSizeRejectionThreshold(), ecorePackage.getEInt(), "tpQueueSizeRejectionThreshold", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_TpKeepAliveTime(), ecorePackage.getEInt(), "tpKeepAliveTime", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_TpMetricsRollingStatsTime(), ecorePackage.getEInt(), "tpMetricsRollingStatsTime", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_TpMetricsRollingStatsNumBuckets(), ecorePackage.getEInt(), "tpMetricsRollingStatsNumBuckets", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEAttribute(getHttpClientConfiguration_EnableServiceDiscovery(), ecorePackage.getEBoolean(), "enableServiceDiscovery", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_SvcDiscServiceName(), ecorePackage.getEString(), "svcDiscServiceName", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_SvcDiscEnableCaching(), ecorePackage.getEBoolean(), "svcDiscEnableCaching", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_SvcDiscCacheRefreshInterval(), ecorePackage.getEInt(), "svcDiscCacheRefreshInterval", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_SvcDiscEnableLoadBalancing(), ecorePackage.getEBoolean(), "svcDiscEnableLoadBalancing", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEAttribute(getHttpClientConfiguration_UseKerberosAuthentication(), ecorePackage.getEBoolean(), "useKerberosAuthentication", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEAttribute(getHttpClientConfiguration_Username(), ecorePackage.getEString(), "username", "", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		initEAttribute(getHttpClientConfiguration_Userpassword(), ecorePackage.getEString(), "userpassword", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);		
		// The default is given as a plain string literal, not as an enumeration type.
		initEAttribute(getHttpClientConfiguration_CookiePolicy(), ecorePackage.getEString(), "cookiePolicy", "BEST_MATCH", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEAttribute(getHttpClientConfiguration_DisableConnState(), ecorePackage.getEBoolean(), "disableConnState", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_HttpProtocolVersion(), ecorePackage.getEString(), "httpProtocolVersion", "HTTP1", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpClientConfiguration_JwtAuth(), ecorePackage.getEBoolean(), "jwtAuth", "false", 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Initialization order does not affect positions, since only the create calls fix them.
		// These last four are nonetheless initialized in the same order in which they were
		// created.
		initEAttribute(getHttpClientConfiguration_JwtToken(), ecorePackage.getEString(), "jwtToken", null, 0, 1, HttpClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Create resource
		createResource("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 */
	protected void createConfigurationAnnotations() {
		// Both annotations below use this one source string.
		String source = "http://tns.tibco.com/bw/annotations/configuration";			
		// An annotation with an empty details array still attaches the source to the class, so a
		// lookup by this source on the class finds an annotation even though it has no entries.
		addAnnotation
		  (httpClientConfigurationEClass, 
		   source, 
		   new String[] {});	
		// The details array alternates key and value, so this one yields a single entry mapping
		// inlinereference to true on the tcpDetails reference.
		addAnnotation
		  (getHttpClientConfiguration_TcpDetails(), 
		   source, 
		   new String[] {
			 "inlinereference", "true"
		   });		   		  	  
	}

}
