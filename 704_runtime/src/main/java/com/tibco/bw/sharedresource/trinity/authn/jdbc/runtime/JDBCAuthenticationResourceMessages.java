/*
 * Declares the localized message keys for this resource. The public static BundleMessage fields
 * have no initial values; the static initializer passes this class to
 * MessageBundle.initializeMessages when the class is first loaded. Of these keys, the factory uses
 * JDBC_AUTH_SR_LIFECYCLE_ERROR_FORMAT for lifecycle faults.
 */
package com.tibco.bw.sharedresource.trinity.authn.jdbc.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class JDBCAuthenticationResourceMessages extends MessageBundle
{

    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.authn.jdbc.runtime.JDBCAuthenticationResourceMessages";
    public static BundleMessage JDBC_AUTH_SR_DEBUG_FORMAT1;
    public static BundleMessage JDBC_AUTH_SR_INFO_FORMAT1;
    public static BundleMessage JDBC_AUTH_SR_LIFECYCLE_ERROR_FORMAT;
    public static BundleMessage JDBC_AUTH_SR_TRACE_FORMAT1;
    public static BundleMessage JDBC_AUTH_SR_WARN_FORMAT1;

    static 
    {
        MessageBundle.initializeMessages(JDBCAuthenticationResourceMessages.class);
    }
    
    
}
