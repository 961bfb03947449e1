/*
 * Declares the localized messages that ODataResourceFactory logs and puts into ODataException.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.saphanadb.odata.runtime.Resources";

    public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;

    public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
    
    public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
    
    public static BundleMessage DEBUG_START_SHAREDRESOURCE;
    
    public static BundleMessage DEBUG_THREAD_NUM;
    
    public static BundleMessage WARN_THREAD_ILLEGAL_PARAMETER;
    
    public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;

    static {
        // Runs once when the class loads. The static fields are never assigned in this class, so
        // whatever values they hold come from this inherited initializeMessages call.
        initializeMessages(RuntimeMessageBundle.class);
    }
}
