/*
 * Localized runtime messages for the Workday palette, held as static BundleMessage fields that are
 * set up through MessageBundle.
 */
package com.tibco.bw.palette.workday.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle
    extends MessageBundle
{
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.workday.runtime.Resources";

    
    public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
    public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT; 
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT; 
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT; 
 
    
    static
    {
        // Runs once when the class is first initialized; the fields above are assigned nowhere
        // else in this class.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }

  
}
