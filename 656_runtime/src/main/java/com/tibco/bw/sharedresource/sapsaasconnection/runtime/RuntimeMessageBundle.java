/*
 * Localized message keys for this runtime, read from the Resources bundle named by BUNDLE_NAME.
 * The BundleMessage fields are declared without values, and
 * initializeMessages(RuntimeMessageBundle.class) runs once in the static block when the class
 * loads. Any code that reads a field has therefore already triggered it.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.sapsaasconnection.runtime.Resources"; //$NON-NLS-1$
    public static BundleMessage MESSAGE_CONFIGURE_TENANT_PRODUCTION;
    public static BundleMessage MESSAGE_CONFIGURE_TENANT_SANDBOX;
    public static BundleMessage MESSAGE_CONFIGURE_TENANT_TEST_PRODUCTION;
    
    public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
    public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
    public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
    public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
    public static BundleMessage DEBUG_START_SHAREDRESOURCE;
    public static BundleMessage DEBUG_THREAD_NUM;
    public static BundleMessage DEBUG_ACCESS_TOKEN_REQUEST;
    public static BundleMessage DEBUG_REFRESH_TOKEN_REQUEST;
    public static BundleMessage DEBUG_SAML_ASSERTION;
    public static BundleMessage WARN_THREAD_ILLEGAL_PARAMETER;
    public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
    static {
        
        // Runs at class load, before any static field below can be read from outside this class.
        initializeMessages(RuntimeMessageBundle.class);
    }
}
