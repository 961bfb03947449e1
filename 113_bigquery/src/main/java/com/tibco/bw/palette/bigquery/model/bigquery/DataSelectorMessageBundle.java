package com.tibco.bw.palette.bigquery.model.bigquery;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * A bundle specific to the messages for the Data Selector validation.
 */
public class DataSelectorMessageBundle extends MessageBundle {
    /**
     * All three message bundles point at this one Resources bundle, so keys there must not clash
     * between activities.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.bigquery.model.bigquery.Resources"; //$NON-NLS-1$
    public static BundleMessage DATASELECTOR_SCHEMA_RESOURCE_PICKER;

    public static BundleMessage DATASELECTOR_SERVICE_PICKER;

    /**
     * Initialize the messages
     */
    static {
        // initialize resource bundle
        MessageBundle.initializeMessages(DataSelectorMessageBundle.class);
    }
}
