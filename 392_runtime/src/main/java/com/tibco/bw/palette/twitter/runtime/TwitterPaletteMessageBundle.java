/*
 * Holds the localized messages used when logging and raising faults for the Twitter activities,
 * loaded from the Resources bundle named by BUNDLE_NAME.
 */
package com.tibco.bw.palette.twitter.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class TwitterPaletteMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.palette.twitter.runtime.Resources";
    /**
     * These fields stay null until the static initializer below runs.
     */
    public static BundleMessage TW_DEBUG_MESSAGE; 
    public static BundleMessage TW_ACTIVITY_ERROR;
    public static BundleMessage TW_ACTIVITY_INVALID_INPUT_ERROR;
    public static BundleMessage TW_ACTIVITY_MISSING_INPUT_ERROR;
    public static BundleMessage TW_ACTIVITY_OUTPUT_INVALID_ERROR;
    public static BundleMessage TW_ACTIVITY_CONNECTION_ERROR;
    public static BundleMessage TW_OAUTH_PAR_MISSING_ERROR;
    public static BundleMessage TW_TWITTER_API_ERROR;
    public static BundleMessage TW_STREAMING_API_TRACK_LIMIT_NOTIFICATION_ERROR;
    
    static {
        // Populates the static BundleMessage fields reflectively from this class, so each field
        // needs a matching bundle entry.
        MessageBundle.initializeMessages(TwitterPaletteMessageBundle.class);
    }
}
