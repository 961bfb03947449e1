/*
 * Declares the runtime error messages of the Redis palette as BundleMessage fields with no
 * initializer, tied to the BUNDLE_NAME resource bundle. The static block passes the class to
 * MessageBundle.initializeMessages when it loads.
 */
package com.tibco.bw.palette.redis.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message bundle for error/information messages for RuntimeMessageBundle.
 */
public class RuntimeMessageBundle extends MessageBundle {	
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.redis.runtime.Resources"; //$NON-NLS-1$
	
	public static BundleMessage ERROR_OCCURED_CONNECTION; 
	public static BundleMessage ERROR_OCCURED_DATA;
	public static BundleMessage ERROR_OCCURED_GENERIC;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;

	static {
	    // initialize resource bundle
	    MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	    
	}
}
