/*
 * Exposes localized runtime messages as static BundleMessage fields, paired with the name of their
 * resource bundle.
 */
package com.tibco.bw.unittest.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.unittest.runtime.Resources";
	public static BundleMessage ACTIVITY_NOT_IN_TRANSACTION;
	public static BundleMessage ASSERT_NODE_EQUALS_SUCCESFUL;		
	public static BundleMessage ASSERT_NODE_EQUALS_PRIMITIVE_FAILURE_INEQUALITY;		

	
    static {
        // Runs once when the class loads, before any of these message fields is first read.
        initializeMessages(RuntimeMessageBundle.class);
    }

}
