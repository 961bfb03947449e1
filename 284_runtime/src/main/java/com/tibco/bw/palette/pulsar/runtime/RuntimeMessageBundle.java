/*
 * Holds the localized messages of the Pulsar runtime as static BundleMessage fields, grouped by
 * use: errors, debug and info logging, invalid input, Avro schema, and producer and consumer
 * failures. The static block passes this class to MessageBundle.initializeMessages when the class
 * is initialized, and reading any of these non-final fields triggers that initialization first.
 */
package com.tibco.bw.palette.pulsar.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
  /**
   * A compile-time constant, so other classes get it inlined and reading it does not by itself run
   * the static block.
   */
  public static final String BUNDLE_NAME = "com.tibco.bw.palette.pulsar.runtime.Resources";
  public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
  public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
  public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
  public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
  public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
  public static BundleMessage DEBUG_INFORMATION;
  public static BundleMessage INFO_INFORMATION;
  public static BundleMessage ERROR_PULSAR_CONNECTION_ESTABLISH;
  public static BundleMessage ERROR_OCCURED_INVALIDSHAREDRESOURCE;
  public static BundleMessage INVALID_INPUT_EXCEPTION;
  public static BundleMessage ERROR_AVRO_SCHEMA;
  public static BundleMessage PRODUCER_CREATED_EXCEPTION;
  public static BundleMessage PRODUCER_MESSAGE_EXCEPTION;
  public static BundleMessage PRODUCER_TOPICNAME_EXCEPTION;
  public static BundleMessage PRODUCER_PAYLOAD_EXCEPTION;
  public static BundleMessage CONSUMER_CREATED_EXCEPTION;
  public static BundleMessage CONSUMER_CLOSE_EXCEPTION ;
  public static BundleMessage CONSUMER_SCHEMAREAD_EXCEPTION;
  public static BundleMessage ERROR_OCCURED_FOR_BATCHING_CHUNKING;
  public static BundleMessage CONSUMER_SUBSCRIPTION_EXCEPTION;
  public static BundleMessage CONSUMER_SUBSCRIPTION_TYPE_EXCEPTION;
  
  
  static
  {
    MessageBundle.initializeMessages(RuntimeMessageBundle.class);
  }
}
