/*
 * Declares two BundleMessage fields for runtime errors, tied to the bundle named by BUNDLE_NAME.
 * The static block calls MessageBundle.initializeMessages on this class at first initialization,
 * and the fields have no initializers of their own.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

  public static final String BUNDLE_NAME = "com.tibco.bw.palette.smartmapper.runtime.Resources"; //$NON-NLS-1$
  
  /**
   * Initializes the messages of this bundle.
   */ 
  static {
    MessageBundle.initializeMessages(RuntimeMessageBundle.class);
  }
  
  public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;

  public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;

}
