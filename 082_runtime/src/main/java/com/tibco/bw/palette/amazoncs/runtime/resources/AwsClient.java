/*
 * Holds an AWS service client together with the credentials, region and connection settings it was
 * made with, so they all travel in one serializable object. It subclasses AWSKMSClient, yet the
 * client it wraps is kept in its own field and can be any AmazonWebServiceClient, such as an S3
 * client. The full constructor copies each setting out of a ClientConfiguration into plain fields.
 * The getters and setters then read and replace those fields one at a time without touching the
 * wrapped client.
 */
package com.tibco.bw.palette.amazoncs.runtime.resources;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.services.kms.AWSKMSClient;

import java.io.Serializable;

/**
 * 
 * This is wrapper class for the client object <br/>
 *
 */
public class AwsClient extends AWSKMSClient implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This is the real KMS or S3 client. It is read and replaced through getAwsClient and
	 * setAwsClient, whose names differ from this field's.
	 */
	private AmazonWebServiceClient amazonWebServiceClient;
	/**
	 * Session credentials as given at construction; they are kept as plain strings and returned
	 * unchanged by the getters.
	 */
	private String accessKey;
	private String secretKey;
	private String token;
	private String region;
	private String clientType;
	private boolean useProxy;
	/**
	 * The timeout, retry and proxy values below mirror ClientConfiguration settings one to one and
	 * are filled only by the full constructor. With the other constructors they stay 0, false or
	 * null until set.
	 */
	private int clientExecutionTimeout;
	private int clientConnectionTimeout;
	private boolean useGzip;
	private int maxErrorRetry;
	private boolean preemptiveBasicAuth;
	private String proxyDomain;
	private String proxyHost;
	private String proxyPassword;
	private int proxyPort;
	private String proxyUserName;
	private String proxyWorkstation;
	private int requestTimeout;
	private String nonProxyHosts;

	/**
	 * In getTempororyClient, the client type and proxy flag come from the shared resource, not
	 * from the ClientConfiguration.
	 */
	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public boolean isUseProxy() {
		return useProxy;
	}

	public void setUseProxy(boolean useProxy) {
		this.useProxy = useProxy;
	}

	public int getClientExecutionTimeout() {
		return clientExecutionTimeout;
	}

	public void setClientExecutionTimeout(int clientExecutionTimeout) {
		this.clientExecutionTimeout = clientExecutionTimeout;
	}

	public int getClientConnectionTimeout() {
		return clientConnectionTimeout;
	}

	public void setClientConnectionTimeout(int clientConnectionTimeout) {
		this.clientConnectionTimeout = clientConnectionTimeout;
	}

	public boolean isUseGzip() {
		return useGzip;
	}

	public void setUseGzip(boolean useGzip) {
		this.useGzip = useGzip;
	}

	public int getMaxErrorRetry() {
		return maxErrorRetry;
	}

	public void setMaxErrorRetry(int maxErrorRetry) {
		this.maxErrorRetry = maxErrorRetry;
	}

	public boolean isPreemptiveBasicAuth() {
		return preemptiveBasicAuth;
	}

	public void setPreemptiveBasicAuth(boolean preemptiveBasicAuth) {
		this.preemptiveBasicAuth = preemptiveBasicAuth;
	}

	public String getProxyDomain() {
		return proxyDomain;
	}

	public void setProxyDomain(String proxyDomain) {
		this.proxyDomain = proxyDomain;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getProxyUserName() {
		return proxyUserName;
	}

	public void setProxyUserName(String proxyUserName) {
		this.proxyUserName = proxyUserName;
	}

	public String getProxyWorkstation() {
		return proxyWorkstation;
	}

	public void setProxyWorkstation(String proxyWorkstation) {
		this.proxyWorkstation = proxyWorkstation;
	}

	public int getRequestTimeout() {
		return requestTimeout;
	}

	public void setRequestTimeout(int requestTimeout) {
		this.requestTimeout = requestTimeout;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Calls AWSKMSClient's no-argument constructor and leaves every field here at its default,
	 * including a null wrapped client.
	 */
	public AwsClient() {
		super();
	}

	public AmazonWebServiceClient getAwsClient() {
		return amazonWebServiceClient;
	}

	public void setAwsClient(AmazonWebServiceClient awsClient) {
		this.amazonWebServiceClient = awsClient;
	}
	/**
	     * Constructor wrapping a client object only
	     *
	     * @param amazonWebServiceClient AWS service client object
	     */
	    public AwsClient(AmazonWebServiceClient amazonWebServiceClient) {
	        // A KMS client from getTempororyClient comes through this constructor, so getRegion
	        // and the credential getters return null even when a region was set on the builder.
	        this.amazonWebServiceClient = amazonWebServiceClient;
	    }

	  /**
	     * Parameterized Constructor
	     *
	     * @param amazonWebServiceClient AWS service client object
	     * @param accessKey AWS ACCESS KEY used by client
	     * @param secretKey  AWS SECRET ACCESS KEY used by client
	     * @param token AWS TEMPORARY SECURITY TOKEN token used by client
	     * @param region AWS Region
	     * @param clientConfig AWS client configurations
	     * @param clientType AWS client type
	     * @param useProxy whether a proxy is used
	     */
		public AwsClient(AmazonWebServiceClient amazonWebServiceClient, String accessKey, String secretKey, String token, String region,
				ClientConfiguration clientConfig, String clientType, boolean useProxy) {
			// clientConfig must be non-null, or the first read from it, at the connection timeout,
			// throws NullPointerException.
			this.amazonWebServiceClient = amazonWebServiceClient;
		    this.accessKey = accessKey;
		    this.secretKey = secretKey;
		    this.token = token;
		    this.region = region;
			this.clientType = clientType;
			this.useProxy = useProxy;
			// Values are copied once. Later changes to clientConfig do not reach this object, and
			// the setters here do not change clientConfig.
			this.clientConnectionTimeout = clientConfig.getConnectionTimeout();
			this.clientExecutionTimeout = clientConfig.getClientExecutionTimeout();
			this.useGzip = clientConfig.useGzip();
			this.maxErrorRetry = clientConfig.getMaxErrorRetry();
			// The configuration's preemptive proxy-auth flag lands in preemptiveBasicAuth, whose
			// getter is isPreemptiveBasicAuth.
			this.preemptiveBasicAuth = clientConfig.isPreemptiveBasicProxyAuth();
			this.proxyDomain = clientConfig.getProxyDomain();
			this.proxyHost = clientConfig.getProxyHost();
			this.proxyPassword = clientConfig.getProxyPassword();
			this.proxyPort = clientConfig.getProxyPort();
			this.proxyWorkstation = clientConfig.getProxyWorkstation();
			this.proxyUserName = clientConfig.getProxyUsername();
			this.requestTimeout = clientConfig.getRequestTimeout();
			this.nonProxyHosts = clientConfig.getNonProxyHosts();
		}
		public String getNonProxyHosts() {
			return nonProxyHosts;
		}

		public void setNonProxyHosts(String nonProxyHosts) {
			this.nonProxyHosts = nonProxyHosts;
		}
	
}
