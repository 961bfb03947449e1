/*
 * Loads the plugin's localized UI strings from the messages bundle. The static block runs once,
 * when the class is first used, and has NLS fill each public static String field from the bundle
 * entry whose key matches the field name. A field renamed here therefore needs its key renamed
 * too. The property sections read these fields as label text, while getBundle and getString look
 * up keys directly in the same bundle.
 */
package com.tibco.bw.palette.bigquery.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("javadoc")
public class Messages extends NLS {

    private static final String BUNDLE_NAME = "com.tibco.bw.palette.bigquery.design.messages"; //$NON-NLS-1$

    public static String GBQPlugin_RESOURCE_LABEL;
	public static String DataSelector_maxRowsSize;
	public static String DataSelector_objectPicker;
	public static String DataSelector_legacySQL;
	public static String DataSelector_emptyStringAsNull;
	public static String DataSelector_queryTimeout;
	public static String DataSelector_overrideDataSetName;

	public static String DataUpdator_overrideDataSetName;
	public static String DataUpdator_objectPicker;
	public static String DataUpdator_batchSize;
	public static String DataUpdator_emptyStringAsNull;
	public static String DataUpdator_mergeCheckBox;
	public static String DataUpdator_mergeOnColumn;
	public static String DataUpdator_stagingTable;
	public static String DataUpdator_skipInvalidRows;

	public static String BulkDataLoader_dataTableName;
	public static String BulkDataLoader_autoDetectSchema;
	public static String BulkDataLoader_FileType;
	public static String BulkDataLoader_source;
	public static String BulkDataLoader_sourceUri;
	public static String BulkDataLoader_mergeData;
	public static String BulkDataLoader_stagingTableName;
	public static String BulkDataLoader_maxErrorCount;
	public static String BulkDataLoader_timeout;

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }

    /**
     * Protected, so it is visible in this package; the label provider returns it as its resource
     * bundle.
     */
    protected static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
    public static String getString(String key) {
        try {
            return getBundle().getString(key);
        } catch (MissingResourceException e) {
            // A missing key falls back to the key text itself, so getString("x") returns "x"
            // instead of throwing.
            return key;
        }
    }
}
