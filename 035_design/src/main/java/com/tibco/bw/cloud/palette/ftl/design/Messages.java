/*
 * Localized UI strings. When the class loads, Eclipse NLS fills each public static String field
 * from the entry of the same name in the "messages" properties bundle of this package. The labels
 * used by FTLDesignConstants and the schema editor classes come from here, and getBundle exposes
 * the same base name as a plain ResourceBundle for the label provider.
 */
package com.tibco.bw.cloud.palette.ftl.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    /**
     * Base name of the properties file. The field names below must match its keys exactly, or the
     * NLS lookup will not find them.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.cloud.palette.ftl.design.messages"; //$NON-NLS-1$

    /**
     * Format labels; FTLDesignConstants maps these to the stored values opaque, keyed_opaque,
     * predefined and custom.
     */
    public static String FTL_Format_opaque_label;
    public static String FTL_Format_keyed_opaque_label;
    public static String FTL_Format_predefined_label;
    public static String FTL_Format_custom_label;

    public static String FTL_Browse_label;

    public static String FTL_UseInputEditorTab_label;
    public static String FTL_UseOutputEditorTab_label;

    /**
     * Schema editor strings, used for the default resource name, the validation error, and the
     * select and remove actions.
     */
    public static String FTL_Schema_Editor_Message_label;
    public static String FTL_Schema_Editor_MessageType_label;
    public static String FTL_Schema_Editor_ChooseMessageType_label;
    public static String FTL_Schema_Editor_SchemaResourceName;
    public static String FTL_Schema_Editor_InvalidMessage;
    public static String FTL_Schema_Editor_SelectMessageType;
    public static String FTL_Schema_Editor_Remove;

    /**
     * Field labels for each activity's property sections, grouped by activity name prefix.
     */
    public static String FTLPublisher_ftlRealmServerConnection;
    public static String FTLPublisher_endpoint;
    public static String FTLPublisher_format;
    public static String FTLPublisher_formatName;

    public static String FTLReply_replyFor;
    public static String FTLReply_ftlRealmServerConnection;
    public static String FTLReply_endpoint;
    public static String FTLReply_format;
    public static String FTLReply_formatName;

    public static String FTLRequestReply_ftlRealmServerConnection;
    public static String FTLRequestReply_endpoint;
    public static String FTLRequestReply_requestFormat;
    public static String FTLRequestReply_requestFormatName;
    public static String FTLRequestReply_replyFormat;
    public static String FTLRequestReply_replyFormatName;
    public static String FTLRequestReply_threadPoolMinSize;
    public static String FTLRequestReply_activityTimeout;
    /**
     * Timeout labels that FTLDesignConstants pairs with the stored values 0, 30000, 60000 and
     * 120000.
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
    public static String FTLSubscriber_acknowledgementMode;
    public static String FTLSubscriber_queueDispatcherThreads;
    public static String FTLSubscriber_queueOverflowDiscardPolicy;
    public static String FTLSubscriber_queueSize;

    public static String FTLSubscriber_threadPoolMinSize;
    public static String FTLSubscriber_threadPoolMaxSize;
    public static String FTLSubscriber_threadPoolIdleTimeout;
    /**
     * Thread pool percentage labels; FTLDesignConstants pairs them with the stored values 25%,
     * 50%, 75% and 100%.
     */
    public static String FTLSubscriber_threadPoolSize_25_Percent;
    public static String FTLSubscriber_threadPoolSize_50_Percent;
    public static String FTLSubscriber_threadPoolSize_75_Percent;
    public static String FTLSubscriber_threadPoolSize_100_Percent;

    /**
     * Labels for the acknowledgement modes and discard policies, paired in FTLDesignConstants with
     * auto, explicit, none, new and old.
     */
    public static String FTLSubscriber_Acknowledgement_Mode_Auto_label;
    public static String FTLSubscriber_Acknowledgement_Mode_Explicit_label;
    public static String FTLSubscriber_QueueOverflowDiscardPolicy_None_label;
    public static String FTLSubscriber_QueueOverflowDiscardPolicy_New_label;
    public static String FTLSubscriber_QueueOverflowDiscardPolicy_Old_label;

    /**
     * Texts for the preference page that toggles the palette through
     * FTLDesignConstants.PREFS_ENABLE_CLOUD_FTL_PALETTE.
     */
    public static String FTLPreferencePage_Description;
    public static String FTLPreferencePage_ProcessDiagramGroupLabel;
    public static String FTLPreferencePage_enablePalette;

    static {
	// initialize resource bundle
	NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private so the class serves only as a holder of static fields.
     */
    private Messages() {
    }

    /**
     * A separate lookup through the standard ResourceBundle mechanism, not the NLS fields. It
     * throws MissingResourceException if the properties file cannot be found.
     */
    public static ResourceBundle getBundle() {
	return ResourceBundle.getBundle(BUNDLE_NAME);
    }

}
