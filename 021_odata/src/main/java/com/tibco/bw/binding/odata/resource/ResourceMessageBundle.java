/*
 * Holds the OData binding error messages as public static fields, which a static initializer hands
 * to the message library once, when the class loads.
 */
package com.tibco.bw.binding.odata.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ResourceMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.binding.rest.resource.Resources"; //$NON-NLS-1$
    
    public static BundleMessage ODATA_SERVICE_BT_HTTP_CONNECTOR_NOT_CONFIGURED_ERROR;
    public static BundleMessage ODATA_SERVICE_BT_HTTP_CONNECTOR_NOT_FOUND_ERROR;
    public static BundleMessage ODATA_SERVICE_BT_SERVICE_RESOURCE_PATH_INVALID_ERROR;
    public static BundleMessage ODATA_SERVICE_BT_RESOURCE_NAME_NOT_CONFIGURED_ERROR;
    public static BundleMessage ODATA_SERVICE_BT_SERVICE_RESOURCE_PATH_NOT_CONFIGURED_ERROR;
    
    static {
        // Runs before any code can read these fields through the class, because Java runs static
        // initializers on first use of the class.
        initializeMessages(ResourceMessageBundle.class);
    }
}
