/*
 * Declares static BundleMessage fields and, when the class loads, passes this class to
 * initializeMessages from MessageBundle, which is the only code in this class that can give those
 * fields values.
 */
package com.tibco.bw.palette.confidentiality.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.confidentiality.runtime.Resources";
	
	static {
        // The fields below have no initializers, so whatever this call assigns is not overwritten
        // later in class initialization.
        initializeMessages(RuntimeMessageBundle.class);
    }
	
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
    public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
}
