/*
 * Supplies localized text for the SMPP connection resource. The static initializer gives the
 * bundle name and this class to NLS, which fills each public static String field from the
 * properties entry whose key matches that field's name. getBundle gives callers that need a
 * ResourceBundle direct access to the same properties.
 */
package com.tibco.bw.sharedresource.smpp.model.resource;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	  /**
	   * Base name of the properties file on the class path; if it does not match the file's
	   * location, the fields get no text.
	   */
	  private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.smpp.model.resource.messages"; //$NON-NLS-1$

	  /**
	   * Each field name is its property key, so renaming a field needs the same change in the
	   * properties file.
	   */
	  public static String SMPPCONNECTION_HOST;

	  public static String SMPPCONNECTION_PORT;

	  public static String SMPPCONNECTION_SSL;

	  public static String SMPPCONNECTION_SYSTEMID;

	  public static String SMPPCONNECTION_PASSWORD;

	  public static String SMPPCONNECTION_BINDTYPE;

	  public static String SMPPCONNECTION_SYSTEMTYPE;

	  public static String SMPPCONNECTION_ADDRESSRANGE;

	  public static String SMPPCONNECTION_DEFAULT_ENCODING;

	  public static String SMPPCONNECTION_CONNECTIONTIMEOUT;

	  public static String SMPPCONNECTION_ENQUIRELINKTIMER;
	  
	  public static String SMPPCONNECTION_TRANSACTIONTIMER;
	  
	  public static String SMPPCONNECTION_CONNECTIONPOOLSIZE;

	  public static String SMPPCONNECTION_RECONNECT;
	  
	  public static String SMPPCONNECTION_RECONNECTINTERVAL;
	  
	  public static String  SMPPCONNECTION_ACTIONS;
	  
	  public static String  SMPPCONNECTION_TESTCONNECTION;
	  
	  public static String  SMPPCONNECTION_SMPPCONNECTIONFAILED;
	  
	  public static String  SMPPCONNECTION_SMPPCONNECTIONSUCCEEDED;

	  public static String SMPPCONNECTION_LONG_MSG_STORAGE;

	  public static String SMPPCONNECTION_TLV_MAX_PAYLOAD;
	  
	  public static String SMPPCONNECTION_BODY_MAX;

	  public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;

	  public static String SHAREDRESOURCE_PARAMETER_VALUE_TOO_LOW;

	  public static String SMPPCONNECTION_GENERAL_CONFIGURATION_LABEL;
	  
	  public static String SMPPCONNECTION_TIMEOUT_CONFIGURATION_LABEL;
	  
	  public static String SMPPCONNECTION_POOL_CONFIGURATION_LABEL;

	  public static String SMPPCONNECTION_LABEL;

	  public static String SMPPCONNECTION_PAGE_HEADER;

	  public static String SMPPCONNECTION_WIZARD_PAGE_TITLE;

	  public static String SMPPCONNECTION_WIZARD_PAGE_DESCRIPTION;
	  
	  public static String CONNECTIONTEST_MESSAGE;

	    public static String CONNECTIONTEST_HEADER;
	    
	    public static String PROBLEM_OCCURRED;
 
	  static
	  {
	    // Runs once, when the class is first initialized, so the fields are filled before any
	    // caller can read them.
	    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	  }

	  public static ResourceBundle getBundle()
	  {
	    // Uses the standard ResourceBundle lookup for the default locale, which throws
	    // MissingResourceException if no bundle with this base name is found.
	    return ResourceBundle.getBundle(BUNDLE_NAME);
	  }
}
