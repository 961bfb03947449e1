/*
 * Holds the localized messages that BulkDataLoaderValidator reports when the source URI or the
 * data table name is missing.
 */
package com.tibco.bw.palette.bigquery.model.bigquery;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class BulkDataLoaderMessageBundle extends MessageBundle {
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.bigquery.model.bigquery.Resources"; //$NON-NLS-1$
    /**
     * These fields have no initializer; they are left for the static
     * MessageBundle.initializeMessages call.
     */
    public static BundleMessage DATALOADER_SOURCE_URI;

    public static BundleMessage DATALOADER_DATA_TABLE_NAME;

    /**
     * Initialize the messages
     */
    static {
        // initialize resource bundle
        MessageBundle.initializeMessages(BulkDataLoaderMessageBundle.class);
    }
}
