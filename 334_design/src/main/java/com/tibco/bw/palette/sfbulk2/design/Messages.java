/*
 * Resolves the palette's design-time text from the messages bundle in this package. The static
 * block fills each public static String field from the bundle entry of the same name once, when
 * the class loads. getString and getBundle read the same bundle by key at call time, for callers
 * that need a key chosen at run time.
 */
package com.tibco.bw.palette.sfbulk2.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS  {
	
	/**
	 * Base name of the bundle that both the static initializer and getBundle read, so both always
	 * see the same entries.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.sfbulk2.design.messages"; //$NON-NLS-1$


	/**
	 * Each public static field is filled by NLS.initializeMessages from the bundle key spelled
	 * exactly like the field name, so renaming a field needs the same change to its key.
	 */
	public static String SfbulkIngestBulkOperation_operation;

	public static String fieldMapper;
	
	public static String SalesforceBulkQuery_format;
	public static String SalesforceBulkQuery_querytype;
	public static String SalesforceBulkQuery_query;
	
	public static String SalesforceBulkQuery_TABLE_ADD_ACTION_TOOLTIP;
	public static String SalesforceBulkQuery_TABLE_DEFAULT_DATA_TYPE;
	public static String SalesforceBulkQuery_TABLE_DEFAULT_PARAMETER_NAME;
	public static String SalesforceBulkQuery_TABLE_DELETE_ACTION_LABEL;

	public static String SfbulkIngestCheckStatus_waitForCompletion;
	public static String SfbulkIngestCheckStatus_interval;
	public static String SfbulkIngestCheckStatus_timeout;
	
	public static String SfbulkIngestGetResult_operationType;
	public static String SfbulkIngestGetResult_filename;
	public static String SfbulkIngestGetResult_outputFormat;
	public static String SfbulkIngestGetResult_outcomeType;
	
	/**
	 * Instances are never needed because every message is a static field.
	 */
	private Messages() {
	}

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	protected static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	/**
	 * Gives back the key itself when the bundle has no such entry, so a missing text shows its key
	 * instead of throwing.
	 */
	public static String getString(final String key) {
		try {
			return getBundle().getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}


}
