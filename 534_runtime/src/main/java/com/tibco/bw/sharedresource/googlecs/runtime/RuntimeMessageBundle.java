/*
 * Declares the BundleMessage keys that the factory passes to its logger and to LocalizedMessage,
 * together with the BUNDLE_NAME of the backing resources. None of the message fields has an
 * initializer; their values come from the initializeMessages call in the static block, which runs
 * once when the class is first initialized.
 */
package com.tibco.bw.sharedresource.googlecs.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.googlecs.runtime.Resources";
    public static BundleMessage INFO_CREATE_SHAREDRESOURCE;
    public static BundleMessage INFO_UPDATE_SHAREDRESOURCE;  
    public static BundleMessage INFO_DELETE_SHAREDRESOURCE;
    public static BundleMessage INFO_STOP_SHAREDRESOURCE;
    public static BundleMessage INFO_START_SHAREDRESOURCE;
    public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
    public static BundleMessage ERROR_LOAD_JSON_FILE;
    public static BundleMessage PROJECTID_EMPTY_IN_JSON_FILE;
    
    static{
        initializeMessages(RuntimeMessageBundle.class);
    }
}
