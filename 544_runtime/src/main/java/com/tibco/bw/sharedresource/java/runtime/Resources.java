/*
 * Declares localized messages for this runtime as public static BundleMessage fields. Nothing in
 * this class assigns them; the static initializer passes the class to
 * MessageBundle.initializeMessages when the class loads. Other code reads them as constants.
 */
package com.tibco.bw.sharedresource.java.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle {
	/**
	 * Each field is declared without a value here, so any new message needs its own public static
	 * BundleMessage field.
	 */
	public static BundleMessage BW6_EXCP_NAME_EXISTS;
    public static BundleMessage BW6_EXCP_SR_FAILED;
    public static BundleMessage BW6_EXCP_BUNDLE_FIND_FAILED;
    public static BundleMessage JAVAGLOBALINSTANCE_DEBUG_FORMAT1;
    
    public static BundleMessage CLASS_NOT_FOUND_ERROR_MSG;
    public static BundleMessage CONSTRUCTOR_EXCEPTION_MSG;

    public static BundleMessage CONFIGURATION_ERROR__SFLD_SVALTYPE_MSG;
    public static BundleMessage CONSTRUCTOR_INVOKE_FAILED_MSG;

    public static BundleMessage CONSTRUCTOR_ILLEGAL_ARGUMENT_EXCEPTION_MSG;

    public static BundleMessage METHOD_ILLEGAL_ARGUMENT_EXCEPTION_MSG;


    public static BundleMessage METHOD_GET_SECURITY_ERROR;
    public static BundleMessage METHOD_GET_NO_SUCH_METHOD_ERROR_MSG;

    public static BundleMessage METHOD_CLEANUP_EXCEPTION_ERROR;
    public static BundleMessage METHOD_CLEANUP_INVOKE_FAILED_MSG;

    public static BundleMessage METHOD_CLEANUP_INVOKE_FAILED_ERROR;

    public static BundleMessage METHOD_GET_NO_SUCH_CLEANUP_METHOD_ERROR;
    
    public static BundleMessage DELETE_UNKNOWN_CONFIG;
    
	/**
	 * Fully qualified name that matches this class's own package and class name.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.java.runtime.Resources";
    
    static{
        // initialize resource bundle
        MessageBundle.initializeMessages(Resources.class);
    }
}
