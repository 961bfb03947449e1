/*
 * Holds the localized message keys used in this package's logs and faults. The keys are resolved
 * against the bundle named by BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.odata.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{

    public final static String BUNDLE_NAME = "com.tibco.bw.sharedresource.odata.runtime.Resources";

		/**
		 * These fields have no initializer here; they are populated through the static block and
		 * are used by the connection factory's logging.
		 */
		public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;
		public static BundleMessage MESSAGE_DELETING_CONFIG;
		public static BundleMessage MESSAGE_HOT_UPDATE_EXISTING_CONFIG;
		public static BundleMessage DEBUG_FORMAT1;
    
    /**
     * Runs once at class load, before any of the message fields are read.
     */
    static 
	{
        initializeMessages(RuntimeMessageBundle.class);
    }
    
}
