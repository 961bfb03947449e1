package com.tibco.bw.sharedresource.trinity.authn.db.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The Class DBAuthenticationResourceMessages.
 */
public class DBAuthenticationResourceMessages extends MessageBundle {

    /** The Constant BUNDLE_NAME. */
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.authn.db.runtime.DBAuthenticationResourceMessages";

    /** The tracing message. */
    public static BundleMessage DB_AUTH_SR_TRACE_FORMAT1;

    /** The debugging information message. */
    public static BundleMessage DB_AUTH_SR_DEBUG_FORMAT1;

    /** The informational message. */
    public static BundleMessage DB_AUTH_SR_INFO_FORMAT1;

    /** The warning message. */
    public static BundleMessage DB_AUTH_SR_WARN_FORMAT1;

    /** The error message. */
    public static BundleMessage DB_AUTH_SR_LIFECYCLE_ERROR_FORMAT;

    // required static block to initialize the message bundle
    static {
        // Fills the public static BundleMessage fields, which stay null until this runs. A field
        // declared after this block with its own initializer would overwrite the value set here.
        MessageBundle.initializeMessages(DBAuthenticationResourceMessages.class);
    }

}
