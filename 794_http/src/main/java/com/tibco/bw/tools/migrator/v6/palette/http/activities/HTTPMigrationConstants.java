package com.tibco.bw.tools.migrator.v6.palette.http.activities;

/**
 * Holds constants shared by the HTTP palette migrators.
 */
public class HTTPMigrationConstants {
	
	/**
	 * The property name for HTTP Proxy Resource
	 */
	public static String HTTP_PROXY_RESOURCE_DEFAULT_PROPERTY_NAME = "httpProxyResourceProperty";

}
