/*
 * Holds the localized UI strings for the Salesforce bulk palette designer. When the class loads,
 * NLS fills each public static String field from the messages bundle by matching the field name to
 * a key. getString gives a separate lookup by key through a plain ResourceBundle and returns the
 * key itself when the bundle has no such entry.
 */
package com.tibco.bw.palette.sfbulk.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  /**
   * Base name used by both NLS and getBundle, so it must match the base name of the properties
   * file next to this class.
   */
  private static final String BUNDLE_NAME = "com.tibco.bw.palette.sfbulk.design.messages";

  /**
   * Each field name must equal a bundle key exactly, because NLS assigns the fields by name
   * through reflection.
   */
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
  public static String SalesforceGetOperationResult;
  public static String SalesforceCloseJob;
  public static String SalesforceCheckStatus_waitForCompletion;
  public static String SalesforceCheckStatus_timeout;
  public static String SalesforceCheckStatus_interval;
  public static String SalesforceGetResult_format;
  public static String SalesforceGetResult_outputFile;
  public static String SalesforceBulkQuery_format;
  public static String SalesforceBulkQuery_query;
  public static String SalesforceBulkQuery_querytype;
  public static String SalesforceBulkQuery_serialProcessing;
  
  static {
    // Initialize resource bundle.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * These fields come after the static block but are still filled, because they have no
   * initializer that would overwrite the values NLS sets.
   */
  public static String SalesforceBulkPrepStmtLbl;
  public static String SalesforceBulkQuery_TABLE_ADD_ACTION_TOOLTIP;
  public static String SalesforceBulkQuery_TABLE_DEFAULT_DATA_TYPE;
  public static String SalesforceBulkQuery_TABLE_DEFAULT_PARAMETER_NAME;
  public static String SalesforceBulkQuery_TABLE_DELETE_ACTION_LABEL;
  public static String SalesforceBulkAbstractObject_salesforceConnection;

  /**
   * Private so the class is only used through its static fields and methods.
   */
  private Messages() {
  }
  
  /**
   * Loads the bundle for the default locale on each call, separately from the values NLS has
   * already put in the fields.
   */
  protected static ResourceBundle getBundle() {
    return ResourceBundle.getBundle(BUNDLE_NAME);
  }
  
  /**
   * Looks up the message for the given key in the resource bundle and handles the exception
   * MissingResourceException.
   * 
   * @param key
   * @return the string message on success or the key itself if the MissingResourceException is
   *         thrown.
   */
  public static String getString(String key) {
    try {
      return getBundle().getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }
  
}
