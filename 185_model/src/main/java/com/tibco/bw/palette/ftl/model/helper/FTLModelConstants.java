/*
 * Holds only string constants shared by the FTL model: the accepted option values for message
 * formats, acknowledgement modes, queue overflow discard policies, thread pool sizes and timeouts,
 * plus element names for the message and metadata schemas.
 */
package com.tibco.bw.palette.ftl.model.helper;

public class FTLModelConstants {

	// FTL Message Formats allowed
	public static final String FORMAT_OPAQUE = "opaque";
    public static final String FORMAT_KEYED_OPAQUE = "keyed_opaque";
    public static final String FORMAT_PREDEFINED = "predefined";
    public static final String FORMAT_CUSTOM = "custom";
    
    // FTL Subscriber Acknowledgement Modes allowed
    public static final String SUBSCRIBER_ACKNOWLEDGEMENT_MODE_AUTO = "auto";
    public static final String SUBSCRIBER_ACKNOWLEDGEMENT_MODE_EXPLICIT = "explicit";
    
 // FTL Queue Overflow Discard Policies allowed
    public static final String QUEUE_OVERFLOW_DISCARD_POLICY_NONE = "none";
    public static final String QUEUE_OVERFLOW_DISCARD_POLICY_NEW = "new";
    public static final String QUEUE_OVERFLOW_DISCARD_POLICY_OLD = "old";
    
    // FTL Thread Pool Sizes allowed
    public static final String THREAD_POOL_SIZE_25_PERCENT = "25%";
    /**
     * Sizes are kept as text with a trailing percent sign, so code comparing them must match the
     * whole string, such as "50%", not the number 50.
     */
    public static final String THREAD_POOL_SIZE_50_PERCENT = "50%";
    public static final String THREAD_POOL_SIZE_75_PERCENT = "75%";
    public static final String THREAD_POOL_SIZE_100_PERCENT = "100%";
    
    // FTL Timeouts allowed
    public static final String TIMEOUT_DEFAULT = "0";
    /**
     * Timeouts are milliseconds held as strings: "30000" is 30 seconds and "120000" is 120
     * seconds, while "0" marks the default choice.
     */
    public static final String TIMEOUT_30_SECONDS = "30000";
    public static final String TIMEOUT_60_SECONDS = "60000";
    public static final String TIMEOUT_120_SECONDS = "120000";
    
    // FTL message schema elements
    public static final String MESSAGE_ELEMENT = "Message";
    public static final String MESSAGE_ELEMENT_DATA = "_data";
    public static final String MESSAGE_ELEMENT_KEY = "_key";
    
    // FTL metadata schema elements
    public static final String METADATA_ELEMENT = "Metadata";
    public static final String METADATA_ELEMENT_EFTLREQUEST = "eFTLRequest";
    public static final String METADATA_ELEMENT_ACTIVITY_TIMEOUT = "activityTimeoutMilliSec";
    
    public static final String FTL_INBOX = "_inbox";
    public static final String FTL_INBOX_TYPE = "ftlInbox";
    
    /**
     * A charset name given as a string, as accepted by String.getBytes or the String constructor
     * when turning message text into bytes and back.
     */
    public static final String MESSAGE_STRING_ENCODING = "UTF-8";
    
    public static final String PREDEFINED_MESSAGE_ATTR_HASH = "hash";
}
