package com.tibco.bw.palette.sap.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Localized runtime messages read from the Resources bundle in this package. The BundleMessage
 * fields below have no initializers, and nothing in this class assigns them except the
 * initializeMessages call in the static block. They should not be read by code that runs before
 * this class has finished initializing.
 */
public class RuntimeMessageBundle extends MessageBundle {
	
	/**
	 * Resolves to "com.tibco.bw.palette.sap.runtime.Resources". It follows this class's package,
	 * so moving the class also moves the bundle it looks for. Static initializers run in source
	 * order, so this constant is already set when the static block at the end runs. It must stay
	 * above that block.
	 */
	public static final String BUNDLE_NAME = RuntimeMessageBundle.class
			.getPackage().getName()
			+ ".Resources";

	/**
	 * Debug messages for activity input and output.
	 */
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;

	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;

	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;

	// Abstract Connection Group Bundle Message
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;

	// Start Activity Execute
	public static BundleMessage START_ACTIVITY_EXECUTE;

	public static BundleMessage INITIATE_SAP_ACTIVITY;

	// SapConnectionHelper use Bundle Message
	public static BundleMessage SAP_NO_SHAREDRESOURCE_ERROR;

	/**
	 * Separate messages for a missing server connection and a missing client connection.
	 */
	public static BundleMessage SAP_NO_SERVER_CONNECTION_ERROR;
	public static BundleMessage SAP_NO_CLIENT_CONNECTION_ERROR;	
	
	
	// ResourceSap use Bundle Message
	public static BundleMessage SAP_EXCEPTION;

	// From Resource and RfcListener Listener:
	public static BundleMessage INVOCATION_REQUEST_FROM_R3;

	public static BundleMessage SERVER_INVOCATION;

	public static BundleMessage SEND_REPLY;

	public static BundleMessage RECEIVE_REPLY;

	public static BundleMessage SEND_DATA_TO_R3;

	// RFCListener use Bundle Message
	public static BundleMessage INVOCATION_REQUEST_RECEIVE;

	public static BundleMessage INVOKE_R3_RFC_FUNCTION;

	public static BundleMessage FUNCTION_INVOKE;

	// RfcPublisher and RFCRequester use Bundle Message
	public static BundleMessage FUNCTION_INVOKE_SUCCESS;

	public static BundleMessage ZERO_CONTEXT_TIMEOUT;

	public static BundleMessage INVALID_CONNECTION_FOR_POOL;

	public static BundleMessage GET_FUNCTION_FAILE;

	// Transaction Listener and Idoc Commiter
	public static BundleMessage ERROR_CREATING_GUID;

	public static BundleMessage INVOKING_RFC_TRANSACTION;

	public static BundleMessage AUTO_COMMIT_FUNCTION_INVOKE;

	public static BundleMessage AUTO_COMMIT_SUCCESS;

	public static BundleMessage TRANSACTION_TIMEOUT;

	public static BundleMessage STRATING_TRANSACTION_IN_CONTEXT;

	public static BundleMessage TRANSACTION_END;

	public static BundleMessage TRANSACTION_ERROR;

	public static BundleMessage CANNOT_FIND_TRANSACTION;

	public static BundleMessage OTHER_TRANSACTION_ERROR;

	/*
	 * = TCP Inbound Listener =
	 */
	public static BundleMessage CALLRECEIVE_NONSUCCESS;

	public static BundleMessage AUTO_COMMIT_FAILED;

	public static BundleMessage RECONNECT_FAILED;

	public static BundleMessage TIMEOUT_ERROR;

	public static BundleMessage NO_JCO_SERVER_CONNECTION;

	public static BundleMessage SEND_REPLY_NONSUCCESS;

	public static BundleMessage AUTO_COMMIT_SKIPPED;

	public static BundleMessage UNMARSHALLER_CONVERSION_ERROR;

	public static BundleMessage SERVER_INVOKE_NONSUCCESS;

	public static BundleMessage EVENT_SOURCE_INITIAL_FAILURE;

	public static BundleMessage TRANSACTION_CONTEXT_TIMEOUT;

	public static BundleMessage ERROR_DUMP_IDOC_TO_FILE;

	/**
	 * Messages naming the message source in use: JMS, Kafka or none.
	 */
	public static BundleMessage JMS_MESSAGE_SOURCE;
	
	public static BundleMessage KAFKA_MESSAGE_SOURCE;
	
	public static BundleMessage NOMSG_MESSAGE_SOURCE;

	/**
	 * Messages reporting the RFC/BAPI listener settings. One covers an acknowledgment mode that
	 * has been corrected.
	 */
	public static BundleMessage RFCBAPI_LISTENER_INVOCATION_PROTOCOL;

	public static BundleMessage RFCBAPI_LISTENER_ACKNOWLEDGMENT_MODE;

	public static BundleMessage RFCBAPI_LISTENER_RESPONSE_TIMEOUT;

	public static BundleMessage RFCBAPI_LISTENER_CONFIRMATION_TIMEOUT;

	public static BundleMessage RFCBAPI_LISTENER_ACK_MODE_CORRECTED;

	public static BundleMessage INVOKE_ASYNC_TRANSACTION_COMPLETED;

	public static BundleMessage RESPOND_REQUEST_SHOW_TRACKING_MESSAGE;

	/*********************** DEBUG Data ***************************************/

	public static BundleMessage DEBUG_DATA;

	/********************************* End ***************************************/

	/*********************** Idoc Output Log ***************************************/

	public static BundleMessage DEBUG_OUTPUT_JOB_DATA;

	public static BundleMessage DEBUG_INPUT_JOB_DATA;

	/********************************* End ***************************************/

	/************* Dynamic Connection (RPCC) Activity ************************/

	public static BundleMessage DYNAMICCONNECTION_JCO_ATTRIBUTES;

	public static BundleMessage DYNAMICCONNECTION_CLOSED;

	public static BundleMessage DYNAMICCONNECTION_ERROR_INPUT_ATTRIBUTE;

	public static BundleMessage DYNAMICCONNECTION_ERROR_FROM_SHAREDRESOURCE;

	public static BundleMessage DYNAMICCONNECTION_ERROR_UNEXPECTED_SCENE;

	public static BundleMessage CLIENT_LOGON_ERROR_DISABLE_RECONNECT;

	public static BundleMessage DYNAMICCONNECTION_END_CONTEXT;

	public static BundleMessage TRACE_DYNAMICCONNECTION_CONTEXTTIMEOUT;

	public static BundleMessage TRACE_DYNAMICCONNECTION_DEFAULT_CONTEXTTIMEOUT;

	public static BundleMessage ERROR_GET_CPIC_ID;

	public static BundleMessage DYNAMICCONNECTION_ERROR_MISSING_SESSIONID;

	/* IDoc Listener Constants */
	public static BundleMessage IDOC_LISTENER_IDOC_RECEIVED;

	public static BundleMessage IDOC_LISTENER_MARSHALLING_STARTED;

	public static BundleMessage IDOC_LISTENER_MARSHALLING_FINISHED;

	public static BundleMessage IDOC_LISTENER_MSG_BODY;
	
	public static BundleMessage IDOC_LISTENER_KAFKA_MSG_BODY;

	public static BundleMessage IDOC_LISTENER_PROCESS_ERROR;
	
	public static BundleMessage IDOC_LISTENER_KAFKA_PRODUCER_START;
	
	public static BundleMessage IDOC_LISTENER_KAFKA_PRODUCER_SHUTDOWN;

	public static BundleMessage IDOC_LISTENER_NO_MSG_BODY;

	public static BundleMessage IDOC_LISTENER_IDOC_RFC_FUNCTION_INVOKED;

	public static BundleMessage IDOC_LISTENER_RECV_IDOCNAME_TID_RECVPARTNER;
	
	public static BundleMessage IDOC_LISTENER_RECV_IDOCNUMBER_TID;

	/* IDoc Parser Constants */
	public static BundleMessage IDOC_PARSER_IDOC_RECEIVED;

	public static BundleMessage IDOC_PARSER_OUTPUT_MSG;

	public static BundleMessage IDOC_PARSER_PROCESS_ERROR;

	public static BundleMessage IDOC_PARSER_JMS_ON_EXCEPTION;

	public static BundleMessage IDOC_PARSER_JMS_ON_STOP;

	/* IDoc Parser - Schema Validation Unmarshalling code block */
	/**
	 * During idoc parsing, a mismatch between idoc received and its schema found
	 * in Business Resources side
	 */
	public static BundleMessage IDOC_PARSER_SCHEMA_MISMATCH_ERROR;

	/** During segment parsing, the segment received is unknown to IDoc Schema */
	public static BundleMessage IDOC_PARSER_UNKNOWN_SEGMENT;

	/*
	 * Successful confirmation message cannot be generated for an erroneously
	 * serialized Record object
	 */
	public static BundleMessage IDOC_PARSER_SERIALIZATION_ERROR;

	/* IDoc Reader Constants */
	public static BundleMessage IDOC_READER_IDOC_RECEIVED;

	public static BundleMessage IDOC_READER_MESSAGE_ACK;

	public static BundleMessage IDOC_READER_ERROR_DEST;

	public static BundleMessage IDOC_READER_POSTING;

	public static BundleMessage IDOC_READER_POSTED_SUCCESS;

	public static BundleMessage IDOC_READER_PROCESS_ERROR;

	public static BundleMessage IDOC_READER_CONFIRMRED;

	/* The connection attributes of the SAP system could not be read */
	public static BundleMessage IDOC_READER_GET_JCOATTR_ERROR;

	public static BundleMessage IDOC_READER_JMS_ON_EXCEPTION;

	public static BundleMessage IDOC_READER_JMS_ON_STOP;

	public static BundleMessage IDOC_READER_CONFIRM_REPORT;

	public static BundleMessage IDOC_READER_MESSAGE_IN_RAW;

	public static BundleMessage IDOC_READER_MESSAGE_IN_XML;

	public static BundleMessage IDOC_READER_EDIDC40_MISSING;

	public static BundleMessage ERROR_GET_JCOATTR;

	public static BundleMessage IDOC_READER_INVALID_ERROR_QUEUE;

	public static BundleMessage IDOC_READER_INVALID_CONFIRM_QUEUE;

	public static BundleMessage IDOC_READER_ERROR_CONFIRM_PRODUCER;

	public static BundleMessage IDOC_READER_CONFIRM_PRODUCER_RETRY;

	public static BundleMessage IDOC_READER_CONFIRM_PRODUCER_SUCCESS;

	public static BundleMessage IDOC_READER_GENERIC_ERROR;

	public static BundleMessage IDOC_READER_NO_EDIDD_ATTRIBUTE;

	public static BundleMessage IDOC_READER_USE_DEFAULT_VALUES;

	public static BundleMessage IDOC_READER_SEGMENT_ADDED;

	/* IDoc Reader - Schema Validation Unmarshalling code block */

	// Refer to IDoc Parser
	public static BundleMessage IDOC_READER_IDOC_MISMATCH;

	/* IDoc Confirmation Constants */

	/* Idoc confirmation message received */
	public static BundleMessage IDOC_CONFIRMATION_MSG_RECEIVED;

	/*
	 * After idoc confirmation message successfully parsed, idoc number can be got
	 * successfully
	 */
	public static BundleMessage IDOC_CONFIRMATION_GET_IDOCNUM_SUCCESSFULLY;

	/*
	 * After idoc confirmation message successfully parsed, status of idoc and idoc
	 * number can be got successfully
	 */
	public static BundleMessage IDOC_CONFIRMATION_GET_STATUS_SUCCESSFULLY;

	/* After parsing Error queue message, no exception found about this */
	public static BundleMessage IDOC_CONFIRMATION_ERROR_RECEIVED;

	/* Listener onStop JMS message */
	public static BundleMessage IDOC_CONFIRMATION_JMS_ON_STOP;

	/* Listener onException JMS message */
	public static BundleMessage IDOC_CONFIRMATION_JMS_ON_EXCEPTION;

	/* The confirmation message is received successfully by Idoc Listener */
	public static BundleMessage IDOC_CONFIRMATION_MESSAGE_ACK;

	/* IDoc confirmation Activity output message */
	public static BundleMessage IDOC_CONFIRMATION_OUTPUT_MSG;

	/* JMS exception occurs */
	public static BundleMessage IDOC_CONFIRMATION_JMSEXCEPTION;

	/* After executed rfc function successfully, suceess to confirm by qRFC */
	public static BundleMessage IDOC_CONFIRMATION_QRFC_SUCCESSFULLY;

	/*
	 * After executed rfc function nonsuccessfully, idoc confrim nonsuccessfully
	 * collect the details of returned message
	 */
	public static BundleMessage IDOC_CONFIRMATION_FUNCTION_EXEC_NONSUCCESS;

	/* Find IDoc_Number from the input message nonsuccessfully */
	public static BundleMessage IDOC_CONFIRMATION_IDOCNUM_NOT_FOUND;

	/* JMS connection and reconnection */
	public static BundleMessage JMS_DISCONNECTION_ERROR;

	/**
	 * Messages for the JMS reconnect sequence: attempt, success, cancel error and retry.
	 */
	public static BundleMessage JMS_RECONNECTING;

	public static BundleMessage JMS_RECONNECTING_SUCCESS;

	public static BundleMessage JMS_RECONNECTING_CANCEL_ERROR;

	public static BundleMessage JMS_RECONNECTING_RETRY;

	/* JMS destinations, consumers and sending */
	public static BundleMessage JMS_NO_DESTINATION_ERROR;

	public static BundleMessage JMS_CONNECTION_CREATE_ERROR;

	public static BundleMessage JMS_QUEUE_LOOKUP_ERROR1;

	public static BundleMessage CONSUMER_CREATE_ERROR;

	public static BundleMessage JMS_ES_MSG_RECEIVE_ERROR;

	public static BundleMessage JMS_MSG_SEND_ERROR;

	public static BundleMessage JMS_REPLY_DESTINATION_RESOLVE_ERROR;

	public static BundleMessage JMS_NO_CONNECTION_REF_ERROR;

	/*
	 * Main Idoc Listener posts acknowledgement message to its local Acknowledgment
	 * queue
	 */

	/*
	 * Before Posting acknowledgment. Fault occurred in posting acknowledgment to
	 * the producer
	 */
	public static BundleMessage IDOC_ACKNOWLEDGMENT_POSTING_ERROR;

	/*
	 * Received output TO error queue, but error code or errorTypeId or messageXML
	 * not found, use the queue name instead
	 */
	public static BundleMessage IDOC_ACKNOWLEDGMENT_FAULT_SCHEMA_MISMATCH;

	/*
	 * TO error queue message saying SUCCESS, but neither errorTypeId nor messageXML
	 * found
	 */
	public static BundleMessage IDOC_ACKNOWLEDGMENT_SUCCESS_ERROR_MSG_MISSING;

	public static BundleMessage IDOC_ACKNOWLEDGMENT_POSTING;

	public static BundleMessage IDOC_ACKNOWLEDGMENT_POSTED_SUCCESS;
	
	/*
	 * POST Idoc Activity
	 */

	public static BundleMessage POST_IDOC_MESSAGE_ACK;

	public static BundleMessage POST_IDOC_POSTING;

	public static BundleMessage POST_IDOC_POSTED_SUCCESS;

	public static BundleMessage POST_IDOC_PROCESS_ERROR;

	public static BundleMessage POST_IDOC_CONFIRMRED;

	public static BundleMessage POST_IDOC_CONFIRM_REPORT;

	public static BundleMessage POST_IDOC_MESSAGE_IN_RAW;

	public static BundleMessage POST_IDOC_MESSAGE_IN_XML;

	public static BundleMessage POST_IDOC_EDIDC40_MISSING;

	public static BundleMessage POST_IDOC_GET_JCOATTR_ERROR;

	public static BundleMessage POST_IDOC_INVALID_CONFIRM_QUEUE;

	public static BundleMessage POST_IDOC_ERROR_CONFIRM_PRODUCER;

	public static BundleMessage POST_IDOC_CONFIRM_PRODUCER_RETRY;

	public static BundleMessage POST_IDOC_GENERIC_ERROR;

	public static BundleMessage POST_IDOC_CONFIRM_PRODUCER_SUCCESS;

	public static BundleMessage POST_IDOC_NONSUCCESS;

	public static BundleMessage POST_IDOC_ERROR_NOMSG_IDOC_CONFIRMATION;

	/* IDoc Idoc Renderer Constants */
	public static BundleMessage IDOC_RENDERER_NONSUCCESS;

	public static BundleMessage IDOC_RENDERER_PARSED_SUCCESS;

	public static BundleMessage IDOC_RENDERER_PROCESS_ERROR;

	public static BundleMessage IDOC_RENDERER_MESSAGE_IDOC_NUM;

	public static BundleMessage IDOC_RENDERER_MESSAGE_IDOC_NAME;

	public static BundleMessage IDOC_RENDERER_MESSAGE_INPUT_MODE;

	/*
	 * Code Block for Idoc Converter Classes
	 */
	/*
	 * During conversion of idoc, a mismatch between idoc received and its schema
	 * found in Business Resources side
	 */
	public static BundleMessage IDOC_CONVERTER_SCHEMA_MISMATCH_ERROR;
	
	/* Idoc is received from IDoc Listener */
	public static BundleMessage IDOC_CONVERTER_IDOC_RECEIVED;

	/* Error occurs during creating Producer connection */
	public static BundleMessage KAFKA_CONNECTION_CREATE_ERROR;

	/* Error occurs during sending idoc message */
	public static BundleMessage KAFKA_IDOC_SEND_ERROR;

	/**
	 * Looks up the string stored under errorCode in the same bundle, using the default locale and
	 * this class's loader. ResourceBundle throws MissingResourceException for an unknown key and
	 * NullPointerException for a null key. Neither is caught here.
	 */
	public static String getRole(String errorCode)
	{
		ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault(),
				RuntimeMessageBundle.class.getClassLoader());
		return resourceBundle.getString(errorCode);
	}


	/**
	 * This block runs after all static fields above it, in source order. Any field that
	 * initializeMessages relies on must be declared before this block.
	 */
	static 
	{
		initializeMessages(RuntimeMessageBundle.class);
	}

}
