/*
 * Declares the localized messages for this palette, resolved from the resource bundle named by
 * BUNDLE_NAME. The static block passes this class to initializeMessages, which fills the fields.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RestjsonMessageBundle extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.restjson.model.restjson.Resources";

    public static BundleMessage RESTJSON_ACTIVITY_SCHEMA_ANY_COMPONENT_CONSTRAINT_VIOLATION_ERROR;
    public static BundleMessage RESTJSON_ACTIVITY_SCHEMA_SIMPLETYPE_ATTRIBUTES_CONSTRAINT_VIOLATION_ERROR;
    public static BundleMessage RESTJSON_ACTIVITY_SCHEMA_ELEMENTFORMDEFAULT_CONSTRAINT_VIOLATION_ERROR;
    
    /**
     * The validator uses these three, taking each one's error code and its text filled with the
     * activity and process names.
     */
    public static BundleMessage RESTINVOKE_ACTIVITY_WRONG_RESOURCE_PATH_ERROR;
    public static BundleMessage RESTINVOKE_ACTIVITY_INVALID_HTTP_CLIENT_ERROR;
    public static BundleMessage RESTINVOKE_ACTIVITY_INVALID_AUTH_CONFIG_ERROR;


    static {
        initializeMessages(RestjsonMessageBundle.class);
    }
}
