/*
 * Translates between values stored in the activity model and the localized labels shown in the UI,
 * for message formats, acknowledgement modes, queue overflow discard policies, thread pool sizes
 * and request timeouts. The label constants are read from the Messages fields when the class
 * initializes, so the message bundle must already be loadable at that point. getDisplayValue turns
 * a stored value into its label and getValue turns a label back into the stored value, and
 * together they form a round trip for every pair listed in both. The arrays hold the choices
 * offered for each setting.
 */
package com.tibco.bw.cloud.palette.ftl.design;

/**
 * The Class FTLDesignConstants.
 */
public class FTLDesignConstants {

    /** The instance. */
    public static final FTLDesignConstants INSTANCE = new FTLDesignConstants();

    public static final String FORMAT_OPAQUE_DISPLAY = Messages.FTL_Format_opaque_label;
    public static final String FORMAT_KEYED_OPAQUE_DISPLAY = Messages.FTL_Format_keyed_opaque_label;
    public static final String FORMAT_PREDEFINED_DISPLAY = Messages.FTL_Format_predefined_label;
    public static final String FORMAT_CUSTOM_DISPLAY = Messages.FTL_Format_custom_label;

    public static final String SUBSCRIBER_ACKNOWLEDGEMENT_MODE_AUTO_DISPLAY = Messages.FTLSubscriber_Acknowledgement_Mode_Auto_label;
    public static final String SUBSCRIBER_ACKNOWLEDGEMENT_MODE_EXPLICIT_DISPLAY = Messages.FTLSubscriber_Acknowledgement_Mode_Explicit_label;

    public static final String QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY = Messages.FTLSubscriber_QueueOverflowDiscardPolicy_None_label;
    public static final String QUEUE_OVERFLOW_DISCARD_POLICY_NEW_DISPLAY = Messages.FTLSubscriber_QueueOverflowDiscardPolicy_New_label;
    public static final String QUEUE_OVERFLOW_DISCARD_POLICY_OLD_DISPLAY = Messages.FTLSubscriber_QueueOverflowDiscardPolicy_Old_label;

    public static final String THREAD_POOL_SIZE_25_PERCENT = Messages.FTLSubscriber_threadPoolSize_25_Percent;
    public static final String THREAD_POOL_SIZE_50_PERCENT = Messages.FTLSubscriber_threadPoolSize_50_Percent;
    public static final String THREAD_POOL_SIZE_75_PERCENT = Messages.FTLSubscriber_threadPoolSize_75_Percent;
    public static final String THREAD_POOL_SIZE_100_PERCENT = Messages.FTLSubscriber_threadPoolSize_100_Percent;

    public static final String TIMEOUT_DEFAULT = Messages.FTLRequestReply_timeout_default;
    public static final String TIMEOUT_30_SECONDS = Messages.FTLRequestReply_timeout_30_seconds;
    public static final String TIMEOUT_60_SECONDS = Messages.FTLRequestReply_timeout_60_seconds;
    public static final String TIMEOUT_120_SECONDS = Messages.FTLRequestReply_timeout_120_seconds;

    /**
     * Preference key that switches the cloud palette on or off.
     */
    public static final String PREFS_ENABLE_CLOUD_FTL_PALETTE = "com.tibco.bw.cloud.palette.ftl.design.enableCloudFTL";

    /**
     * The stored format values offered; "predefined" has a label in the mappings below but is not
     * among these choices.
     */
    public static final String[] FORMATS = new String[] { "custom",
	    "keyed_opaque", "opaque" };

    /**
     * Only the custom format is offered for requests.
     */
    public static final String[] REQUEST_FORMATS = new String[] { "custom" };

    public static final String[] SUBSCRIBER_ACKNOWLEDGEMENT_MODES = new String[] { "auto",
	    "explicit" };

    public static final String[] QUEUE_OVERFLOW_DISCARD_POLICIES = new String[] { "none",
	    "new", "old" };

    /**
     * Unlike the other choice arrays, this one and TIMEEOUTS hold display labels rather than
     * stored values, so pass their entries through getValue before storing them.
     */
    public static final String[] THREAD_POOL_SIZES = new String[] { THREAD_POOL_SIZE_25_PERCENT,
	    THREAD_POOL_SIZE_50_PERCENT, THREAD_POOL_SIZE_75_PERCENT, THREAD_POOL_SIZE_100_PERCENT };

    public static final String[] TIMEEOUTS = new String[] { TIMEOUT_DEFAULT, TIMEOUT_30_SECONDS,
	    TIMEOUT_60_SECONDS, TIMEOUT_120_SECONDS };

    /**
     * Matches the exact stored value against a fixed list and returns its localized label. A value
     * not in the list, including null, comes back unchanged. For example "60000" returns the label
     * held in TIMEOUT_60_SECONDS.
     */
    public String getDisplayValue(final String xmlValue) {
	String displayValue = xmlValue;

	if ("opaque".equals(xmlValue)) {
	    displayValue = FORMAT_OPAQUE_DISPLAY;
	} else if ("keyed_opaque".equals(xmlValue)) {
	    displayValue = FORMAT_KEYED_OPAQUE_DISPLAY;
	} else if ("predefined".equals(xmlValue)) {
	    displayValue = FORMAT_PREDEFINED_DISPLAY;
	} else if ("custom".equals(xmlValue)) {
	    displayValue = FORMAT_CUSTOM_DISPLAY;
	} else if ("auto".equals(xmlValue)) {
	    displayValue = SUBSCRIBER_ACKNOWLEDGEMENT_MODE_AUTO_DISPLAY;
	} else if ("explicit".equals(xmlValue)) {
	    displayValue = SUBSCRIBER_ACKNOWLEDGEMENT_MODE_EXPLICIT_DISPLAY;
	} else if ("none".equals(xmlValue)) {
	    displayValue = QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY;
	} else if ("new".equals(xmlValue)) {
	    displayValue = QUEUE_OVERFLOW_DISCARD_POLICY_NEW_DISPLAY;
	} else if ("old".equals(xmlValue)) {
	    displayValue = QUEUE_OVERFLOW_DISCARD_POLICY_OLD_DISPLAY;
	} else if ("25%".equals(xmlValue)) {
	    displayValue = THREAD_POOL_SIZE_25_PERCENT;
	} else if ("50%".equals(xmlValue)) {
	    displayValue = THREAD_POOL_SIZE_50_PERCENT;
	} else if ("75%".equals(xmlValue)) {
	    displayValue = THREAD_POOL_SIZE_75_PERCENT;
	} else if ("100%".equals(xmlValue)) {
	    displayValue = THREAD_POOL_SIZE_100_PERCENT;
	} else if ("0".equals(xmlValue)) {
	    displayValue = TIMEOUT_DEFAULT;
	} else if ("30000".equals(xmlValue)) {
	    displayValue = TIMEOUT_30_SECONDS;
	} else if ("60000".equals(xmlValue)) {
	    displayValue = TIMEOUT_60_SECONDS;
	} else if ("120000".equals(xmlValue)) {
	    displayValue = TIMEOUT_120_SECONDS;
	}

	return displayValue;
    }

    /**
     * The reverse of getDisplayValue. It compares the argument with each localized label in turn
     * and returns the first stored value that matches. Unknown text passes through unchanged. If
     * two labels in the bundle had the same text, the earlier branch would win, so the round trip
     * depends on all the labels being distinct.
     */
    public String getValue(final String displayValue) {
	String xmlValue = displayValue;

	if (FORMAT_OPAQUE_DISPLAY.equals(displayValue)) {
	    xmlValue = "opaque";
	} else if (FORMAT_KEYED_OPAQUE_DISPLAY.equals(displayValue)) {
	    xmlValue = "keyed_opaque";
	} else if (FORMAT_PREDEFINED_DISPLAY.equals(displayValue)) {
	    xmlValue = "predefined";
	} else if (FORMAT_CUSTOM_DISPLAY.equals(displayValue)) {
	    xmlValue = "custom";
	} else if (SUBSCRIBER_ACKNOWLEDGEMENT_MODE_AUTO_DISPLAY.equals(displayValue)) {
	    xmlValue = "auto";
	} else if (SUBSCRIBER_ACKNOWLEDGEMENT_MODE_EXPLICIT_DISPLAY.equals(displayValue)) {
	    xmlValue = "explicit";
	} else if (QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY.equals(displayValue)) {
	    xmlValue = "none";
	} else if (QUEUE_OVERFLOW_DISCARD_POLICY_NEW_DISPLAY.equals(displayValue)) {
	    xmlValue = "new";
	} else if (QUEUE_OVERFLOW_DISCARD_POLICY_OLD_DISPLAY.equals(displayValue)) {
	    xmlValue = "old";
	} else if (THREAD_POOL_SIZE_25_PERCENT.equals(displayValue)) {
	    xmlValue = "25%";
	} else if (THREAD_POOL_SIZE_50_PERCENT.equals(displayValue)) {
	    xmlValue = "50%";
	} else if (THREAD_POOL_SIZE_75_PERCENT.equals(displayValue)) {
	    xmlValue = "75%";
	} else if (THREAD_POOL_SIZE_100_PERCENT.equals(displayValue)) {
	    xmlValue = "100%";
	} else if (TIMEOUT_DEFAULT.equals(displayValue)) {
	    xmlValue = "0";
	} else if (TIMEOUT_30_SECONDS.equals(displayValue)) {
	    xmlValue = "30000";
	} else if (TIMEOUT_60_SECONDS.equals(displayValue)) {
	    xmlValue = "60000";
	} else if (TIMEOUT_120_SECONDS.equals(displayValue)) {
	    xmlValue = "120000";
	}

	return xmlValue;
    }

}
