/*
 * Holds the localized message keys used for MongoDB shared-resource debug and error logging. The
 * static initializer passes this class to MessageBundle.initializeMessages when the class first
 * loads, before any message field is read.
 */
package com.tibco.bw.sharedresource.mongodb.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle{
  /**
   * Names the resource bundle that holds the message texts for these fields.
   */
  public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.mongodb.runtime.Resources";
  
  static {MessageBundle.initializeMessages(RuntimeMessageBundle.class);
  }
  
  static public BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
  static public BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
  static public BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
  static public BundleMessage DEBUG_STOP_SHAREDRESOURCE;
  static public BundleMessage DEBUG_START_SHAREDRESOURCE;
  static public BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
  static public BundleMessage DEBUG_GET_CONNECTION;
  static public BundleMessage DEBUG_RELEASE_CONNECTION;
  static public BundleMessage DEBUG_RECOVER_CONNECTION;
  static public BundleMessage DEBUG_OPENING_CONNECTION;
  /**
   * Used both for the masked connection URL and for the database name.
   */
  static public BundleMessage DEBUG_CONNECTION_URL;
  static public BundleMessage DEBUG_CONNECTION_CREDENTIAL;
}
