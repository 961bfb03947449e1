/*
 * Declares the BundleMessage constants that the composite runtime logs with, such as method-call,
 * input, output, timeout, generic debug and error messages.
 */
package com.tibco.bw.palette.salesforce.composite.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Description:
 * this class has Runtime MessageBundle for composite activities
 */
public class RuntimeMessageBundle extends MessageBundle{
	/** NLS Resource file */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.salesforce.composite.runtime.Resources";
	
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_GENERIC;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	public static BundleMessage ACTIVITY_TIMEOUT;
	
	/**
	 * Passes the class to MessageBundle.initializeMessages once, when the class loads and before
	 * any of these fields is read.
	 */
	static
    {
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
}
