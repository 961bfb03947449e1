/*
 * Declares the runtime's localized messages as public static BundleMessage fields, grouped as
 * trace, error, config and parse messages, with BUNDLE_NAME naming the resource bundle.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{

    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.fileplugin.runtime.Resources";
    public static BundleMessage TRACE_FORMAT1;
    
    public static BundleMessage ERROR_FORMAT1;
    public static BundleMessage ERROR_INVALID_SYNTAX;
    public static BundleMessage ERROR_BUILD_RESOURCE_REFERENCE_EXCEPTION;
    
    public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;
    public static BundleMessage MESSAGE_DELETING_CONFIG;
    
    public static BundleMessage INFO_PARSE_FA6;
    public static BundleMessage ERROR_PARSE_FA6;
   
    static {
        // Runs once when the class is first initialized, so reading any of the fields above
        // triggers this call before the value is seen.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
      
}
