package com.tibco.bw.sharedresource.trinity.credential.trinity.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message bundle whose static BundleMessage fields are filled by initializeMessages. Each field is
 * null until that has run.
 */
public class TrinityResourceMessages extends MessageBundle {
    /**
     * Name of the TrinityResourceMessage bundle
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.credential.trinity.runtime.TrinityResourceMessages";

    /**
     * Debug level information
     */
    public static BundleMessage TRINITY_SR_DEBUG_FORMAT1;
    /**
     * Information level message
     */
    public static BundleMessage TRINITY_SR_INFO_FORMAT1;
    /**
     * Trace level message
     */
    public static BundleMessage TRINITY_SR_TRACE_FORMAT1;

    /**
     * Warning message
     */
    public static BundleMessage TRINITY_SR_WARN_FORMAT1;

    /**
     * Message in case of any lifecycle failure
     */
    public static BundleMessage TRINITY_SR_LIFECYCLE_ERROR_FORMAT;

    static {
        // Runs once when the class initializes, so the fields are set before any outside code
        // reads them.
        initializeMessages(TrinityResourceMessages.class);
    }
}
