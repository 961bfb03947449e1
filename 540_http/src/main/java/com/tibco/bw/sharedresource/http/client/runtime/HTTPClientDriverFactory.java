/*
 * Builds an HTTP client configuration from a shared-resource property map when constructed, then
 * owns the connection machinery for that one client resource. start() sets up either an
 * HttpComponents connection manager with an optional idle monitor or a commons-httpclient
 * connection manager with its idle-timeout thread, skipping both for Jetty. It also creates a
 * cached thread pool and stores it in the configuration, and stop() later tears all of these down.
 * The createDriver overloads pick a Jetty or HttpComponents transport driver and hand it this
 * factory, or another registered factory found by resource name, so the driver can call back for
 * clients and managers. The bind and unbind methods, whose names the public string constants spell
 * out, write collaborating resources into the shared configuration object.
 */
package com.tibco.bw.sharedresource.http.client.runtime;

import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptor;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandConfig;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceClientConfig;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.runtime.ThreadFactoryBuilder;
import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientTransportDriver;
import com.tibco.bw.sharedresource.http.client.httpcomponents.HttpComponentsTransportDriverImpl;
import com.tibco.bw.sharedresource.http.client.httpcomponents.HttpComponentsUtils;
import com.tibco.bw.sharedresource.http.client.httpcomponents.IdleConnectionMonitorThread;
import com.tibco.bw.sharedresource.http.client.jetty.JettyHttpClientTransportDriverImpl;
import com.tibco.bw.sharedresource.http.client.jetty.JettyHttpClientUtils;
import com.tibco.bw.sharedresource.http.client.primitive.pcm.ConnectionManagerUtils;
import com.tibco.bw.sharedresource.http.client.primitive.utils.ClientUtilities;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.util.IdleConnectionTimeoutThread;
import org.apache.http.HttpHost;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * One instance serves one client resource. Its configuration object is final and shared: drivers
 * receive this factory and reach the same configuration through getClientConfiguration, so later
 * bind calls change what they see.
 */
@SuppressWarnings("deprecation")
public class HTTPClientDriverFactory {

	/**
	 * Lifecycle method names kept as strings; they match start() and stop() below.
	 */
	public static final String ACTIVATE_METHOD = "start";
	public static final String DEACTIVATE_METHOD = "stop";

    /**
     * Each string names a bind or unbind method of this class. INTERCEPTOR_SETTER has no paired
     * unsetter, and bindOauthConfiguration has no constant here.
     */
    public static final String THREAD_POOL_SETTER = "bindThreadPoolResource";
    public static final String THREAD_POOL_UNSETTER = "unbindThreadPoolResource";
    public static final String HYSTRIX_SETTER = "bindHystrixCommandFactory";
    public static final String HYSTRIX_UNSETTER = "unbindHystrixCommandFactory";
    public static final String PROXY_SETTER = "bindProxy";
    public static final String PROXY_UNSETTER = "unbindProxy";
    public static final String SSL_CLIENT_SETTER = "bindSSLClientResource";
    public static final String SSL_CLIENT_UNSETTER = "unbindSSLClientResource";
    public static final String IDENTITY_SETTER = "bindIdentityResource";
    public static final String IDENTITY_UNSETTER = "unbindIdentityResource";
    public static final String INTERCEPTOR_SETTER = "addClientInterceptor";

    public static final String SERVICE_DISCOVERY_SETTER = "bindServiceDiscovery";
    public static final String SERVICE_DISCOVERY_UNSETTER = "unbindServiceDiscovery";

	private final SharedResourceLogger logger;
    private final HTTPClientConfigurationImpl config;
    /**
     * Commons-httpclient connection manager and its idle-timeout thread. start() sets them only on
     * the non-Jetty, non-HttpComponents path, and thread stays null when no manager was returned.
     */
    private HttpConnectionManager connectionManager;
    private IdleConnectionTimeoutThread thread;
    /**
     * Lazily created by getDefaultHTTPClient. The timeout-thread methods compare clients to it by
     * reference to leave it alone.
     */
    private HttpClient defaultClient;
    private ExecutorService defaultThreadPool;
    /**
     * HttpComponents default client, pooling manager and idle monitor. The monitor exists only
     * when the single-thread manager is not requested.
     */
    private CloseableHttpClient defaultComponentsClient;
    private HttpClientConnectionManager componentsConnectionManager;
    private IdleConnectionMonitorThread httpComponentsMonitor;

    /**
     * The configuration is built before the logger is stored, which is fine because
     * createClientConfiguration never logs. A null map fails on the first get, and a value of the
     * wrong boxed type fails its cast there.
     */
    public HTTPClientDriverFactory(Map<String, ?> properties, SharedResourceLogger logger) {
        this.config = createClientConfiguration(properties);
        this.logger = logger;
    }

    public SharedResourceLogger getLogger() {
		return this.logger;
	}

	/**
	 * Must run before drivers are used and before stop(), because it creates the connection
	 * manager, idle thread and thread pool that other methods read.
	 */
	@SuppressWarnings("rawtypes")
    public void start() {

        if(!config.isJettyHttpClient()){
            if(config.isHttpComponents()){
                componentsConnectionManager = HttpComponentsUtils.createConnectionManager(config);
                // With a single-thread manager no idle monitor is started, which is why stop()
                // checks the monitor for null.
                if (!config.isUseSingleThreadConnectionManager()) {
                    httpComponentsMonitor = new IdleConnectionMonitorThread(config);
                    httpComponentsMonitor.addConnectionManger(componentsConnectionManager);
                    httpComponentsMonitor.start();
                }
            }else{

                connectionManager = ConnectionManagerUtils.getConnectionManager(config);
                // The utility may return null. In that case no timeout thread is created, and
                // thread stays null.
                if (connectionManager != null) {
                    thread = ConnectionManagerUtils.getIdleConnectionTimeoutThread(config);
                    thread.addConnectionManager(connectionManager);
                }
            }
        }

        // The thread name prefix is used only when all three names are present. For example,
        // deployment orders, version 1.0 and resource Client1 give orders:1.0:HTTPClient:Client1.
        if (config.getDeploymentUnitName() != null && config.getDeploymentUnitVersion() != null
        		&& config.getClientResourceName() != null) {
            this.defaultThreadPool = Executors.newCachedThreadPool(new ThreadFactoryBuilder().setNamePrefix(new StringBuilder(config.getDeploymentUnitName())
        			.append(':').append(config.getDeploymentUnitVersion()).append(":HTTPClient:").append(config.getClientResourceName()).toString()).build());
        }
        else {
        	this.defaultThreadPool = Executors.newCachedThreadPool();
        }
        // The pool is published through the configuration. stop() finds it only from there, so it
        // relies on this line having run.
        config.setDefaultThreadPool(defaultThreadPool);
    }

    /**
     * Assumes start() has run. On the HttpComponents path it shuts down the manager without a null
     * check.
     */
    @SuppressWarnings("rawtypes")
    public void stop() {
        if(config.isHttpComponents()){
            // the monitor is only started when a pooling connection manager is used
            if (httpComponentsMonitor != null) {
                // The monitor stops before its manager shuts down, so it does not keep polling a
                // closed manager.
                httpComponentsMonitor.shutdown();
            }
            componentsConnectionManager.shutdown();
        }else{
            // The commons manager and thread go to the utility together. Either may be null if
            // start() got no manager.
            ConnectionManagerUtils.shutdownPersistentConnectionManager(connectionManager,thread);
        }
        config.getDefaultThreadPool().shutdown();
    }

    public HTTPClientConfiguration getClientConfiguration() {
        return this.config;
    }

    public HttpClientConnectionManager getHttpComponentsConnectionManager(){
        return componentsConnectionManager;
    }

    public HttpConnectionManager getConnectionManager() {
        return this.connectionManager;
    }

    public boolean isHttpComponentsClient(){
        return this.config.isHttpComponents();
    }

    public boolean isJettyHttpClient(){
        return this.config.isJettyHttpClient();
    }

    /**
     * Same as createDriver(URI) with no target URI.
     */
    public HTTPClientTransportDriver createDriver() throws HTTPException {
        return createDriver((URI) null);
    }

    /**
     * Jetty configurations get a Jetty driver. Any other configuration gets an
     * HttpComponentsTransportDriverImpl, whichever inner branch runs.
     */
    public HTTPClientTransportDriver createDriver(URI uri) throws HTTPException{
        if(this.isJettyHttpClient()){
            return new JettyHttpClientTransportDriverImpl(this, uri);
        }else{
            if(this.isHttpComponentsClient()){
                return new HttpComponentsTransportDriverImpl(this, uri);
            }else{
                return new HttpComponentsTransportDriverImpl(this, uri);
            }
        }
    }

    /**
     * Same as createDriver(URI, String) with no target URI.
     */
    public HTTPClientTransportDriver createDriver(String clientId) throws HTTPException {
        return createDriver((URI) null,clientId);
    }

    /**
     * Same selection as createDriver(URI), also forwarding the client id to the driver.
     */
    public HTTPClientTransportDriver createDriver(URI uri, String clientId) throws HTTPException{

        boolean isJettyClient = config.isJettyHttpClient();

        if(isJettyClient){
            return new JettyHttpClientTransportDriverImpl(this, uri, clientId);
        }else{
            if(this.isHttpComponentsClient()){
                return new HttpComponentsTransportDriverImpl(this, uri, clientId);
            }else{
                return new HttpComponentsTransportDriverImpl(this, uri, clientId);
            }
        }
    }

    /**
     * Chooses which factory backs the driver. A null or empty name, or one equal to this
     * resource's own name (case-sensitive), uses this factory. Any other name goes to a scan of
     * the registered factories, where names are compared ignoring case and the first match wins.
     * For example, if this resource is ClientA, a request for clienta is not matched here and is
     * looked up in the registry instead.
     */
    public HTTPClientTransportDriver createDriver(String clientResourceName, String clientId) throws HTTPException {
        HTTPClientDriverFactory factory = this;
        boolean foundDriver = false;
        boolean isJettyClient = false;
        boolean isHttpComponentsClient = false;

        if (clientResourceName == null || clientResourceName.isEmpty()
                || clientResourceName.equals(getClientConfiguration().getClientResourceName())) {
            // Use default Client
            if(this.getClientConfiguration().isJettyHttpClient()){
                isJettyClient = true;
                isHttpComponentsClient = false;
            }else{
                isJettyClient = false;
                isHttpComponentsClient = true;
            }
            foundDriver = true;
        } else {
            for (HTTPClientDriverFactory driverFactory : HTTPClientResourceFactory.getDriverFactories()) {
                if (driverFactory.getClientConfiguration().getClientResourceName()
                        .equalsIgnoreCase(clientResourceName)) {
                    factory = driverFactory;
                    if(factory.getClientConfiguration().isJettyHttpClient()){
                        isJettyClient = true;
                        isHttpComponentsClient = false;
                    }else{
                        isJettyClient = false;
                        isHttpComponentsClient = true;
                    }
                    foundDriver = true;
                    break;
                }
            }
        }
        // If no registered factory has the requested name, the call fails with HTTPException
        // instead of falling back to this factory.
        if (!foundDriver) {
            throw new HTTPException("Client Not Found");
        }
        // These constructors take the resource name and can throw URISyntaxException, which is
        // wrapped so callers see only HTTPException.
        if(isJettyClient){
            try {
                return new JettyHttpClientTransportDriverImpl( factory, clientResourceName, clientId);
            } catch (URISyntaxException e) {
                throw new HTTPException(e);
            }
        }else{

            if(isHttpComponentsClient){
                try {
                    return new HttpComponentsTransportDriverImpl(factory, clientResourceName, clientId);
                } catch (URISyntaxException e) {
                    throw new HTTPException(e);
                }
            }else{
                try {
                    return new HttpComponentsTransportDriverImpl(factory, clientResourceName, clientId);
                } catch (URISyntaxException e) {
                    throw new HTTPException(e);
                }
            }

        }


    }

    public synchronized HttpClient getDefaultHTTPClient () throws HTTPException {
        if (defaultClient == null) {
            try {
                URI transportURI = new URI(new StringBuilder(String.valueOf(config.getScheme())).append("://").append(config.getHost()).append(":")
                        .append(config.getPort()).toString());
                defaultClient = createHTTPClient(transportURI);
            } catch (URISyntaxException x) {
                throw new HTTPException(x);
            }
        }
        return defaultClient;
    }

    /**
     * Same lazy, synchronized pattern as getDefaultHTTPClient, but for the HttpComponents client,
     * with its own cached field.
     */
    public synchronized CloseableHttpClient getDefaultHttpComponentsClient() throws HTTPException {

        if(defaultComponentsClient == null){
            try {
                URI transportURI = new URI(new StringBuilder(String.valueOf(config.getScheme())).append("://").append(config.getHost()).append(":")
                                .append(config.getPort()).toString());
                defaultComponentsClient = createHttpComponentsClient(transportURI);
            } catch (URISyntaxException x) {
                throw new HTTPException(x);
            }
        }
        return defaultComponentsClient;
    }

    /**
     * Creates a client with no client id.
     */
    public CloseableHttpClient createHttpComponentsClient (URI transportURI) throws HTTPException {
        return createHttpComponentsClient(transportURI, null);
    }

    /**
     * Passes whatever componentsConnectionManager holds, which start() sets only on the
     * HttpComponents path. Every Throwable, including Errors, is wrapped as HTTPException.
     */
    public CloseableHttpClient createHttpComponentsClient(URI transportURI, String clientId) throws HTTPException {
        try {
            return HttpComponentsUtils.createHttpClient(config, componentsConnectionManager, transportURI, clientId, this.logger);
        } catch (Throwable e) {
            throw new HTTPException(e);
        }
    }

    /**
     * Built straight from the configured host, port and scheme, with no URI parsing, so nothing is
     * thrown here.
     */
    public HttpHost getHttpHost() {
        HttpHost host = new HttpHost(config.getHost(),config.getPort(),config.getScheme());
        return host;
    }
    /**
     * Identity and trust material is looked up only when SSL is on and an SSL client resource is
     * bound. Otherwise idTrust stays null and the client is created without it.
     */
    public HttpClient createHTTPClient (URI transportURI) throws HTTPException {
		try {
            IdentityTrust idTrust = null;
            if (config.isUseSSL()) {
                ResourceReference sslClientRef = config.getSSLClient();
                if (sslClientRef != null) {
                    // The bound reference must resolve to an SSLClientResource. Any other type
                    // fails this cast with a ClassCastException, which the catch below does not
                    // cover.
                    SSLClientResource sslClient = (SSLClientResource) sslClientRef.getResource();
                    idTrust = sslClient.getIdentityTrust();
                }
            }
			return ClientUtilities.createHttpClient(config, this.getConnectionManager(), transportURI, idTrust, logger);
		} catch (NullPointerException | IOException x) {
			throw new HTTPException(x);
		}
	}

    /**
     * Registers a client's own manager with the shared idle-timeout thread. It skips the default
     * client, clients without a manager, and single-thread-manager configurations. It relies on
     * thread having been created by start().
     */
    public void addClientToTimeoutThread(HttpClient client) {

		if ((client != defaultClient) && (client.getHttpConnectionManager() != null)
				&& !config.isUseSingleThreadConnectionManager()) {
			thread.addConnectionManager(client.getHttpConnectionManager());
		}
	}

    /**
     * Unregisters the manager and then detaches it from the client. After that the client has no
     * manager, so calling this again, or calling addClientToTimeoutThread, skips it.
     */
    public void removeClientFromTimeoutThread(HttpClient client) {

		if ((client != defaultClient) && (client.getHttpConnectionManager() != null)) {
			thread.removeConnectionManager(client.getHttpConnectionManager());
			client.setHttpConnectionManager(null);
		}
	}

    // bind methods
    public void bindServiceDiscovery(ServiceDiscovery serviceDiscovery) {
        config.setServiceDiscovery(serviceDiscovery);
    }

    public void unbindServiceDiscovery() {
        config.setServiceDiscovery(null);
    }

    public void bindThreadPoolResource(ResourceReference resourceReference) {
        config.setThreadPool(resourceReference);
    }

    public void unbindThreadPoolResource() {
        config.setThreadPool(null);
    }

    public void bindHystrixCommandFactory(BWHystrixCommandFactory hystrixCommandFactory) {
        config.setHystrixCommandFactory(hystrixCommandFactory);
    }

    public void unbindHystrixCommandFactory() {
        config.setHystrixCommandFactory(null);
    }

    public void bindProxy(ResourceReference resourceReference) {
        config.bindProxy(resourceReference);
    }

    /**
     * Unbinding goes through the same bindProxy call, passing null.
     */
    public void unbindProxy() {
        config.bindProxy(null);
    }

    public void bindSSLClientResource(ResourceReference resourceReference) {
        config.setSSLClientResource(resourceReference);
    }

    public void unbindSSLClientResource() {
        config.setSSLClientResource(null);
    }

    public void bindIdentityResource(ResourceReference resourceReference) {
        config.setIdentityResource(resourceReference);
    }

    public void unbindIdentityResource() {
        config.setIdentityResource(null);
    }

    public void bindOauthConfiguration(ResourceReference resourceReference) {
        config.setOauthConfiguration(resourceReference);
    }

    public void unbindOauthConfiguration() {
        config.setOauthConfiguration(null);
    }

    /**
     * Reports only whether a ServiceDiscovery service is currently bound. It ignores the
     * enableServiceDiscovery property read at construction.
     */
    public boolean isServiceDiscoveryEnabled() {
        if (config.getServiceDiscovery() != null) {
            return true;
        }
        return false;
    }

    /**
     * Appends to the configuration's interceptor collection. This class has no method to remove
     * one.
     */
    public void addClientInterceptor(HttpClientEndpointInterceptor interceptor) {
        this.config.getClientInterceptors().add(interceptor);
    }
    // private methods
    @SuppressWarnings("deprecation")
    private HTTPClientConfigurationImpl createClientConfiguration(Map<String, ?> properties) {
        HTTPClientConfigurationImpl httpClientResource = new HTTPClientConfigurationImpl();

        if (properties.get("acceptRedirect") != null) {
            httpClientResource.setAcceptRedirect((Boolean) properties.get("acceptRedirect"));
        }
        if (properties.get("connectionRetrievalTimeout") != null) {
            httpClientResource
                    .setConnectionRetrievalTimeout((Long) properties.get("connectionRetrievalTimeout"));
        }
        if (properties.get("connectionTimeout") != null) {
            httpClientResource.setConnectionTimeout((Long) properties.get("connectionTimeout"));
        }
        if (properties.get("idleConnectionTimeout") != null) {
            httpClientResource.setIdleConnectionTimeout((Long) properties.get("idleConnectionTimeout"));
        }
        if (properties.get("host") != null) {
            httpClientResource.setHost((String) properties.get("host"));
        }
        if (properties.get("localSocketAddress") != null) {
            httpClientResource.setLocalSocketAddress((String) properties.get("localSocketAddress"));
        }
        if (properties.get("maxTotalConnections") != null) {
            httpClientResource.setMaxTotalConnections((Integer) properties.get("maxTotalConnections"));
        }
        if (properties.get("maxTotalConnectionsPerHost") != null) {
            httpClientResource.setMaxTotalConnectionsPerHost((Integer) properties.get("maxTotalConnectionsPerHost"));
        }
        if (properties.get("port") != null) {
            httpClientResource.setPort((Integer) properties.get("port"));
        }
        if (properties.get(".name") != null) {
            httpClientResource.setClientResourceName((String) properties.get(".name"));
        }
        if (properties.get("soBufferSize") != null) {
            httpClientResource.setSoBufferSize((Integer) properties.get("soBufferSize"));
        }
        if (properties.get("soLinger") != null) {
            httpClientResource.setSoLinger((Integer) properties.get("soLinger"));
        }
        if (properties.get("soReuseAddress") != null) {
            httpClientResource.setSoReuseAddress((Boolean) properties.get("soReuseAddress"));
        }
        if (properties.get("soTimeout") != null) {
            httpClientResource.setSoTimeout((Integer) properties.get("soTimeout"));
        }
        if (properties.get("staleCheck") != null) {
            httpClientResource.setStaleCheck((Boolean) properties.get("staleCheck"));
        }
        if (properties.get("tcpNoDelay") != null) {
            httpClientResource.setTcpNoDelay((Boolean) properties.get("tcpNoDelay"));
        }
        if (properties.get("useSingleThreadConnectionManager") != null) {
            httpClientResource
                    .setUseSingleThreadConnectionManager((Boolean) properties.get("useSingleThreadConnectionManager"));
        }
        // This value does not last: further down, useSSL is overwritten by whether Utils finds an
        // SSL client name in the properties.
        if (properties.get("useSSL") != null) {
            httpClientResource.setUseSSL((Boolean) properties.get("useSSL"));
        }
        if (properties.get("useDefaultSSL") != null) {
            httpClientResource
                    .setUseDefaultSSL(properties.get("useDefaultSSL") == null ? false : (Boolean) properties.get("useDefaultSSL"));
        }
        if (properties.get("retryCount") != null) {
            httpClientResource.setRetryCount((Integer) properties.get("retryCount"));
        }
        if (properties.get("useSingleCookieHeader") != null) {
            httpClientResource.setIsUseSingleCookieHeader((Boolean) properties.get("useSingleCookieHeader"));
        }
        if (properties.get("useNonPreemptiveAuth") != null) {
            httpClientResource.setIsUseNonPreemptiveAuth((Boolean) properties.get("useNonPreemptiveAuth"));
        }

        boolean isJWTAuth = false;
        if (properties.get("jwtAuth") != null) {
            isJWTAuth = (Boolean) properties.get("jwtAuth");
            httpClientResource.setUseJWT(isJWTAuth);
        }
        if (properties.get("jwtToken") != null) {
            httpClientResource.setJwtToken((String) properties.get("jwtToken"));
        }

        // Picks the client library. jettyclient selects Jetty. commons, any other value, or a
        // missing key selects HttpComponents. The two flags are always set opposite, so exactly
        // one holds after construction.
        if (properties.get("httpClientVersion") != null) {
        	String httpClient = (String) properties.get("httpClientVersion");
            if (httpClient.equals("commons")) {
                httpClientResource.setHttpComponents(true);
                httpClientResource.setJettyHttpClient(false);
            } else if (httpClient.equals("jettyclient")) {
                httpClientResource.setHttpComponents(false);
                httpClientResource.setJettyHttpClient(true);
            } else {
                httpClientResource.setHttpComponents(true);
                httpClientResource.setJettyHttpClient(false);
            }

        } else {
            httpClientResource.setHttpComponents(true);
            httpClientResource.setJettyHttpClient(false);
        }

        if (properties.get("logReqRespTime") != null) {
            httpClientResource.setLogReqRespTime((Boolean) properties.get("logReqRespTime"));
        }

        // A Hystrix configuration is built only when enableHystrix is present and true. Otherwise
        // none is set.
        boolean enableHystrix = false;
        if (properties.get("enableHystrix") != null) {
            enableHystrix = (Boolean) properties.get("enableHystrix");
            if (enableHystrix) {
                httpClientResource.setHystrixConfig(createHystrixConfiguration(properties));
            }

        }

        // SSL and authentication flags come from whether Utils finds the referenced resource
        // names, not from the boolean properties.
        httpClientResource.setUseSSL(Utils.getSSLClientName(properties) != null);
        httpClientResource.setAuthEnabled(Utils.getIdentityName(properties) != null);
        // Deployment name and version are copied even when absent. start() uses them only when
        // both, plus the resource name, are non-null.
        httpClientResource.setDeploymentUntitName((String) properties.get(".deployment.name"));
        httpClientResource.setDeploymentUntitVersion((String) properties.get(".deployment.version"));

        // A ServiceClientConfig is attached only when the flag is true and a non-empty service
        // name is given. Caching and load balancing are set only if their keys are present.
        if (properties.get("enableServiceDiscovery") != null) {
            Boolean serviceDiscEnable = (Boolean) properties.get("enableServiceDiscovery");
            if (serviceDiscEnable) {
                if (properties.get("svcDiscServiceName") != null) {
                    String serviceName = (String) properties.get("svcDiscServiceName");
                    if (serviceName.isEmpty() == false) {
                        ServiceClientConfig clientConfig = new ServiceClientConfig();
                        clientConfig.setServiceName(serviceName);

                        if (properties.get("svcDiscEnableCaching") != null) {
                            clientConfig.setCacheEnabled((Boolean) properties
                                    .get("svcDiscEnableCaching"));
                        }
                        if (properties.get("svcDiscEnableLoadBalancing") != null) {
                            clientConfig.setLoadBalanced((Boolean) properties
                                    .get("svcDiscEnableLoadBalancing"));
                        }
                        httpClientResource.setServiceClientConfig(clientConfig);
                    }
                }
            }
        }

        // Turning Kerberos on requires the userpassword property, because toCharArray is called on
        // it directly.
        if(properties.get("useKerberosAuthentication")!=null && (Boolean) properties.get("useKerberosAuthentication")){
            httpClientResource.setUseKerberosAuthentication(true);
            httpClientResource.setUsername((String) properties.get("username"));
            httpClientResource.setPassword(((String) properties.get("userpassword")).toCharArray());
        }

        // Copied without a presence check, so an absent cookiePolicy sets null.
        httpClientResource.setCookiePolicy((String) properties.get("cookiePolicy"));

        if (properties.get("disableConnState") != null) {
            httpClientResource.setDisableConnectionState((Boolean) properties.get("disableConnState"));
        }

        // String.valueOf accepts the version as any type, so a number such as 2 becomes the text
        // 2.
        if (properties.get("httpProtocolVersion") != null) {
            httpClientResource.setHttpVersion(String.valueOf(properties.get("httpProtocolVersion")));
        }

        return httpClientResource;
    }

    /**
     * If the command name is missing or empty, an otherwise empty config is returned. When a name
     * is given, every other key is copied as-is, without the presence checks used elsewhere, so
     * absent keys reach the setters as null.
     */
    private BWHystrixCommandConfig createHystrixConfiguration(Map<String, ?> properties) {
        BWHystrixCommandConfig hystrixConfig = new BWHystrixCommandConfig();
        if (properties.get("hystrixCommandName") != null
                && ((String) properties.get("hystrixCommandName")).length() > 0) {
            hystrixConfig.setCommandName((String) properties.get("hystrixCommandName"));
        } else {
            return hystrixConfig;
        }

        hystrixConfig.setExecutionIsolationStrategy((String) properties.get("cmdExecutionIsolationStrategy"));

        hystrixConfig.setMetricsRollingStatisticalWindowInMilliseconds((Integer) properties
                .get("cmdMetricsRollingStatsTime"));
        hystrixConfig.setMetricsRollingStatisticalWindowBuckets((Integer) properties
                .get("cmdMetricsRollingStatsNumBuckets"));

        hystrixConfig.setExecutionTimeoutInMilliseconds((Integer) properties.get("cmdExecutionIsolationTimeout"));
        hystrixConfig.setExecutionTimeoutEnabled((Boolean) properties.get("cmdExecutionTimeoutEnabled"));
        hystrixConfig.setExecutionIsolationThreadInterruptOnTimeout((Boolean) properties
                .get("cmdExecutionIsolationInterruptOnTimeout"));
        hystrixConfig.setExecutionIsolationSemaphoreMaxConcurrentRequests((Integer) properties
                .get("cmdExecutionIsolationSemaphoreMaxConcRequests"));

        hystrixConfig.setCircuitBreakerRequestVolumeThreshold((Integer) properties
                .get("cmdCircuitBreakerRequestVolumeThreshold"));
        hystrixConfig.setCircuitBreakerSleepWindowInMilliseconds((Integer) properties
                .get("cmdCircuitBreakerSleepWindow"));
        hystrixConfig.setCircuitBreakerErrorThresholdPercentage((Integer) properties
                .get("cmdCircuitBreakerErrorThresholdPercentage"));

        hystrixConfig.setRequestLogEnabled((Boolean) properties.get("cmdRequestLogEnabled"));

        hystrixConfig.setThreadpoolCoreSize((Integer) properties.get("tpCoreSize"));
        hystrixConfig.setThreadpoolMaxQueueSize((Integer) properties.get("tpMaxQueueSize"));
        hystrixConfig.setThreadpoolQueueSizeRejectionThreshold((Integer) properties
                .get("tpQueueSizeRejectionThreshold"));
        hystrixConfig.setThreadpoolKeepAliveTimeMinutes((Integer) properties.get("tpKeepAliveTime"));

        return hystrixConfig;
    }

    /**
     * Uses the configuration passed in, which shadows this factory's own field, so callers choose
     * which settings build the Jetty client.
     */
    public org.eclipse.jetty.client.HttpClient createJettyHttpClient(URI uri,String clientId,HTTPClientConfiguration config){
        return JettyHttpClientUtils.createJettyHttpClient(uri,clientId,config);
    }
}
