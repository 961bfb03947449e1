/*
 * Declares the localized messages the activities log and put into faults, one BundleMessage field
 * per message. The static block hands this class to MessageBundle.initializeMessages when the
 * class is initialized. The fields have no initializer, so any value they hold comes from outside
 * their declarations. Callers such as BaseAsyncActivity pass an Object array whose order the
 * message text relies on, and they use getErrorCode and format to build faults.
 */
package com.tibco.bw.palette.oerp.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
  /**
   * Base name in the dotted form that java.util.ResourceBundle uses, pointing at Resources in this
   * package.
   */
  public static final String BUNDLE_NAME = "com.tibco.bw.palette.oerp.runtime.Resources";
	
  static{
	  // Runs once per class loader when the class is first initialized, so this call finishes
	  // before any caller can read a field through the class.
	  MessageBundle.initializeMessages(RuntimeMessageBundle.class);
  }
	   
  public static BundleMessage OFCAS_INIT_ACTIVITY;
  
  public static BundleMessage OFCAS_BATCHSIZE;
  
  public static BundleMessage OFCAS_STARTING_OPERATION;

  public static BundleMessage OFCAS_REST_URL;

  public static BundleMessage OFCAS_FINISHED_OPERATION;

  /**
   * postExecute logs this at trace with one parameter, the activity name with its GUID.
   */
  public static BundleMessage OFCAS_ACTIVITY_COMPLETED;
  
  public static BundleMessage OFCAS_HTTP_METHOD;

  public static BundleMessage OFCAS_BATCH_PROCESSING_BEGIN;

  public static BundleMessage OFCAS_BATCH_QUERY_PARAMETERS;

  public static BundleMessage OFCAS_RECORD_NUMBER_IN_BATCH;

  public static BundleMessage OFCAS_BATCH_COMPLETED;
  
  public static BundleMessage OFCAS_BATCH_RESPONSE_CODE; 

  public static BundleMessage OFCAS_BATCH_RECORD_COMPLETED;

  public static BundleMessage OFCAS_RESPONSE_CODE;
  
  public static BundleMessage OFCAS_ERRORSTREAM_NULL;
  
  public static BundleMessage OFCAS_CONFIRM_DELETE;
  
  public static BundleMessage OFCAS_START_READ_UI;
  
  public static BundleMessage OFCAS_END_READ_UI;
  
  public static BundleMessage OFCAS_BATCH_FAILURE_FAULT;
  
  public static BundleMessage OFCAS_ACCESS_TOKEN_CREATED;
  
  public static BundleMessage OFCAS_ACCESS_TOKEN_INTERVAL_DEFAULT;
  
  public static BundleMessage OFCAS_ACCESS_TOKEN_INTERVAL;
  public static BundleMessage OFCAS_REQUEST_TO_ORACLE_SERVER;
  
  public static BundleMessage OFCAS_RESPONSE_FROM_ORACLE_SERVER;
  
  /**
   * The runnable logs this at debug with four parameters: the activity name with its GUID, the
   * service display name, the HTTP method and the printed input.
   */
  public static BundleMessage OFCAS_PLUGIN_ACTIVITY_INPUT;

  /**
   * postExecute logs this at debug with the same four parameters, the last being the printed
   * output.
   */
  public static BundleMessage OFCAS_PLUGIN_ACTIVITY_OUTPUT;
  
  public static BundleMessage OFCAS_HOT_UPDATE_ACT_BEGIN;
  
  public static BundleMessage OFCAS_HOT_UPDATE_ACT_COMPLETED;
  
  public static BundleMessage OFCAS_OUTPUT_FIELDS_MISMATCH;
  
  public static BundleMessage OFCAS_THREAD_SHUTDOWN_WARN;
  
  public static BundleMessage OFCAS_THREADPOOL_NOT_TERMINATED;
  
  public static BundleMessage OFCAS_OBFUSCATION_DECRYPTION_FAILED;
  
  public static BundleMessage OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED;
  
  public static BundleMessage OFCAS_LIFE_CYCLE_FAULT;
  
  public static BundleMessage OFCAS_ACTIVITY_INIT_FAILED;
  
  public static BundleMessage OFCAS_CUSTOMIZE_RUN_FAILED;
  
  public static BundleMessage OFCAS_INPUT_DATA_NOT_FOUND;
  
  /**
   * postExecute uses this for both the error log and the fault, with two parameters: the activity
   * name with its GUID and the exception text; its error code, turned into a string, becomes the
   * fault code.
   */
  public static BundleMessage OFCAS_OUTPUT_CREATE_FAILED;
  
  public static BundleMessage OFCAS_READ_DATA_FAILED;
  
  public static BundleMessage OFCAS_POST_DATA_FAILED;
  
  public static BundleMessage OFCAS_PUT_DATA_FAILED;
  
  public static BundleMessage OFCAS_PATCH_DATA_FAILED;
  
  public static BundleMessage OFCAS_DELETE_DATA_FAILED;
  
  public static BundleMessage OFCAS_SERVER_ERROR;
  
  public static BundleMessage OFCAS_QUERYPARAMMAP_KEY_NULL_ERROR;
  
  public static BundleMessage OFCAS_QUERYPARAMMAP_VALUE_INFINITE_ERROR;
  
  public static BundleMessage OFCAS_BATCH_OPERATION_FAILED;
  
  public static BundleMessage OFCAS_SIMPLE_OPERATION_FAILED;
  
  public static BundleMessage OFCAS_CREATE_URL_ERROR;
  
  public static BundleMessage OFCAS_OPEN_CONN_ERROR;
  
  public static BundleMessage OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION;
  
  public static BundleMessage OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION;
  
  public static BundleMessage OFCAS_CREATE_OUT_STREAM_WRITER_ERROR;
  
  public static BundleMessage OFCAS_WRITE_OUT_STREAM_WRITER_ERROR;
  
  public static BundleMessage OFCAS_FLUSH_OUT_STREAM_WRITER_ERROR;
  
  public static BundleMessage OFCAS_CREATE_OUTPUT_STREAM_IO_ERROR;
  
  public static BundleMessage OFCAS_NO_PROTOCOL_SUPPORT_TO_OUTPUT_ERROR;
  
  public static BundleMessage OFCAS_CLOSE_OUT_STREAM_WRITER_ERROR;
  
  public static BundleMessage OFCAS_CLOSE_OUT_STREAM_ERROR;
  
  public static BundleMessage OFCAS_CONN_CONNECT_TIMEOUT_ERROR;
  
  public static BundleMessage OFCAS_CONN_CONNECT_IO_ERROR;
  
  public static BundleMessage OFCAS_GET_RESPONSE_CODE_ERROR;
  
  public static BundleMessage OFCAS_CREATE_IN_STREAM_ZIPEXCEPTION;
  
  public static BundleMessage OFCAS_CREATE_IN_STREAM_IO_ERROR;
  
  public static BundleMessage OFCAS_CREATE_BUFFREADER_ERROR;
  
  public static BundleMessage OFCAS_ERR_STREAM_READ_LINE_ERROR;
  
  public static BundleMessage OFCAS_NO_PROTOCOL_SUPPORT_TO_INPUT_ERROR;
  
  public static BundleMessage OFCAS_CREATE_INPUT_STREAM_IO_ERROR;
  
  public static BundleMessage OFCAS_IN_STREAM_READ_LINE_ERROR;
  
  public static BundleMessage OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR;
  
  public static BundleMessage OFCAS_GET_RESPONSE_MESSAGE_ERROR;
  
  public static BundleMessage OFCAS_NO_RESPONSE_FILE_OUTPUT_ERROR;
  
  public static BundleMessage OFCAS_OUTPUT_BODY_KEY_NULL_ERROR;
  
  public static BundleMessage OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR;
  
  public static BundleMessage OFCAS_NO_KEY_FOUND_ERROR;
  
  public static BundleMessage OFCAS_KEY_NULL_ERROR;
  
  public static BundleMessage OFCAS_VALUE_INFINITE_ERROR;
  
  public static BundleMessage OFCAS_INDEX_NEGATIVE_ERROR;
  
  public static BundleMessage OFCAS_INVALID_REQUEST_ERROR;
  
  public static BundleMessage OFCAS_CLEAR_MAP_NOT_SUPPORTED_ERROR;

  public static BundleMessage OFCAS_NO_VALUE_ERROR;
  
  public static BundleMessage OFCAS_OUTPUT_JSON_MAP_ERROR;

  public static BundleMessage OFCAS_HOT_UPDATE_FAILED;
  
  /**
   * The runnable uses this with five parameters, the four of the input message plus the exception
   * text. It is logged for every failure and also formatted into the fault for exceptions that are
   * not OERPPluginException.
   */
  public static BundleMessage OFCAS_EXECUTION_INTERRUPTED;
  
  public static BundleMessage OFCAS_ACCESS_TOKEN_INTERVAL_NUMBER_EXCEPTION;
  
  public static BundleMessage OFCAS_ACCESS_TOKEN_INTERVAL_PROP_NOT_REGISTERED;
  
}
