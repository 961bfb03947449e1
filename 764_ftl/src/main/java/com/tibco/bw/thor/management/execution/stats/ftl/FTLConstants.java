/*
 * Holds the string keys and default values for the FTL statistics provider: the system property
 * names that Activator.getConfigProperties reads, their fallback values, the key for the agent
 * name in bwagent.ini, and the two values the stats data format can take.
 */
package com.tibco.bw.thor.management.execution.stats.ftl;

public class FTLConstants {

	// stores the name of the provider
	public static final String FTL_PROVIDER_TYPE = "FTL";

	// properties
	public static final String PROVIDER_PROPERTY = "bw.monitor.provider";
	/**
	 * These JVM system property names also serve as keys in the FTL properties for the application
	 * name, endpoint, data format and inbox, which initFTLProperties copies under the same names.
	 */
	public static final String FTL_RELAM_SERVER_URL_PROPERTY = "bw.monitor.ftlrealmserverurl";
	public static final String FTL_APPLICATION_NAME_PROPERTY = "bw.monitor.ftlapplicationname";
	public static final String FTL_IDENTIFIER_PROPERTY = "bw.monitor.ftlidentifier";
	public static final String FTL_SECONDARY_URL_PROPERTY = "bw.monitor.ftlsecondaryurl";
	public static final String FTL_USERNAME_PROPERTY = "bw.monitor.ftlusername";
	public static final String FTL_PASSWORD_PROPERTY = "bw.monitor.ftluserpassword";
	public static final String FTL_ENDPOINT_PROPERTY = "bw.monitor.ftlendpoint";
	public static final String FTL_DATA_FORMAT_PROPERTY = "bw.monitor.ftldataformat";	
	public static final String FTL_INBOX_PROPERTY = "bw.monitor.ftlinbox";
	
	

	// defaults
	public static final String FTL_RELAM_SERVER_URL_PROPERTY_DEFAULT = "http://localhost:8080";
	public static final String FTL_APPLICATION_NAME_PROPERTY_DEFAULT = "bwadminstats";
	/**
	 * Empty defaults are not null, so initFTLProperties still copies them into the FTL properties.
	 */
	public static final String FTL_IDENTIFIER_PROPERTY_DEFAULT = "";
	public static final String FTL_SECONDARY_URL_PROPERTY_DEFAULT = "";
	public static final String FTL_USERNAME_PROPERTY_DEFAULT = "";
	public static final String FTL_PASSWORD_PROPERTY_DEFAULT = "";
	public static final String FTL_ENDPOINT_PROPERTY_DEFAULT = "bwadmin-stats-endpoint";
	public static final String FTL_DATA_FORMAT_PROPERTY_DEFAULT = "bw-format";
	public static final String FTL_INBOX_PROPERTY_DEFAULT = "bw-inbox";
	
	/**
	 * Key read from bwagent.ini, not from the system properties.
	 */
	public static final String AGENT_NAME_PROPERTY = "bw.agent.memberName";
	
	/**
	 * FTLProvider takes the JSON string path only when this property equals STATS_FORMAT_JSON,
	 * ignoring case.
	 */
	public static final String BW_STATS_DATA_FORMAT = "bw.monitor.data.format";
	public static final String STATS_FORMAT_BYTE = "byteStream";
	public static final String STATS_FORMAT_JSON = "json";
	
}
