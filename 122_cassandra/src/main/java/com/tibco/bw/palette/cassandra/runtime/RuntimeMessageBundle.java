/*
 * Declares the localized messages the Cassandra runtime logs and reports faults with, grouped as
 * info, error and debug entries, each a public static BundleMessage that activities such as the
 * update executor read. No field is assigned in this class; the static block passes the class
 * itself to MessageBundle.initializeMessages when the class is first initialized.
 */
package com.tibco.bw.palette.cassandra.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle
   extends MessageBundle
{
   /**
    * BUNDLE_NAME is a compile-time constant, so the compiler inlines it and reading it alone does
    * not run the static block below.
    */
   public static final String BUNDLE_NAME="com.tibco.bw.palette.cassandra.runtime.Resources";
 //INFO
   public static BundleMessage INFO_MESSAGE_START;
   public static BundleMessage INFO_MESSAGE_EXIT;
 //ERROR
   public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
   /**
    * PLUGIN is used for any non-driver exception caught in run and DRIVER for the driver's
    * DriverException. Both take the exception message as their only argument.
    */
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER; 
   public static BundleMessage ERROR_OCCURED_INIT;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_ALREADY_EXISTS;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_AUTHENTICATION;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_BOOTSTRAP;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_BUSY_CONNECT;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_CLASS_CAST;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_CODEC_NOT_FOUND;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER_INTERNAL;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_FUNC_EXECUTION;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INTERNAL;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_CONFIG;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_NO_PARAM;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_QUERY;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_READ_SIZE;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_SQL;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_TYPE;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_NO_HOST;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_OPERATION_TIMEOUT;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_OVERLOAD;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PAGING;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_READ_FAIL;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_READ_TIMEOUT;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_STMT_EMPTY;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_SYNTAX;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_TRACE;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_TRANSPORT;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_TRUNCATE;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNAUTHORIZED;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNAVAILABLE;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNRESOLVED_USER;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNSUPPORTED;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_WRITE_FAIL;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_WRITE_TIMEOUT;
 //DEBUG
   public static BundleMessage DEBUG_MESSAGE_INPUT;
   public static BundleMessage DEBUG_MESSAGE_OUTPUT;   
   public static BundleMessage DEBUG_MESSAGE_METHOD_EXEC;
   public static BundleMessage DEBUG_MESSAGE_CONFIGURATION;

   /**
    * Runs once, on the first access to any field here that is not a compile-time constant, before
    * that access completes.
    */
   static 
   {
      MessageBundle.initializeMessages(RuntimeMessageBundle.class);
   }
}
