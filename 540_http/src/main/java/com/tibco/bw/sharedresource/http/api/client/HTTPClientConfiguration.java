package com.tibco.bw.sharedresource.http.api.client;

import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptor;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandConfig;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceClientConfig;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.sharedresource.runtime.ResourceReference;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * <p>
 * Configuration interface for HTTP client.
 * </p>
 * <p>
 * An HTTP client configuration provides, among others, the following options:
 * <ul>
 * <li><b>host</b> - <code>{@link String}</code> - host name or IP address of the HTTP server.</li>
 * <li><b>port</b> - <code>int</code> - port number of the HTTP server.</li>
 * <li><b>acceptRedirects</b> - <code>boolean</code> - flag indicating whether a redirect response to a client request should be honored.</li>
 * <li><b>soLinger</b> - <code>int</code> - SO linger setting of the socket.</li>
 * <li><b>soTimeout</b> - <code>int - ms</code> - SO timeout of the socket.</li>
 * <li><b>soBufferSize</b> - <code>int</code> - socket buffer size.</li>
 * <li><b>connectionTimeout</b> - <code>long - ms</code> - timeout until connection is established.</li>
 * <li><b>tcpnodelay</b> - <code>boolean</code> disables nagle's algorithm to improve network performance.</li>
 * </ul>
 * </p>
 */
public interface HTTPClientConfiguration {

	/**
	 * Get the flag indicating whether Apache HttpComponents is to be used.
	 * 
	 * @return <code>true</code> to use HttpComponents.
	 */
	public boolean isHttpComponents();

	/**
	 * Get the flag indicating whether Eclipse's Jetty HttpClient is to be used.
	 * 
	 * @return <code>true</code> to use Jetty HttpClient.
	 */
	public boolean isJettyHttpClient();

	/**
	 * Get the HTTP scheme, i.e., either HTTP or HTTPS.
	 * 
	 * @return HTTP scheme (connection-protocol).
	 */
	public String getScheme();

	/**
	 * Get the host.
	 * 
	 * @return host.
	 */
	public String getHost();

	/**
	 * Get the port.
	 * 
	 * @return port.
	 */
	public int getPort();

	/**
	 * Get reference of the HTTPClient resource.
	 * 
	 * @return Name of the HTTP client shared resource.
	 */
	public String getClientResourceName();

	/**
	 * Get the jwt token.
	 * 
	 * @return jwt token.
	 */
	public String getJwtToken();

	/**
	 * Get flag indicating whether JWT is enabled.
	 * @return flag indicating whether JWT is enabled.
	 */
	public boolean isUseJWT();

	/**
	 * Get the IP Address of the local NIC.
	 * 
	 * @return IP Address of the local NIC.
	 */
	public String getLocalSocketAddress();

	/**
	 * Get the flag to follow redirects or not.
	 * 
	 * @return flag to follow redirects or not.
	 */
	public boolean isAcceptRedirect();

	/**
	 * Get the SO linger setting.
	 * @return SO linger setting.
	 */
	public int getSoLinger();

	/**
	 * Socket read timeout in milliseconds, as listed in the type comment. It is an int, while the
	 * connection timeout is a long.
	 */
	public int getSoTimeout();

	public int getSoBufferSize();

	/**
	 * Milliseconds allowed to establish the connection, as listed in the type comment.
	 */
	public long getConnectionTimeout();

	public long getIdleConnectionTimeout();

	public long getConnectionRetrievalTimeout();

	/**
	 * True disables Nagle's algorithm, so small writes go out at once instead of being held back
	 * to be combined.
	 */
	public boolean isTcpNoDelay();

	/**
	 * Maps to the SO_REUSEADDR socket option, which lets a socket bind to a local address that is
	 * still in TIME_WAIT.
	 */
	public boolean isSoReuseAddress();

	/**
	 * Get the flag indicating whether to enable stale connection check during socket read operations.
	 * 
	 * @return false, prevents HttpConnection's stale connection check before the execution of request.
	 */
	public boolean isStaleCheck();

	public boolean isUseSingleThreadConnectionManager();

	/**
	 * This total covers all hosts, so a per-host limit set above it can never be reached.
	 */
	public int getMaxTotalConnections();

	public int getMaxTotalConnectionsPerHost();

	/**
	 * Get reference of the shared resource for thread pool.
	 * @return reference to the thread pool resource.
	 */
	public ResourceReference getThreadPool();

	/**
	 * Get reference of the shared resource for HTTP proxy.
	 * @return reference to the HTTP proxy resource.
	 */
	public ResourceReference getHTTPProxy();

	/**
	 * Get the flag indicating whether to enable authentication.
	 * @return true if authentication is be enabled, otherwise false.
	 */
	public boolean isAuthEnabled();

	/**
	 * Get reference of the shared resource for basic identity resource.
	 * 
	 * @return reference to the basic identity resource.
	 * 
	 */
	public ResourceReference getIdentityResource();

	/**
	 * Get reference of the shared resource for the OAuth configuration.
	 * 
	 * @return reference to the OAuth configuration resource.
	 */
	public ResourceReference getOauthConfiguration();

	/**
	 * Get the list of interceptors.
	 * 
	 * @return list of interceptors.
	 */
	public List<HttpClientEndpointInterceptor> getClientInterceptors();

	/**
	 * Get the flag to use https or not.
	 * 
	 * @return flag to use https or not.
	 */
	public boolean isUseSSL();

	/**
	 * Get flag indicating whether to use default SSL.
	 * @return true if the default SSL is to be used.
	 */
	public boolean isUseDefaultSSL();
	
	public ResourceReference getSSLClient();

	public int getRetryCount();

	/**
	 * Get the flag indicating whether single cookie header should be used for all cookies for a http request.
	 * If set to True then all the cookies are placed in a single cookie header otherwise each cookie will have a separate cookie header. 
	 * @return true if Apache Http Client is to be configured to use single cookie header.
	 */
	public boolean isUseSingleCookieHeader();
	
	/**
	 * Get the Default Thread Pool
	 * @return Executor Service instance reference
	 */
	public ExecutorService getDefaultThreadPool();

	/**
	 * Only meaningful together with isAuthEnabled and the identity resource that supplies the
	 * credentials.
	 */
	public boolean isUseNonPreemptiveAuth();

	public String getDeploymentUnitName();

	public String getDeploymentUnitVersion();

	public boolean isLogReqRespTime();
	
	/**
	 * The factory and the config are read separately, so an implementation has to keep the two
	 * consistent with each other.
	 */
	public  BWHystrixCommandFactory getHystrixCommandFactory();
	public  BWHystrixCommandConfig getHystrixConfig();
	
	public ServiceDiscovery getServiceDiscovery();
	
	public ServiceClientConfig getServiceClientConfig();

	/**
	 * @return If enabled kerberos authentication will be available for
	 *         outgoing session
	 */
	public boolean isUseKerberosAuthentication();
	
	 public String getUsername();
	    
	 /**
	  * A char array can be overwritten once it has been used, which a String cannot. Callers may
	  * clear it, so do not hand out a shared array.
	  */
	 public char[] getPassword();
	 
	/**
	 * Get the cookie policy.
	 * 
	 * @return the cookie policy.
	 */
	 public String getCookiePolicy();
	 
	 /**
	  * Get flag indicating whether to turn off the reuse of connections with kept-alive state.
	  */
	 public boolean isDisableConnectionState();

	public String getHttpVersion();

}
