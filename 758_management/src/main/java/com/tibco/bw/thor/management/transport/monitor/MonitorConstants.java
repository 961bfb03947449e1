/*
 * Holds the property keys read from the persistence properties and the literal values they are
 * compared against, used to pick a monitoring transport (FTL, UDP, REST or csv), configure it, and
 * choose how statistics messages are decoded.
 */
package com.tibco.bw.thor.management.transport.monitor;

public class MonitorConstants{
	
	public final static String FTL_PROVIDER_TYPE = "FTL";
	public final static String UDP_PROVIDER_TYPE = "UDP";
	public final static String REST_PROVIDER_TYPE = "REST";
	/**
	 * Lowercase, unlike the other provider types; the factory's switch matches strings
	 * case-sensitively, so the property must be exactly "csv" to hit this case.
	 */
	public final static String CSV_PROVIDER_TYPE = "csv";
	
	public final static String PROVIDER_PROPERTY = "bw.monitor.provider";
	
	public final static String FTL_RELAM_SERVER_URL_PROPERTY = "bw.monitor.ftlrealmserverurl";
	public final static String FTL_APPLICATION_NAME_PROPERTY = "bw.monitor.ftlapplicationname";
	public final static String FTL_IDENTIFIER_PROPERTY = "bw.monitor.ftlidentifier";
	public final static String FTL_SECONDARY_URL_PROPERTY = "bw.monitor.ftlsecondaryurl";
	public final static String FTL_USERNAME_PROPERTY = "bw.monitor.ftlusername";
	public final static String FTL_PASSWORD_PROPERTY = "bw.monitor.ftluserpassword";
	public final static String FTL_ENDPOINT_PROPERTY = "bw.monitor.ftlendpoint";
	public final static String FTL_DATA_FORMAT_PROPERTY = "bw.monitor.ftldataformat";
	public final static String FTL_INBOX_PROPERTY = "bw.monitor.ftlinbox";
	
	
	public final static String UDP_PORT_PROPERTY = "bw.monitor.udp.port";
	public final static String DEFAULT_UDP_PORT = "34561";
	
	public final static String REST_HOST_PROPERTY = "bw.monitor.host";
	public final static String REST_PORT_PROPERTY = "bw.monitor.port";
	public final static String REST_CONTEXT_PROPERTY = "bw.monitor.context";
	public final static String REST_PROCESS_ENDPOINT_PROPERTY  = "bw.monitor.process.endpoint";
	public final static String REST_ACTIVITY_ENDPOINT_PROPERTY = "bw.monitor.activity.endpoint";
	public final static String REST_TRANSITION_ENDPOINT_PROPERTY = "bw.monitor.transition.endpoint";
	
	public static final String AGENT_NAME_PROPERTY  = "bw.agent.memberName";
	
	public final static String BW_STATS_DATA_FORMAT = "bw.monitor.data.format";
	
	/**
	 * ActivityExecutionListener compares the configured format with STATS_FORMAT_JSON ignoring
	 * case; any other value, including this one or a missing one, selects the byte-stream decoding
	 * path.
	 */
	public final static String STATS_FORMAT_BYTE = "byteStream";
	public final static String STATS_FORMAT_JSON = "json";
}
