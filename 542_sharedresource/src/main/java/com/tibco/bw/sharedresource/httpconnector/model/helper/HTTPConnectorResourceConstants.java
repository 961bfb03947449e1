/*
 * Collects fixed names, qualified names, labels and default values for the HTTP connector shared
 * resource and for thread pool configurations. Each QName pairs a namespace URI, a local name and
 * a prefix. The string constants serve as resource names, headers, titles, file naming and an icon
 * path, and the numeric constants give default property values.
 */
package com.tibco.bw.sharedresource.httpconnector.model.helper;

import javax.xml.namespace.QName;

/**
 * Predefined Constants
 * 
 *
 */
public class HTTPConnectorResourceConstants {

	public static final String SHARED_RESOURCE_NAME = "HttpConnectorConfiguration";

	/**
	 * Its local name matches SHARED_RESOURCE_NAME, and its prefix is "httpconnector".
	 */
	public static final QName HTTP_CONNECTOR_CONFIGURATION_QNAME = new QName(
			"http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration",
			"httpconnector");

	public static final String THREAD_POOL_SHARED_RESOURCE_NAME = "ThreadPoolConfiguration";

	public static final QName THREAD_POOL_CONFIGURATION_QNAME = new QName(
			"http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool", "ThreadPoolConfiguration", "tp");

	public static final String HTTP_CONNECTOR_CONFIGURATION_LABEL = "Configuration";

	public static final String HTTP_CONNECTOR_CONFIGURATION_PAGE_HEADER = "HTTP Connector";

	public static final String HTTP_CONNECTOR_CONFIGURATION_BASIC_HEADER = "Basic Configuration";
	
	public static final String HTTP_CONNECTOR_CONFIGURATION_ADVANCED_HEADER = "Advanced Configuration";

	public static final String HTTP_CONNECTOR_CONFIGURATION_SSL_HEADER = "SSL Configuration";

	public static final String HTTP_CONNECTOR_CONFIGURATION_MAIN = "httpConnector.main";

	public static final String HTTP_CONNECTOR_CONFIGURATION_SECTION_LABEL = "HTTP Connector Configuration";

	public static final String HTTP_CONNECTOR_CONFIGURATION_RESOURCE_DEFAULT_NAME = "httpConnectorResource";

	public static final String HTTP_CONNECTOR_CONFIGURATION_SERVICE_REGISTRY_HEADER = "Service Registry Configuration";

	/**
	 * Given without a leading dot.
	 */
	public static final String FILE_NAME_EXTENSION = "httpConnResource";

	public static final String FILE_NAME_DEFAULT = "HTTPConnectorResource";

	public static final String FIRST_PAGE_TITLE = "HTTP Connector";

	public static final String FIRST_PAGE_DESCRIPTION = "Creates a new HTTP Connector";

	public static final String IMAGE_PATH = "icons/obj16/http_connection.gif";

	// Default values for different properties...
	public static final String COMPRESSABLE_MIME_TYPE_DEFAULT_VALUE = "text/html,text/xml,text/plain";

	/**
	 * Plain ints with no unit in their names; the matching properties are the int getters in
	 * HttpConnectorConfiguration.
	 */
	public static final int MAX_POST_SIZE_DEFAULT_VALUE = 2097152;

	public static final int MAX_SAVE_POST_SIZE_DEFAULT_VALUE = 4096;

	public static final int CONNECTION_TIMEOUT_DEFAULT_VALUE = 60000;

	/**
	 * The thread defaults keep the minimum (10) below the maximum (75).
	 */
	public static final int MIN_PROCESSOR_THREADS_DEFAULT_VALUE = 10;

	public static final int MAX_PROCESSOR_THREADS_DEFAULT_VALUE = 75;

	public static final String DEFAULT_THREAD_POOL_RESOURCE_NAME = "NewThreadPoolResource";

	/**
	 * Key string for a thread pool reference, distinct from the thread pool resource's own name in
	 * THREAD_POOL_SHARED_RESOURCE_NAME.
	 */
	public static final String THREAD_POOL_REFERENCE = "threadPoolRef";

	public static final String DISABLE_HTTP_METHOD_COL_HEADER = "HTTP Method";

	/**
	 * Lists eight method names, in upper case and in a fixed order.
	 */
	public static final String[] HTTP_METHOD_OPTIONS = new String[] { "GET", "HEAD", "POST", "PUT", "DELETE", "TRACE",
			"OPTIONS", "PATCH" };

	public static final String ADD_DISABLED_HTTP_METHOD = "Add Disabled HTTP Method";

	public static final String REMOVE_DISABLED_HTTP_METHOD = "Remove Disabled HTTP Method";

}
