/*
 * Declares the message keys that the DynamoDB activities log with, such as the debug messages in
 * each executor's run. The static block passes this class to MessageBundle.initializeMessages when
 * the class first loads.
 */
package com.tibco.bw.palette.dynamodb.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
  public static final String BUNDLE_NAME = "com.tibco.bw.palette.dynamodb.runtime.Resources";
  public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
  public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
  public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
  public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
  public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;  	

  static
  {
    MessageBundle.initializeMessages(RuntimeMessageBundle.class);
  }
}
