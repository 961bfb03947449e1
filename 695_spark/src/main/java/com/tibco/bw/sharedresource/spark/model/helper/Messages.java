/*
 * Loads localized strings into the public static fields when the class is first used, filling each
 * field from the bundle key that matches its name. getBundle opens the same bundle directly as a
 * ResourceBundle.
 */
package com.tibco.bw.sharedresource.spark.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS 
{
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.spark.model.helper.messages";

	  public static String SPARKCONNECTION_URL;
	  public static String SPARKCONNECTION_USERNAME;
	  public static String SPARKCONNECTION_ENABLEKEBEROS;
	  public static String SPARKCONNECTION_KERBEROSMETHOD;
	  public static String SPARKCONNECTION_KERBEROSPRINCIPLE;
	  public static String SPARKCONNECTION_KEYTAB;
	  
	  /**
	   * The validator formats this with NLS.bind, passing the parameter name as the single
	   * argument.
	   */
	  public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;

	
  static
  {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  public static ResourceBundle getBundle()
  {
    return ResourceBundle.getBundle(BUNDLE_NAME);
  }

}
