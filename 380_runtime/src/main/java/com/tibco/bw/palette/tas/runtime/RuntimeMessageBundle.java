/*
 * Declares static message fields for the runtime's error and debug output, which the static block
 * hands to MessageBundle.initializeMessages when the class loads.
 */
package com.tibco.bw.palette.tas.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.palette.tas.runtime.Resources";

    public static BundleMessage ERROR_REQUEST_FAILED;

    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
    public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;

    public static BundleMessage ERROR_POST_EVENT;

    static {
        // Runs once, on the first use of this class, before code outside the class can read any of
        // its fields.
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
}
