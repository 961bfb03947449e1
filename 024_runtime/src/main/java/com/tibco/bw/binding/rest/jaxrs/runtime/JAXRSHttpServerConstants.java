/*
 * Defines the framework property keys that configure the embedded Jetty server used for JAX-RS
 * applications. Every key starts with PROPERTY_PREFIX; the hostname and port keys are written out
 * in full but follow the same pattern. The deployer reads each key with BundleContext.getProperty,
 * and an unset key leaves the Jetty default in place.
 */
package com.tibco.bw.binding.rest.jaxrs.runtime;

public class JAXRSHttpServerConstants {

	public static final String PROPERTY_PREFIX = "bw.jaxrs.http.server.";
	public static final String JAX_RS_JETTY_SERVER_HOSTNAME ="bw.jaxrs.http.server.hostname";
	public static final String JAX_RS_JETTY_SERVER_PORT ="bw.jaxrs.http.server.port";

	public static final String ACCEPTOR_QUEUE_SIZE = PROPERTY_PREFIX + "acceptQueueSize";
	public static final String LOW_RESOURCES_CONNECTIONS = PROPERTY_PREFIX + "lowResourcesConnections";
	public static final String LOW_RESOURCES_MAX_IDLE_TIME = PROPERTY_PREFIX + "lowResourcesMaxIdleTime";
	public static final String MAX_IDLE_TIME = PROPERTY_PREFIX + "maxIdleTime";

	public static final String REQUEST_BUFFER_SIZE = PROPERTY_PREFIX + "requestBufferSize";
	public static final String REQUEST_HEADER_SIZE = PROPERTY_PREFIX + "requestHeaderSize";
	public static final String RESPONSE_BUFFER_SIZE = PROPERTY_PREFIX + "responseBufferSize";
	public static final String RESPONSE_HEADER_SIZE = PROPERTY_PREFIX + "responseHeaderSize";
	public static final String RESOLVE_NAMES = PROPERTY_PREFIX + "resolveNames";

	public static final String REUSE_ADDRESS = PROPERTY_PREFIX + "reuseAddress";
	public static final String SO_LINGER_TIME = PROPERTY_PREFIX + "soLingerTime";
	public static final String USE_DIRECT_BUFFERS = PROPERTY_PREFIX + "useDirectBuffers";

	/**
	 * The minimum and maximum thread counts go to the QueuedThreadPool that is built before the
	 * Server, so they apply to every request the server handles.
	 */
	public static final String MIN_THREADPOOL_SIZE = PROPERTY_PREFIX + "minThreadPool";
	public static final String MAX_THREADPOOL_SIZE = PROPERTY_PREFIX + "maxThreadPool";
}
