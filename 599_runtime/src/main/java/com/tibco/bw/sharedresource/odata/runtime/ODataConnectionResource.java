/*
 * Holds the settings of an OData connection shared resource, fills them from a property map, and
 * owns the HTTP connection manager and idle-connection monitor built from them. The map
 * constructor runs setProperties. start then converts the settings into an HttpClientParam, builds
 * the shared manager and, unless pooling is disabled, registers it with a new
 * IdleConnectionMonitorThread; stop shuts both down. Proxy, thread pool, identity and SSL client
 * are held as ResourceReference values set through bind and unbind methods, where unbind just
 * nulls the field.
 */
package com.tibco.bw.sharedresource.odata.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;

import java.util.Map;

import org.apache.http.conn.HttpClientConnectionManager;

/**
 * 
 * OData Connection Resource is implemented as this Class. Each property has a
 * getter and setter.
 * 
 *
 */
public class ODataConnectionResource {

	private String schema;
	private String metaData;
	private String url;
	private String connectionTimeout;
	
	private String version;
	private String metaSignature;
	
	private boolean acceptRedirect;
	
	private int retryCount;
	
	private boolean useSingleCookieHeader;
	
	private ResourceReference httpProxy;
	private ResourceReference threadPool;
	
	//pooling
	private boolean disableConnectionPooling;
	private int maxTotalConnections;
	private long idleConnectionTimeout;
	private int maxTotalConnectionPerHost;
	private boolean staleCheck;
	
	//ssl
	private ResourceReference identity;
	private ResourceReference sslClient;
	
	//security
	
	private String authenticationMethod;
	//Basic Auth
	private String username;
	private String password;
	//Oath 2.0
	private String accessPosition;
	private String accessTokenName;
	private String accessTokenValue;
	//OAuth 1.0
	private String consumerKey;
	private String consumerSecret;
	private String accessToken_Auth1;
	private String accessSecret_Auth1;
	private String signatureMethod;
	//NT
	private String userName_NT;
	private String password_NT;
	private String workstation_NT;
	private String domain_NT;
	
	//Create a HttpClient thread pool Manager
	private HttpClientConnectionManager componentsConnectionManager;
	/**
	 * Created only by start, and only when pooling is enabled; it stays null otherwise.
	 */
	private IdleConnectionMonitorThread httpComponentsMonitor;

	
	/**
	 * Fills every field from the map; no manager or thread exists until start is called.
	 */
	public ODataConnectionResource(Map<String, ?> properties) {
		setProperties(properties);
	}

	/**
	 * Leaves every field at its default (null strings and references, false flags, zero counts),
	 * so pooling counts as enabled.
	 */
	public ODataConnectionResource() {

	};

	/**
	 * Builds the connection manager and, only when pooling is enabled, a monitor thread that
	 * prunes its idle connections. Any failure is printed and rethrown as an unchecked exception.
	 */
	public void start() {
		try {
			// getHttpClientParam goes through Utils.convertToHttpClientParam on each call, so this
			// method converts the same fields up to three times. The manager must exist before it
			// is registered below.
			componentsConnectionManager = ODataHttpUtils.getHttpClientConnectionManager(this.getHttpClientParam());
			if (!this.getHttpClientParam().isDisableConnectionPooling()) { 
				// Add the HttpClient connection manager to the monitor
				httpComponentsMonitor = new IdleConnectionMonitorThread(this.getHttpClientParam());
				// Registering before the thread starts means the first sweep, five seconds later,
				// already covers this manager.
				httpComponentsMonitor.addConnectionManger(componentsConnectionManager);
				httpComponentsMonitor.start();
			}
		} catch (Throwable e) {
			System.out.println("Start connection error!");
			e.printStackTrace();
			// Unlike stop, a failure here is not swallowed: callers get an IllegalStateException
			// carrying the original cause.
			throw new IllegalStateException("Start connection error!", e);
		}
	}

	public void stop() {
		try {
			// Shuts down only what start created, which holds as long as disableConnectionPooling
			// keeps the value it had at start. With pooling disabled there is no shared manager or
			// monitor to release.
			if (!this.getHttpClientParam().isDisableConnectionPooling()) {
				// The monitor is signalled first; its loop ends after at most one more sweep.
				this.httpComponentsMonitor.shutdown();
				this.componentsConnectionManager.shutdown(); // releases all connections
											// in the pool
			}
		} catch (Throwable e) {
			// Failures are printed and swallowed, so stop never throws.
			System.out.println("Stop connection error!");
			e.printStackTrace();
		}
	}
	
	public HttpClientParam getHttpClientParam()
	{
		// Each call goes through Utils.convertToHttpClientParam; nothing caches the result here.
		return Utils.convertToHttpClientParam(this);			
	}
	
	public HttpClientConnectionManager getComponentsConnectionManager()
	{
		// With pooling disabled, each call builds its own manager via ODataHttpUtils. start never
		// stores it or registers it with a monitor, and stop does not shut it down, so the caller
		// owns it.
		if(isDisableConnectionPooling()){
			return ODataHttpUtils.getHttpClientConnectionManager(this.getHttpClientParam());
		}
		else{
			// With pooling enabled, this is the single manager built by start and shared by all
			// callers; it is null if start has not run.
			return componentsConnectionManager;
		}
	}

	public IdleConnectionMonitorThread getHttpComponentsMonitor() {
		return httpComponentsMonitor;
	}

	public void setSchema(final String schema) {
		this.schema = schema;
	}

	public void setMetaData(final String metaData) {
		this.metaData = metaData;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public String getSchema() {
		return schema;
	}

	public String getMetaData() {
		return metaData;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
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

	public ResourceReference getHttpProxy() {
		return httpProxy;
	}
	
	/**
	 * Clears the proxy reference; bindHttpProxy and setHttpProxy both set it.
	 */
	public void unBindgetHttpProxy() {
		this.httpProxy = null;
	}

	public void bindHttpProxy(ResourceReference httpProxy) {
		this.httpProxy = httpProxy;
	}

	public ResourceReference getThreadPool() {
		return threadPool;
	}
	
	public void unBindThreadPool() {
		this.threadPool = null;
	}

	public void bindThreadPool(ResourceReference threadPool) {
		this.threadPool = threadPool;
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

	/**
	 * Same effect as bindHttpProxy. The proxy, thread pool, identity and SSL client each have both
	 * a setter and a bind form.
	 */
	public void setHttpProxy(ResourceReference httpProxy) {
		this.httpProxy = httpProxy;
	}

	public void setThreadPool(ResourceReference threadPool) {
		this.threadPool = threadPool;
	}

	public ResourceReference getIdentity() {
		return identity;
	}
	
	public void bindIdentity(ResourceReference identity ) {
		this.identity = identity;
	}

	public void unbBindIdentity() {
		this.identity = null;
	}

	public ResourceReference getSslClient() {
		return sslClient;
	}
	
	public void bindSslClient(ResourceReference sslClient ) {
		this.sslClient = sslClient;
	}

	public void unBindSslClient() {
		this.sslClient = null;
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

	public void setIdentity(ResourceReference identity) {
		this.identity = identity;
	}

	public void setSslClient(ResourceReference sslClient) {
		this.sslClient = sslClient;
	}

	/**
	 * Reads one map key per field, with some keys named differently from their fields (userName,
	 * accessTokenPosition, NT_userName, domain). The boolean and int casts unbox, so each of those
	 * keys must be present with a Boolean or Integer value: a missing key throws
	 * NullPointerException, and a Long or String throws ClassCastException.
	 */
	private void setProperties(final Map<String, ?> toSet) {
		this.setSchema((String) toSet.get("schema"));
		this.setMetaData((String) toSet.get("metaData"));
		this.setUrl((String) toSet.get("url"));
		// Accepts any non-null object through toString, so an Integer 30 becomes "30". An absent
		// key leaves the field null rather than failing a cast.
		Object o = toSet.get("connectionTimeout");
		if(o!=null){
			this.setConnectionTimeout(o.toString());	
		}		
		this.setVersion((String) toSet.get("version"));
		// The "signature" key is read twice, here and for signatureMethod below, so both fields
		// get the same value.
		this.setMetaSignature((String) toSet.get("signature"));
		this.setAcceptRedirect((boolean)toSet.get("acceptRedirect"));
		this.setRetryCount((int)toSet.get("retryCount"));
		this.setUseSingleCookieHeader((boolean)toSet.get("useSingleCookieHeader"));
		// Pooling is switched off by the "useSingleThreadConnectionManager" key; true disables
		// both the shared pool and the idle monitor.
		this.setDisableConnectionPooling((boolean)toSet.get("useSingleThreadConnectionManager"));

		
		// Cast to int and then widened to long, so the map must hold an Integer: 30 gives 30L,
		// which the monitor later treats as seconds.
		this.setIdleConnectionTimeout((int)toSet.get("idleConnectionTimeout"));
		this.setMaxTotalConnectionPerHost((int)toSet.get("maxTotalConnectionsPerHost"));
		this.setMaxTotalConnections((int)toSet.get("maxTotalConnections"));
		this.setStaleCheck((boolean)toSet.get("staleCheck"));
		
		this.setAuthenticationMethod((String) toSet.get("authenticationMethod"));
		this.setUsername((String) toSet.get("userName"));
		this.setPassword((String) toSet.get("password"));
		this.setAccessPosition((String) toSet.get("accessTokenPosition"));
		this.setAccessTokenName((String) toSet.get("accessTokenName"));
		this.setAccessTokenValue((String) toSet.get("accessTokenValue"));
		this.setConsumerKey((String) toSet.get("consumerKey"));
		this.setConsumerSecret((String) toSet.get("consumerSecret"));
		this.setAccessToken_Auth1((String) toSet.get("accessToken"));
		this.setAccessSecret_Auth1((String) toSet.get("accessSecret"));
		this.setSignatureMethod((String) toSet.get("signature"));
		this.setDomain_NT((String) toSet.get("domain"));
		this.setUserName_NT((String) toSet.get("NT_userName"));
		this.setPassword_NT((String) toSet.get("NT_password"));
		this.setWorkstation_NT((String) toSet.get("workstation"));
	}
/**
 * Gets/Sets the Signature.
 */
	public String getMetaSignature() {
		return metaSignature;
	}

	public void setMetaSignature(String metaSignature) {
		this.metaSignature = metaSignature;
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
