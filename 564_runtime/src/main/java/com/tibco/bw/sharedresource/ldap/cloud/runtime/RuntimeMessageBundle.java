/*
 * Declares the localized message keys used by the cloud identity runtime for its log entries and
 * faults.
 */
package com.tibco.bw.sharedresource.ldap.cloud.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message Bundle for logging 
 */
public class RuntimeMessageBundle extends MessageBundle { 

    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ldap.cloud.runtime.Resources" ;
    
    // Trace messages
    public static BundleMessage LDAP_CLOUD_CONNECTION_SR_TRACE_FORMAT;
    
    // Error messages
    public static BundleMessage LDAP_CLOUD_CONNECTION_SR_ERROR_FORMAT;
    
    // Info messages
    public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;
    public static BundleMessage MESSAGE_DELETING_CONFIG;
    
    // Debug Messages
    public static BundleMessage LDAP_CLOUD_CONNECTION_START_TOKEN_REFRESH;
    public static BundleMessage LDAP_CLOUD_CONNECTION_END_TOKEN_REFRESH;
    public static BundleMessage LDAP_CLOUD_CONNECTION_BEFORE_TOKEN_REFRESH;
    public static BundleMessage LDAP_CLOUD_CONNECTION_AFTER_TOKEN_REFRESH;
    /**
     * Logged when the stored token is not yet within five minutes of expiry and no new token is
     * requested.
     */
    public static BundleMessage LDAP_CLOUD_CONNECTION_NO_TOKEN_REFRESH;

    
    // Static initialization block
    static { 
        // The message fields are non-final and are not assigned anywhere else in this class; this
        // call, run once when the class is loaded, is what gives them values.
        initializeMessages( RuntimeMessageBundle.class );
    } 
}
