/*
 * Holds shared constants for the SAP runtime activities: integer activity-type codes, string
 * separators, invocation protocol names, a retry timeout, IDoc header field names and Kafka
 * producer property keys.
 */
package com.tibco.bw.palette.sap.runtime;

/**
 * Stores all the SAP runtime activity constants static parameters
 * 
 */

public interface ActivityContants  {
	
	/**
	 * Activity type codes run from 0 to 5 with no gaps, and each value stands for one kind of
	 * activity, so a new type needs the next unused number.
	 */
	public static final int ACTIVITY_TYPE_RPC  = 0;
	public static final int ACTIVITY_TYPE_RPCC = 1;
	public static final int ACTIVITY_TYPE_PUB  = 2;
	public static final int ACTIVITY_TYPE_SUB  = 3;
	public static final int ACTIVITY_TYPE_RESPOND_TO_REQUEST = 4;
	public static final int ACTIVITY_TYPE_DYNAMIC_CONNECTION = 5;
	
	public static final String CARET = "_caret_";
	
	public static final String UNDERLINE = "_";
	
	public static final String LINE_FEED = "\n";
	
	/**
	 * This is the key of a Java system property, not its value.
	 */
	public static final String JAVA_PROP_INVALID_LOGON = "com.tibco.bw.palette.sap.clientLogonError.disableReconnect";
	
	public static final String R3_DISABLE_POOL_CONNECTION = "isConnectionless";
	
	/* Invocation protocol */
	public static final String INVOCATION_PROTOCOL_REQUEST_REPLY = "Request/Reply";
	public static final String INVOCATION_PROTOCOL_TRFC = "tRFC";
	
	public static final int RETRY_TIMEOUT      = 5000;
	
	public static final String COMMA = ",";
	public static final String COLON = ":";
	
	public static final String HEADER_PREFIX = "SAPIDOC_";
	
	public static final String EMPTY_STRING = "";
	
	public static final String IDOCTYP = "IDOCTYP";
	public static final String CIMTYP = "CIMTYP";
	
	/**
	 * These are standard Kafka producer configuration keys; SERIALIZER_CLASS names the Kafka
	 * string serializer, which fits as the value for both serializer keys.
	 */
	public static final String BOOTSTRAP_SERVERS = "bootstrap.servers";
	public static final String KEY_SERIALIZER = "key.serializer";
	public static final String VALUE_SERIALIZER = "value.serializer";
	
	public static final String SERIALIZER_CLASS = "org.apache.kafka.common.serialization.StringSerializer";
	
}
