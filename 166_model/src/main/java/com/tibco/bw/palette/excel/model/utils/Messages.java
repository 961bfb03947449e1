/*
 * Exposes the Excel palette model's localized strings as public static fields, which the Eclipse
 * NLS initializer fills from the BUNDLE_NAME properties bundle when the class loads.
 */
package com.tibco.bw.palette.excel.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.excel.model.utils.messages"; //$NON-NLS-1$
	
	/**
	 * Each field's name is the key looked up in the bundle.
	 */
	public static String EXCELMETADATA_OPERATIONTYPE;
	public static String EXCELDATA_OPERATIONTYPE;
	public static String EXCELDATA_CHOOSEMODE;
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	public static String EXCELDATA_FORMULA_HANDLE_TYPE;
	public static String EXCELDATA_IF_CREATE_NEW_FILE;
	public static String EXCELDATA_CHOOSEDIRECTORY;
	public static String EXCELDATA_FILENAME;
	public static String EXCELDATA_IF_ACCEPT_PROCESS_DATA;



	 static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Loads the same bundle through the plain JDK ResourceBundle API, for lookup by key.
   */
  public static ResourceBundle getBundle() {
    return ResourceBundle.getBundle(BUNDLE_NAME);
  }

}
