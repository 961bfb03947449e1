package com.tibco.bw.sharedresource.http.client.primitive.utils;

/**
 * Global Properties for HTTP Client
 *
 */
public interface HttpClientProperties {
 	/**
	 * Flag to enable Persistent Connection Manager
	 */
    final String  PROPERTY_USE_PERSISTENT_CONNECTION_MANAGER  = "bw.plugin.http.client.usePersistentConnectionManager";   
    /**
     * Default value of the use persistent Connection Manager
     */
    final boolean PROPERTY_USE_PERSISTENT_CONNECTION_MANAGER_DEFAULT = false;

    /**
     * Maximum number of connections per host.
     */
    final String  PROPERTY_MAX_CONNECTIONS_PER_HOST = "bw.plugin.http.client.maxConnectionsPerHost";
    /**
     * Default value for "bw.plugin.http.client.maxConnectionsPerHost"
     */
    final int     PROPERTY_MAX_CONNECTIONS_PER_HOST_DEFAULT = 20;


    /**
     * Maximum number of total connections.
     */
    final String  PROPERTY_MAX_TOTAL_CONNECTIONS = "bw.plugin.http.client.maxTotalConnections";
    /**
     * Default value for "bw.plugin.http.client.maxTotalConnections"
     */
    final int     PROPERTY_MAX_TOTAL_CONNECTIONS_DEFAULT = 200;

    
    /**
     * Connection timeout value in milliseconds.
     */
    final String  PROPERTY_CONNECTION_TIMEOUT_VALUE = "bw.plugin.http.client.connectionTimeout";

    /**
     * Default value of the connection time out value. 
     */
    final int     PROPERTY_CONNECTION_TIMEOUT_DEFAULT_VALUE = 3000;

    /**
     * Set to 'true' to enable Pre-emptive basic authentication for all protocols
     */
    final String 	PROPERTY_HTTP_AUTHENTICATION_PREEMPTIVE = "bw.plugin.http.client.authentication.preemptive";
    /**
     * Default value is 'true'
     */
    final boolean 	PROPERTY_HTTP_AUTHENTICATION_PREEMPTIVE_DEFAULT_VALUE = true;

    /**
     * Debug flag for the HTTP client.
     */
    final String PROPERTY_CLIENT_DEBUG = "bw.plugin.http.client.debug";
    
    /**
     * This is the the max size of the ResponseThreadPool
     */
    final String PROPERTY_RESPONSE_THREAD_POOL = "bw.plugin.http.client.ResponseThreadPool";
    /**
     * Default value for "bw.plugin.http.client.ResponseThreadPool"
     */
    final int PROPERTY_RESPONSE_THREAD_POOL_DEFAULT = 10;
    
    /**
     * This is the ResponseThreadPool type
     */
    final String PROPERTY_RESPONSE_THREAD_POOL_TYPE = "bw.plugin.http.client.ResponseThreadPool.type";
    
    /**
     * This flag checks if the connection used from the pool is a stale connection or not
     */
    final String PROPERTY_CHECK_FOR_STALE_CONNECTIONS = "bw.plugin.http.client.checkForStaleConnections";
    
    /**
     * The default value of PROPERTY_CHECK_FOR_STALE_CONNECTIONS is set to False
     */
    final boolean    PROPERTY_CHECK_FOR_STALE_CONNECTIONS_DEFAULT = false;
    
    /**
     * This flag enables or disables encoding the query string
     */
    final String PROPERTY_URL_ENCODE_QUERYSTRING = "bw.plugin.http.client.urlEncodeQueryString";
    
    /**
     * The default value of PROPERTY_URL_ENCODE_QUERYSTRING is set to False
     */
    final boolean 	PROPERTY_URL_ENCODE_QUERYSTRING_DEFAULT = false;
    
    /**
     * Defines the retry count of establishing the connection.
     */
    final String PROPERTY_RETRY_COUNT = "bw.plugin.http.client.retryCount";
    
    /**
     * Default value for the property Retry Count.
     */
    final int PROPERTY_RETRY_COUNT_DEFAULT = 3;

    /**
     * Property flag to disable multiple cookie headers
     */
    final String PROPERTY_SINGLE_COOKIE_HEADER = "bw.plugin.http.protocol.single-cookie-header";
    /**
     * Interface fields are implicitly public, static and final, and these are compile-time
     * constants, so any class that reads them copies the value in when it is compiled. A changed
     * key or default only reaches callers once they are rebuilt. The false default here leaves
     * multiple cookie headers enabled unless the property is set to true.
     */
    final boolean PROPERTY_SINGLE_COOKIE_HEADER_DEFAULT = false;

    /**
     * Property flag to enable Persistent Connection Manager for SSL
     */
    final String  PROPERTY_USE_PERSISTENT_CONNECTION_MANAGER_SSL  = "bw.plugin.http.client.usePersistentConnectionManagerForSSL";   
    
    /**
     * Default value of the Persistent Connection Manager for SSL
     */
    final boolean PROPERTY_USE_PERSISTENT_CONNECTION_MANAGER_SSL_DEFAULT = false;
}
