/*
 * Declares the localized message keys for the PI shared resources as public static BundleMessage
 * fields. No field is assigned in this class. Instead, the static initializer passes the class to
 * MessageBundle.initializeMessages, which runs on first class load.
 */
package com.tibco.bw.sharedresource.pi.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Localized message bundle for PI Server SharedResources.
 * 
 */
public class RuntimeMessageBundle extends MessageBundle {

    /**
     * The association between this message bundle class and its underlying message resource bundle
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.pi.runtime.Resources"; //$NON-NLS-1$

    /**
     * These lifecycle debug messages cover create, update, delete, stop and start.
     */
    public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;

    public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;

    public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;

    public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;

    public static BundleMessage DEBUG_START_SHAREDRESOURCE;

    public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
    
    /**
     * These trace messages cover the server type and the user, server, security type and test
     * point settings. They hold no password entries.
     */
    public static BundleMessage TRACE_PI_SERVER_TYPE;

	public static BundleMessage TRACE_PI_DATA_ARCHIVE_USERNAME;

	public static BundleMessage TRACE_PI_DATA_ARCHIVE_SERVERNAME;

	public static BundleMessage TRACE_PI_DATA_ARCHIVE_SECURITY_TYPE;

	public static BundleMessage TRACE_PI_DATA_ARCHIVE_TEST_PI_POINT;

	public static BundleMessage TRACE_PI_AF_USERNAME;

	public static BundleMessage TRACE_PI_AF_SERVERNAME;

	public static BundleMessage TRACE_PI_AF_SECURITY_TYPE;
	
	/**
	 * These error messages concern the AF connection.
	 */
	public static BundleMessage ERROR_PIAF_CONNECTION_INVALID_SYNTAX;
	
	public static BundleMessage ERROR_PIAF_CONNECTION_BUILD_RESOURCE_REFERENCE_EXCEPTION;

    static {       
    	
        // initialize resource bundles
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }   
}
