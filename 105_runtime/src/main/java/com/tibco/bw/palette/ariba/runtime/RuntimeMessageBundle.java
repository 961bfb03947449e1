/*
 * Localized message catalog for the runtime. initializeMessages, handed this class in the static
 * initializer, sets the public static BundleMessage fields, which callers then use through
 * getErrorCode() and format(args).
 */
package com.tibco.bw.palette.ariba.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.ariba.runtime.Resources";

    /**
     * Used for trace events, each formatted with a single prebuilt string argument.
     */
    public static BundleMessage ARIBA_EVENTS;
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
    /**
     * Takes five arguments: activity name, service name, HTTP method, pretty-printed XML and then
     * the activity name again. The input message takes the first four.
     */
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
    
    public static BundleMessage DEBUG_JSON_INPUT;
    public static BundleMessage FIELD_PRESENT_IN_XSD_ABSENT_IN_JSON_WARN;
    public static BundleMessage FIELD_PRESENT_IN_JSON_ABSENT_IN_XSD_WARN;
    public static BundleMessage OPERATION_ERROR;
    public static BundleMessage ACTIVITY_INIT_FAILED;
    public static BundleMessage OBFUSCATION_DECRYPTION_FAILED;
    public static BundleMessage OUTPUT_SCHMEA_ACCESS_FAILED;
    public static BundleMessage READ_DATA_FAILED;
    public static BundleMessage POST_DATA_FAILED;
    public static BundleMessage PUT_DATA_FAILED;
    public static BundleMessage PATCH_DATA_FAILED;
    public static BundleMessage DELETE_DATA_FAILED;
    public static BundleMessage OUTPUT_CREATE_FAILED;
    public static BundleMessage INPUT_DATA_NOT_FOUND;

    static {
        // initialize messages
    	initializeMessages(RuntimeMessageBundle.class);
    }
}
