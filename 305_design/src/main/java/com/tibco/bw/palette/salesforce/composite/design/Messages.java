/*
 * Holds the palette's localized strings. The static block has NLS fill each public static String
 * field from the properties bundle whose key matches the field name. getString looks up any other
 * key through ResourceBundle, and getBundle gives the same bundle to the label provider.
 */
package com.tibco.bw.palette.salesforce.composite.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
    /**
     * Base name of the bundle, which resolves to messages.properties (plus locale variants) in
     * this package.
     */
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.salesforce.composite.design.messages";//$NON-NLS-1$
    
    public static String SalesforceBulkOperation_query_label;	
    public static String SalesforceBulkOperation_objectPicker_label;
	public static String SalesforceBulkOperation_operation;	
	public static String SalesforceBulkOperation_format;
	public static String SalesforceBulkOperation_object;
	public static String SalesforceBulkOperation_fileName;
	public static String SalesforceBulkOperation_batchSize;
	public static String SalesforceBulkOperation_serialProcessing;
	public static String EReference;
	public static String SalesforceBulkOperation;
	public static String SalesforceBulkQuery;		
	public static String SalesforceCheckStatus;
	public static String SalesforceGetResult;
	public static String SalesforceCheckStatus_waitForCompletion;
	public static String SalesforceCheckStatus_timeout;
	public static String SalesforceCheckStatus_interval;
	public static String SalesforceGetResult_format;
	public static String SalesforceGetResult_outputFile;
	public static String SalesforceBulkQuery_format;
	public static String SalesforceBulkQuery_query;
	public static String SalesforceBulkQuery_querytype;
	public static String SalesforceBulkQuery_serialProcessing;
	public static String SalesforceBulkPrepStmtLbl;
	public static String SalesforceBulkQuery_TABLE_ADD_ACTION_TOOLTIP;
	public static String SalesforceBulkQuery_TABLE_DEFAULT_DATA_TYPE;
	public static String SalesforceBulkQuery_TABLE_DEFAULT_PARAMETER_NAME;
	public static String SalesforceBulkQuery_TABLE_DELETE_ACTION_LABEL;
	public static String SalesforceBulkAbstractObject_salesforceConnection;
	
	/**
	 * A missing key does not fail. getString("Foo") returns "Foo" when the bundle has no such
	 * entry.
	 */
	public static String getString(String key) {
        try {
            return getBundle().getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
    
    static {
        // Runs once when the class is loaded, so the fields are filled before any caller reads
        // them.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
    /**
     * The constructor is private because only static members are used.
     */
    private Messages() {
    }
    
    /**
     * ResourceBundle.getBundle caches loaded bundles, so repeated calls do not reload the
     * properties file.
     */
    protected static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BUNDLE_NAME);
    }
}
