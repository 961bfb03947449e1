/*
 * Holds the localized message keys that the Siebel connection factory uses for its debug and error
 * logging, tied to the Resources bundle named by BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
  public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.siebel.runtime.Resources";
  public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
  public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
  public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
  public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
  public static BundleMessage DEBUG_START_SHAREDRESOURCE;
  public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;

  static {
    // Runs once when the class loads, before the factory reads any of these message fields.
    initializeMessages(RuntimeMessageBundle.class);
  }
}
