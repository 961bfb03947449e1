/*
 * Holds the localized messages used by the FTL shared resource runtime: lifecycle debug lines,
 * create and delete errors, and FTL log level mappings. The static initializer passes this class
 * to initializeMessages on first load, and the fields are non-final with no initializers of their
 * own.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The class is used to load the bundle messages
 *
 */
public class RuntimeMessageBundle extends MessageBundle
{
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ftl.runtime.Resources";

	static
	{
		initializeMessages( RuntimeMessageBundle.class );
	}

    // Shared Resource Lifecycle Messages
    public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;

    /**
     * Logged by the factory with one argument, the realm server connection QName; the start, stop
     * and update messages below take the same argument.
     */
    public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;

    public static BundleMessage DEBUG_START_SHAREDRESOURCE;

    public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;

    public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;

    // Shared Resource Lifecycle Error Messages
    public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
    
    /**
     * Selected by the factory when the failure cause is an UnsatisfiedLinkError or a
     * NoClassDefFoundError.
     */
    public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED_FTL_HOME_NOT_DEFINED;

    public static BundleMessage ERROR_DELETE_SHAREDRESOURCE_FAILED;
    
    public static BundleMessage ERROR_FTL_ADVISORY_MESSAGE_DISPATCH;
    
 // Mappings FTL LogLevel To BW Logging Level
    public static BundleMessage FTL_CODINGERR;
    public static BundleMessage FTL_DEBUG;
    public static BundleMessage FTL_ERROR;
    public static BundleMessage FTL_INFO;
    public static BundleMessage FTL_TRACE;
    public static BundleMessage FTL_WARN;
    
    public static BundleMessage FTL_RESOURCE_AVAILABLE;
    
    public static BundleMessage FTL_RESOURCE_UNAVAILABLE;
}
