/*
 * Exposes localized label and error text as static fields, which NLS fills from the messages
 * bundle when the class loads.
 */
package com.tibco.bw.sharedresource.fhir.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.fhir.model.helper.messages";
  
  public static String FHIR_SERVER_VERSION_LABEL;
  
  public static String FHIR_SERVER_URL_LABEL;
  
  public static String FHIR_SHAREDRESOURCE_PARAMTER_INVALID;
  
  static {
    // This repeats BUNDLE_NAME as a literal, as getBundle does, so renaming the bundle means
    // editing all three.
    NLS.initializeMessages("com.tibco.bw.sharedresource.fhir.model.helper.messages", Messages.class);
  }
  
  public static ResourceBundle getBundle() {
    return ResourceBundle.getBundle("com.tibco.bw.sharedresource.fhir.model.helper.messages");
  }
}
