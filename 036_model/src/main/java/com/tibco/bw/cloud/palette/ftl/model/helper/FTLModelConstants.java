package com.tibco.bw.cloud.palette.ftl.model.helper;

/**
 * Contains constants used in the FTL Plugin.
 * 
 * This defines the possible choices on various elements of the UI/Model. 
 *
 */
public class FTLModelConstants {

	/**
	 * Fields/payload of message is passed as is.
	 */
	public static final String FORMAT_OPAQUE="opaque";
	/**
	 * "keyed_opaque" ends with "opaque", so match formats with equals, not endsWith or contains.
	 */
	public static final String FORMAT_KEYED_OPAQUE="keyed_opaque";
	/**
	 * Schema of message to be selected from a predefined list.
	 */
	public static final String FORMAT_PREDEFINED="predefined";
	/**
	 * Schema passed in as parameter and used to construct the Message on-the-fly.
	 */
	public static final String FORMAT_CUSTOM="custom";

	/**
	 * A message is automatically acknowledged when receiving it.
	 * The Acknowledge activity does nothing in this mode.
	 */
	public static final String SUBSCRIBER_ACKNOWLEDGEMENT_MODE_AUTO="auto";
	/**
	 * A message is acknowledged explicitly by the Acknowledge activity. 
	 */
	public static final String SUBSCRIBER_ACKNOWLEDGEMENT_MODE_EXPLICIT="explicit";
	
	/**
	 * Prevents the event queue from discarding the oldest or new messages, but the queue size is capped by available memory. 
	 * In practice this is equivalent to an unbounded queue size but there is no limit set by the platform.
	 */
	public static final String QUEUE_OVERFLOW_DISCARD_POLICY_NONE="none";
	/**
	 * Discards the newly arriving messages when the event queue reaches its maximum capacity. 
	 */
	public static final String QUEUE_OVERFLOW_DISCARD_POLICY_NEW="new";

	/**
	 * Discards oldest messages when the event queue reaches its maximum capacity.
	 */
	public static final String QUEUE_OVERFLOW_DISCARD_POLICY_OLD="old";
	

	/**
	 * Thread pool size choices are stored as strings that include the '%' sign, not as numbers.
	 */
	public static final String THREAD_POOL_SIZE_25_PERCENT="25%";
	public static final String THREAD_POOL_SIZE_50_PERCENT="50%";
	public static final String THREAD_POOL_SIZE_75_PERCENT="75%";
	public static final String THREAD_POOL_SIZE_100_PERCENT="100%";
	
	/**
	 * Means use the default timeout as configured in the server. 
	 */
	public static final String TIMEOUT_DEFAULT="0";
	/**
	 * Timeout choices are milliseconds held as strings: "30000" is 30 s, "60000" is 60 s and
	 * "120000" is 120 s.
	 */
	public static final String TIMEOUT_30_SECONDS="30000";
	public static final String TIMEOUT_60_SECONDS="60000";
	public static final String TIMEOUT_120_SECONDS="120000";
	
	/**
	 * Element names are matched literally and marked NON-NLS so translation tools leave them
	 * unchanged.
	 */
	public static final String MESSAGE_ELEMENT = "Message"; //$NON-NLS-1$
	public static final String MESSAGE_ELEMENT_DATA = "_data"; //$NON-NLS-1$
	public static final String MESSAGE_ELEMENT_KEY = "_key"; //$NON-NLS-1$
	public static final String METADATA_ELEMENT = "Metadata"; //$NON-NLS-1$
	public static final String METADATA_ELEMENT_EFTLREQUEST = "eFTLRequest"; //$NON-NLS-1$
	/**
	 * The name marks this metadata value as milliseconds, the same unit as the TIMEOUT_* choices.
	 */
	public static final String METADATA_ELEMENT_ACTIVITY_TIMEOUT = "activityTimeoutMilliSec"; //$NON-NLS-1$
	public static final String FTL_INBOX = "_inbox"; //$NON-NLS-1$
	public static final String FTL_INBOX_TYPE = "ftlInbox"; //$NON-NLS-1$
	public static final String MESSAGE_STRING_ENCODING = "UTF-8"; //$NON-NLS-1$
	 /**
     * This attribute is used to send/receive the predefined message type content with the hash. 
     */
    public static final String PREDEFINED_MESSAGE_ATTR_HASH="hash";

}
