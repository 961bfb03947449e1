/*
 * Declares the runtime's log and error messages as static BundleMessage fields, with BUNDLE_NAME
 * as the bundle's base name.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.palette.s4hana.runtime.Resources";

    /**
     * None of these fields is assigned in this class. They rely on the static block below, which
     * passes this class to initializeMessages once, the first time the class is initialized.
     */
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;

    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;

    public static BundleMessage DEBUG_GENERATE_REQUEST_URL;

    public static BundleMessage WARN_RERESH_ACCESS_TOKEN;

    public static BundleMessage ERROR_FORMAT1;

    public static BundleMessage OUTPUT_CREATE_FAILED;

    public static BundleMessage CONNECTION_INIT_FAILED;

    public static BundleMessage TOKEN_RETRIEVE_FAILED;

    public static BundleMessage ENTITY_NOT_FOUND;

    public static BundleMessage READ_ENTITY_FAILED;

    public static BundleMessage READ_FEED_FAILED;

    public static BundleMessage CREATE_ENTITY_FAILED;

    public static BundleMessage UPDATE_ENTITY_FAILED;

    public static BundleMessage DELETE_ENTITY_FAILED;

    public static BundleMessage OPERATION_NOT_SUPPORTED;

    public static BundleMessage ODATA_SERVICE_INIT_FAILED;

    public static BundleMessage NO_SHAREDRESOURCE_ERROR;

    static {
        initializeMessages(RuntimeMessageBundle.class);
    }

}
