/*
 * Holds the localized messages that DataUpdatorValidator reports when the connection reference or
 * the object picker is missing.
 */
package com.tibco.bw.palette.bigquery.model.bigquery;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class DataUpdatorMessageBundle extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.bigquery.model.bigquery.Resources"; //$NON-NLS-1$
    /**
     * Neither field is assigned here; both are left for the static
     * MessageBundle.initializeMessages call.
     */
    public static BundleMessage DATAUPDATOR_SCHEMA_RESOURCE_PICKER;

    public static BundleMessage DATAUPDATOR_SERVICE_PICKER;

    /**
     * Initialize the messages
     */
    static {
        // initialize resource bundle
        MessageBundle.initializeMessages(DataUpdatorMessageBundle.class);
    }
}
