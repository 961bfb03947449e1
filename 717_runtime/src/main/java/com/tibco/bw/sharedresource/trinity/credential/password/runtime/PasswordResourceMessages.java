/*
 * Declares localized message constants that are filled in by MessageBundle.initializeMessages when
 * the class loads. The factory uses PASSWORD_SR_LIFECYCLE_ERROR_FORMAT with two arguments: the
 * operation name and the shared resource name.
 */
package com.tibco.bw.sharedresource.trinity.credential.password.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Contains description and debugging messages.
 */
public class PasswordResourceMessages extends MessageBundle {
    
    public static BundleMessage PASSWORD_SR_LIFECYCLE_ERROR_FORMAT;
    public static BundleMessage PASSWORD_SR_TRACE_FORMAT1;
    public static BundleMessage PASSWORD_SR_DEBUG_FORMAT1;
    public static BundleMessage PASSWORD_SR_INFO_FORMAT1;
    public static BundleMessage PASSWORD_SR_WARN_FORMAT1;
    
    /**
     * The fully qualified name of this class.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.credential.password.runtime.PasswordResourceMessages";
    
    static {
        // Runs once during class initialization, before any constant can be read from outside this
        // class.
        initializeMessages(PasswordResourceMessages.class);
    }
}
