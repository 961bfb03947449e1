/*
 * Localized message catalogue for the Kafka runtime: each public static BundleMessage field names
 * one message, and callers refer to the fields directly when logging or building faults. The
 * static initializer passes this class to MessageBundle.initializeMessages once, when the class is
 * first initialized.
 */
package com.tibco.bw.palette.kafka.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	
   /**
    * Base name of the resource bundle that holds the message texts for these fields.
    */
   public static final String BUNDLE_NAME="com.tibco.bw.palette.kafka.runtime.Resources";
   /**
    * Nothing in this class assigns these fields; the only code here that can reach them is the
    * initializeMessages call in the static block, which receives this class.
    */
   public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
   public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
   public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
   public static BundleMessage DEBUG_INFORMATION;
   public static BundleMessage INFO_INFORMATION;
   public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
   public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
   public static BundleMessage ERROR_KAFKA_CONNECTION_ESTABLISH;
   public static BundleMessage ERROR_SEND_CUSTOMPARTITION;
   public static BundleMessage INVALID_INPUT_EXCEPTION;   
   public static BundleMessage ERROR_AVRO_SCHEMA;
   public static BundleMessage SEND_PRODUCER_CREATED_EXCEPTION;
   public static BundleMessage SEND_MESSAGE_EXCEPTION;
   public static BundleMessage SEND_MESSAGE_BUFFER_MEMORY_EXCEPTION;
   public static BundleMessage SEND_TOPICNAME_EXCEPTION;
   public static BundleMessage SEND_MESSAGE_CALLBACK_EXCEPTION;
   public static BundleMessage ERROR_OCCURED_RECEIVE_MESSAGE;
   public static BundleMessage ERROR_OCCURED_RECEIVE_MESSAGE_CUSTOMPARTITION;
   public static BundleMessage RECEIVED_CONSUMER_CREATED_EXCEPTION;
   public static BundleMessage ERROR_SEND_MAX_REQUEST_SIZE;
   public static BundleMessage ERROR_CONSUMER_MORE_THAN_PARTITION;
   public static BundleMessage KAFKA_ACTIVITY_TRANSACTION_ERROR;
   public static BundleMessage KAFKA_ACTIVITY_NEW_PRODUCER_TRANSACTION_ERROR;
   public static BundleMessage ERROR_OCCURED_DURING_GET_MESSAGE;
   public static BundleMessage GET_MESSAGES_CONSUMER_CREATED_EXCEPTION;
   
	static {
		// Java runs this block once per class loader, before any static field of the class is
		// first read.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
