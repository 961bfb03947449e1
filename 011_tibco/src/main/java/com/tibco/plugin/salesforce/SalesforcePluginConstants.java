package com.tibco.plugin.salesforce;

/**
 * Constants referenced from various places in multiple files
 *
 */

public class SalesforcePluginConstants {

	// the parameter names and default values relevant to the SOAP URLs 
	// for listener / outbound receiver.

	
	public static final String PARAM_SSL            		= "SSL";
	/**
	 * Parameter names for the listener and outbound receiver SOAP URLs. The strings are the keys
	 * that get read, so changing a value changes the lookup, not just the name.
	 */
	public static final String PARAM_WSDL           		= "wsdl";
	public static final String PARAM_HOST           		= "host";
	public static final String PARAM_PORT           		= "port";
	public static final String PARAM_KEYSTORE_FILE  		= "keyStoreFile";
	public static final String PARAM_KEYSTORE_PASS  		= "keyStorePass";
	public static final String PARAM_REQUIRE_CLIENTAUTH     = "requireClientAuth";
	public static final String PARAM_TRUSTED_CERTS_FOLDER   = "trustedCertsFolder";
	/**
	 * Fallback host. DEFAULT_LOOPBACK_IP is the IPv4 loopback address of the same machine.
	 */
	public static final String DEFAULT_HOSTNAME     		= "localhost";
	public static final String DEFAULT_LOOPBACK_IP  		= "127.0.0.1";
    
}
