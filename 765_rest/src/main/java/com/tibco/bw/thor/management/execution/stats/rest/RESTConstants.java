/*
 * Holds the system-property keys that say where execution stats are posted, and a string default
 * for each key.
 */
package com.tibco.bw.thor.management.execution.stats.rest;

public class RESTConstants {
	public static final String REST_HOST_PROPERTY = "bw.monitor.rest.host";
	public static final String REST_PORT_PROPERTY = "bw.monitor.rest.port";
	public static final String REST_PROTOCOL_PROPERTY = "bw.monitor.rest.protocol";
	public static final String REST_CONTEXT_PROPERTY = "bw.monitor.rest.context";
	public static final String REST_PROCESS_ENDPOINT_PROPERTY = "bw.monitor.rest.process.endpoint";
	public static final String REST_ACTIVITY_ENDPOINT_PROPERTY = "bw.monitor.rest.activity.endpoint";
	public static final String REST_TRANSITION_ENDPOINT_PROPERTY = "bw.monitor.rest.transition.endpoint";
	public static final String REST_HOST_PROPERTY_DEFAULT = "localhost";
	/**
	 * Kept as a string because it serves as a System.getProperty default and is concatenated into
	 * the URL as is.
	 */
	public static final String REST_PORT_PROPERTY_DEFAULT = "56565";
	public static final String REST_CONTEXT_PROPERTY_DEFAULT = "/bwi";
	public static final String REST_PROTOCOL_PROPERTY_DEFAULT = "http";
	public static final String REST_PROCESS_ENDPOINT_PROPERTY_DEFAULT = "/processstats/instances";
	public static final String REST_ACTIVITY_ENDPOINT_PROPERTY_DEFAULT = "/activitystats/instances";
	public static final String REST_TRANSITION_ENDPOINT_PROPERTY_DEFAULT = "/transitionstats/instances";
}
