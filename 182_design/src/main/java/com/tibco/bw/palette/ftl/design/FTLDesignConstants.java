/*
 * Converts FTL activity settings between the strings stored in configuration and the localized
 * labels shown in the designer, and lists the choices each setting offers. getDisplayValue and
 * getValue are inverse lookups over the same seventeen pairs. Both return their argument unchanged
 * when nothing matches, so a value with no label still shows and still saves. The label constants
 * read Messages fields, so the message bundle is loaded when this class initializes.
 */
package com.tibco.bw.palette.ftl.design;

public class FTLDesignConstants {

    /**
     * Shared instance; the constructor does nothing, so creating it before the label constants
     * below are assigned is harmless.
     */
    public static final FTLDesignConstants INSTANCE = new FTLDesignConstants();

    /**
     * Checks each stored value in turn with the string literal on the left, so a null argument
     * matches nothing and comes back as null. For example "30000" yields TIMEOUT_30_SECONDS, while
     * an unlisted value such as "10000" is returned as is.
     */
    public String getDisplayValue(String value) {

	if ("opaque".equals(value))
	    return FTLDesignConstants.FORMAT_OPAQUE_DISPLAY;
	if ("keyed_opaque".equals(value))
	    return FTLDesignConstants.FORMAT_KEYED_OPAQUE_DISPLAY;
	if ("predefined".equals(value))
	    return FTLDesignConstants.FORMAT_PREDEFINED_DISPLAY;
	if ("custom".equals(value))
	    return FTLDesignConstants.FORMAT_CUSTOM_DISPLAY;
	if ("auto".equals(value))
	    return FTLDesignConstants.SUBSCRIBER_ACKNOWLEDGEMENT_MODE_AUTO_DISPLAY;
	if ("explicit".equals(value))
	    return FTLDesignConstants.SUBSCRIBER_ACKNOWLEDGEMENT_MODE_EXPLICIT_DISPLAY;
	if ("none".equals(value))
	    return FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY;
	if ("new".equals(value))
	    return FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NEW_DISPLAY;
	if ("old".equals(value))
	    return FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_OLD_DISPLAY;
	// Thread pool sizes are stored as percentage strings, for example "50%".
	if ("25%".equals(value))
	    return FTLDesignConstants.THREAD_POOL_SIZE_25_PERCENT;
	if ("50%".equals(value))
	    return FTLDesignConstants.THREAD_POOL_SIZE_50_PERCENT;
	if ("75%".equals(value))
	    return FTLDesignConstants.THREAD_POOL_SIZE_75_PERCENT;
	if ("100%".equals(value))
	    return FTLDesignConstants.THREAD_POOL_SIZE_100_PERCENT;
	if ("0".equals(value))
	    return FTLDesignConstants.TIMEOUT_DEFAULT;
	if ("30000".equals(value))
	    return FTLDesignConstants.TIMEOUT_30_SECONDS;
	if ("60000".equals(value))
	    return FTLDesignConstants.TIMEOUT_60_SECONDS;
	if ("120000".equals(value))
	    return FTLDesignConstants.TIMEOUT_120_SECONDS;
	return value;
    }

    /**
     * Reverse of getDisplayValue, comparing against each label constant in the same order. If two
     * labels ever had the same text, the earlier check would win and the later value could not be
     * recovered. Text that matches no label is returned unchanged, so a typed value such as
     * "45000" passes straight through.
     */
    public String getValue(String display) {
	if (FTLDesignConstants.FORMAT_OPAQUE_DISPLAY.equals(display))
	    return "opaque";
	if (FTLDesignConstants.FORMAT_KEYED_OPAQUE_DISPLAY.equals(display))
	    return "keyed_opaque";
	if (FTLDesignConstants.FORMAT_PREDEFINED_DISPLAY.equals(display))
	    return "predefined";
	if (FTLDesignConstants.FORMAT_CUSTOM_DISPLAY.equals(display))
	    return "custom";
	if (FTLDesignConstants.SUBSCRIBER_ACKNOWLEDGEMENT_MODE_AUTO_DISPLAY.equals(display))
	    return "auto";
	if (FTLDesignConstants.SUBSCRIBER_ACKNOWLEDGEMENT_MODE_EXPLICIT_DISPLAY.equals(display))
	    return "explicit";
	if (FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY.equals(display))
	    return "none";
	if (FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NEW_DISPLAY.equals(display))
	    return "new";
	if (FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_OLD_DISPLAY.equals(display))
	    return "old";
	if (FTLDesignConstants.THREAD_POOL_SIZE_25_PERCENT.equals(display))
	    return "25%";
	if (FTLDesignConstants.THREAD_POOL_SIZE_50_PERCENT.equals(display))
	    return "50%";
	if (FTLDesignConstants.THREAD_POOL_SIZE_75_PERCENT.equals(display))
	    return "75%";
	if (FTLDesignConstants.THREAD_POOL_SIZE_100_PERCENT.equals(display))
	    return "100%";
	if (FTLDesignConstants.TIMEOUT_DEFAULT.equals(display))
	    return "0";
	if (FTLDesignConstants.TIMEOUT_30_SECONDS.equals(display))
	    return "30000";
	if (FTLDesignConstants.TIMEOUT_60_SECONDS.equals(display))
	    return "60000";
	if (FTLDesignConstants.TIMEOUT_120_SECONDS.equals(display))
	    return "120000";
	return display;
    }

    /**
     * Labels come from Messages, so they follow the active locale's properties file; getValue
     * relies on every label being distinct.
     */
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

    public static final String TIMEOUT_DEFAULT                  =   Messages.FTLRequestReply_timeout_default;
    public static final String TIMEOUT_30_SECONDS               =   Messages.FTLRequestReply_timeout_30_seconds;
    public static final String TIMEOUT_60_SECONDS               =   Messages.FTLRequestReply_timeout_60_seconds;
    public static final String TIMEOUT_120_SECONDS              =   Messages.FTLRequestReply_timeout_120_seconds;
 
    /**
     * Stored values, not labels; pass each one through getDisplayValue before showing it.
     */
    public static final String[] FORMATS = { 
	"custom",		
	"keyed_opaque", 	
	"opaque",	
	"predefined" };

    /**
     * Only the custom and predefined formats are offered here, unlike FORMATS.
     */
    public static final String[] REQUEST_FORMATS = { 
	"custom",		
	"predefined" };
    
    public static final String[] SUBSCRIBER_ACKNOWLEDGEMENT_MODES = { 
	"auto",		
	"explicit" };
    
    public static final String[] QUEUE_OVERFLOW_DISCARD_POLICIES = { 
	"none",		
	"new",
	"old"
	
};
    
    /**
     * Same choices as QUEUE_OVERFLOW_DISCARD_POLICIES but without "none".
     */
    public static final String[] QUEUE_OVERFLOW_DISCARD_POLICIES_QUEUE_SIZE_GREATER_THAN_0 = { 
	    "new",
	    "old"
	    
	};
 
    /**
     * Unlike the arrays above, this one holds display labels, so a selection must go through
     * getValue before it is stored. For example, the 50 percent label becomes "50%".
     */
    public static final String[] THREAD_POOL_SIZES = { 
	THREAD_POOL_SIZE_25_PERCENT,		
	THREAD_POOL_SIZE_50_PERCENT,	 	
	THREAD_POOL_SIZE_75_PERCENT,    
	THREAD_POOL_SIZE_100_PERCENT};
    
    /**
     * Also display labels; getValue turns TIMEOUT_DEFAULT back into "0".
     */
    public static final String[] TIMEEOUTS =  {
	TIMEOUT_DEFAULT,	
	TIMEOUT_30_SECONDS,	 	
	TIMEOUT_60_SECONDS,    
	TIMEOUT_120_SECONDS
    };
}
