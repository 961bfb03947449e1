/*
 * Declares the localized message keys used by the runtime activities. The fields have no
 * initializer; the static block passes this class and BUNDLE_NAME's class to
 * MessageBundle.initializeMessages.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.s4hana.runtime.Resources";
		
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;   
    public static BundleMessage OUTPUT_CREATE_FAILED;
    public static BundleMessage CONNECTION_INIT_FAILED;
    public static BundleMessage TOKEN_RETRIEVE_FAILED;
    public static BundleMessage	ENTITY_NOT_FOUND;
    public static BundleMessage READ_ENTITY_FAILED;
    public static BundleMessage READ_FEED_FAILED;
    public static BundleMessage	CREATE_ENTITY_FAILED;
	public static BundleMessage	UPDATE_ENTITY_FAILED;
	public static BundleMessage	DELETE_ENTITY_FAILED;
	public static BundleMessage OPERATION_NOT_SUPPORTED;
    
    static 
	{
      // Runs once when the class loads, before any other class can read these fields.
      MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
