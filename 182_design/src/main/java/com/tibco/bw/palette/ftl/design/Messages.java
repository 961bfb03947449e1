/*
 * Holds the localized strings of the FTL design plug-in. The static block passes this class to
 * NLS.initializeMessages, which fills each public static String field from the properties bundle
 * entry whose key equals the field name. Because loading happens during class initialization, any
 * class that reads a field, such as FTLDesignConstants building its labels, sees loaded text.
 * Renaming a field requires renaming its key in the properties file as well, or the field no
 * longer receives that text.
 */
package com.tibco.bw.palette.ftl.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * This is a string externalization helper class for the
 * com.tibco.bw.palette.ftl.design plugin.
 * 
 * This class provides a static string field for each externalized string in the
 * project's resource bundle file.
 * 
 */
public class Messages extends NLS {

    /*
     * Resource bundle property file name.
     */
    private static final String bundleName = "com.tibco.bw.palette.ftl.design.messages";//$NON-NLS-1$

    /**
     * Format labels read by FTLDesignConstants; like every field here, the name doubles as the
     * property key and must match it exactly, including case.
     */
    public static String FTL_Format_opaque_label;
    public static String FTL_Format_keyed_opaque_label;
    public static String FTL_Format_predefined_label;
    public static String FTL_Format_custom_label;
    public static String FTL_Browse_label;
    public static String FTL_UseInputEditorTab_label;
    public static String FTL_UseOutputEditorTab_label;
    public static String FTL_DisplayErrorMessage_label;
    public static String FTL_Schema_Editor_Message_label;
    public static String FTL_Schema_Editor_MessageType_label;
    public static String FTL_Schema_Editor_ChooseMessageType_label;
    public static String FTL_Schema_Editor_SchemaResourceName;
    public static String FTL_Schema_Editor_InvalidMessage;
    public static String FTL_Schema_Editor_SelectMessageType;
    public static String FTL_Schema_Editor_Remove;
    public static String FTLPublisher_ftlRealmServerConnection;
    public static String FTLPublisher_endpoint;
    public static String FTLPublisher_format;
    public static String FTLPublisher_formatName;
    public static String FTLPublisher_retryDuration;
    public static String FTLReply_replyFor;
    public static String FTLReply_ftlRealmServerConnection;
    public static String FTLReply_endpoint;
    public static String FTLReply_replyEndpoint;
    public static String FTLReply_format;
    public static String FTLReply_formatName;
    public static String FTLReply_retryDuration;
    public static String FTLRequestReply_ftlRealmServerConnection;
    public static String FTLRequestReply_endpoint;
    public static String FTLRequestReply_replyEndpoint;
    public static String FTLRequestReply_requestFormat;
    public static String FTLRequestReply_requestFormatName;
    public static String FTLRequestReply_replyFormat;
    public static String FTLRequestReply_replyFormatName;
    public static String FTLRequestReply_threadPoolMinSize;
    public static String FTLRequestReply_activityTimeout;
    public static String FTLRequestReply_retryDuration;
    /**
     * Timeout option labels; FTLDesignConstants maps them to and from "0", "30000", "60000" and
     * "120000".
     */
    public static String FTLRequestReply_timeout_default;
    public static String FTLRequestReply_timeout_30_seconds;
    public static String FTLRequestReply_timeout_60_seconds;
    public static String FTLRequestReply_timeout_120_seconds;
    public static String FTLSubscriber_ftlRealmServerConnection;
    public static String FTLSubscriber_endpoint;
    public static String FTLSubscriber_format;
    public static String FTLSubscriber_offlineMode;
    public static String FTLSubscriber_formatName;
    public static String FTLSubscriber_contentMatcher;
    public static String FTLSubscriber_subscriberName;
    public static String FTLSubscriber_durableName;
    public static String FTLSubscriber_acknowledgementMode;
    public static String FTLSubscriber_queueDispatcherThreads;
    public static String FTLSubscriber_queueOverflowDiscardPolicy;
    public static String FTLSubscriber_queueSize;
    public static String FTLSubscriber_retryDuration;
    public static String FTLSubscriber_threadPoolMinSize;
    public static String FTLSubscriber_threadPoolMaxSize;
    public static String FTLSubscriber_threadPoolIdleTimeout;

    /**
     * Labels that FTLDesignConstants maps to the stored values "25%" through "100%".
     */
    public static String FTLSubscriber_threadPoolSize_25_Percent;
    public static String FTLSubscriber_threadPoolSize_50_Percent;
    public static String FTLSubscriber_threadPoolSize_75_Percent;
    public static String FTLSubscriber_threadPoolSize_100_Percent;

    /**
     * Mapped by FTLDesignConstants to "auto" and "explicit".
     */
    public static String FTLSubscriber_Acknowledgement_Mode_Auto_label;
    public static String FTLSubscriber_Acknowledgement_Mode_Explicit_label;
    
    /**
     * Mapped by FTLDesignConstants to "none", "new" and "old".
     */
    public static String FTLSubscriber_QueueOverflowDiscardPolicy_None_label;
    public static String FTLSubscriber_QueueOverflowDiscardPolicy_New_label;
    public static String FTLSubscriber_QueueOverflowDiscardPolicy_Old_label;

    public static String FTLGetMessage_ftlRealmServerConnection;
    public static String FTLGetMessage_endpoint;
    public static String FTLGetMessage_format;
    public static String FTLGetMessage_formatName;
    public static String FTLGetMessage_contentMatcher;
    public static String FTLGetMessage_subscriberName;
    public static String FTLGetMessage_durableName;
    public static String FTLGetMessage_activityTimeout;
    public static String FTLGetMessage_retryDuration;

    static {
	// initialize resource bundle
	NLS.initializeMessages(bundleName, Messages.class);
    }

    /**
     * Private, so the class serves only as a holder of static fields.
     */
    private Messages() {
    }

    /**
     * Looks the bundle up again by the same base name for the default locale, separately from the
     * fields that NLS filled. ResourceBundle.getBundle throws MissingResourceException when no
     * matching properties file is found.
     */
    public static ResourceBundle getBundle() {
	return ResourceBundle.getBundle(bundleName);
    }
}
