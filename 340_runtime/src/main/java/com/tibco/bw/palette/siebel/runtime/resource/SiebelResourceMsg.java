/*
 * Holds the Siebel palette's runtime messages as static BundleMessage handles on a MessageBundle
 * subclass. The static block passes the class itself to the inherited initializeMessages. That
 * call is the only code in this class that can give these fields values; until it does, each field
 * is null. The first read of any of those fields initializes the class, which runs the block
 * before the read completes. BUNDLE_NAME is a compile-time constant string, so it already holds
 * its value when the block runs, even though it is declared after the block.
 */
package com.tibco.bw.palette.siebel.runtime.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Siebel Resource Messages
 */
public class SiebelResourceMsg extends MessageBundle {
	static {
		// This runs once, during class initialization. The JVM's initialization lock makes
		// whatever this call leaves in the static fields visible to every thread that uses the
		// class afterwards. If this call throws, the first access fails with
		// ExceptionInInitializerError, and every later access to the class throws
		// NoClassDefFoundError. No message handle here is ever usable after that.
		initializeMessages(SiebelResourceMsg.class);
	}
	// Base name of the resource bundle
		public static final String BUNDLE_NAME = "com.tibco.bw.palette.siebel.runtime.resource.Resources";

	/**
	 * None of the handles has an initializer, and that matters. Java runs static initializers and
	 * field assignments in textual order, so a declaration written as "= null" below the static
	 * block would execute after it and wipe out whatever the block assigned. Declare new handles
	 * the same bare way. BUNDLE_NAME above is a constant variable: the compiler inlines its value
	 * into callers, and reading it does not trigger class initialization. Changing its text
	 * therefore needs every user recompiled.
	 */
	public static BundleMessage DEBUG_BLANK1;
	public static BundleMessage DEBUG_BLANK2;
	public static BundleMessage DEBUG_INPUT_MESSAGE;
	public static BundleMessage DEBUG_OUTPUT_MESSAGE;
	
	/**
	 * The handles are public, static and not final. Any code can reassign one, and every later
	 * reader of that field sees the new value; nothing in this class restores the value the static
	 * block gave it.
	 */
	public static BundleMessage ERROR_NO_RECORD_FOUND ;
	public static BundleMessage ERROR_MULTI_BUSCOMP_RECORD_FOUND;
	public static BundleMessage ERROR_EXISTS_RECORD_FOUND;
	public static BundleMessage ERROR_SIEBEL_PLUGIN;
	public static BundleMessage ERROR_MAKE_CONNECION;
	public static BundleMessage ERROR_BUS_SERVICE_FOUND;
	public static BundleMessage ERROR_INVOKE_BUS_SERVICE;
	public static BundleMessage ERROR_PARSE_BS_INPUT_DATA;
	public static BundleMessage ERROR_PARSE_BS_OUTPUT_DATA;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;	
	public static BundleMessage ERROR_NO_PKLIST_RECORD_FOUND;
	public static BundleMessage ERROR_MULTI_PKLIST_RECORD_FOUND;
	public static BundleMessage ERROR_NO_BUSOBJ_FOUND;
	public static BundleMessage ERROR_NO_BUSCOMP_FOUND;
	public static BundleMessage ERROR_NO_MVGCOMP_FOUND;
	public static BundleMessage ERROR_NO_MATCHFIELD_FOUND;
	public static BundleMessage ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND;
	public static BundleMessage ERROR_IN_INSERT_OPERATION;
	public static BundleMessage ERROR_EMPTY_SEARCH_CRITERIA_FOUND;
	public static BundleMessage ERROR_QUERY_API;
	public static BundleMessage ERROR_DELETE_API;
	public static BundleMessage ERROR_WRITE_API;
	public static BundleMessage ERROR_IN_INSERT_OPERATION_DUPLICATE_RECORD;
	public static BundleMessage ERROR_INVOKE_INT_OBJECT;
	public static BundleMessage ERROR_INVOKE_INT_OBJECT_DUPLICATE_RECORD;
	public static BundleMessage ERROR_NO_RECORD_FOUND_INVOKE_INT_OBJECT;

	/**
	 * Blank lines and declaration order mean nothing to Java for these fields. Because none has an
	 * initializer, moving a handle to any other place in the class body does not change when or
	 * how it gets its value.
	 */
	public static BundleMessage INT_ERROR_NO_USER_KEY_FOUND;

	public static BundleMessage ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_INT_OBJECT;
	public static BundleMessage ERROR_INVOKE_BS_SERVICE;
	public static BundleMessage ERROR_INVOKE_BUS_SERVICE_DUPLICATE_RECORD;
	public static BundleMessage ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE;
	public static BundleMessage ERROR_EMPTY_SEARCH_CRITERIA_FOUND_BS_SERVICE;
	public static BundleMessage ERROR_EMPTY_SEARCH_CRITERIA_FOUND_INT_OBJECT;

	/**
	 * Callers reference each handle by its field name, and that name is compiled into them.
	 * Renaming or removing a handle breaks compilation of every class that names it, while adding
	 * one affects no existing caller.
	 */
	public static BundleMessage INVOKE_BS_SERVICE_NO_USER_KEY_FOUND;

	public static BundleMessage ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_BS_SERVICE;
	public static BundleMessage ERROR_INVOKE_WF_DUPLICATE_RECORD;
	public static BundleMessage ERROR_NO_RECORD_FOUND_INVOKE_WF;
	public static BundleMessage ERROR_INVOKE_WF;

	/**
	 * The same rule holds for each field here: if initialization leaves this handle unset, it
	 * stays null. Dereferencing it then throws NullPointerException at that call, not while the
	 * class loads.
	 */
	public static BundleMessage WF_ERROR_NO_USER_KEY_FOUND;

	public static BundleMessage ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_WF;
	public static BundleMessage ERROR_NO_PARENT_CHILD_DELETE;
	public static BundleMessage ERROR_EMPTY_SEARCH_CRITERIA_FOUND_IWF;
	public static BundleMessage ERROR_NO_KEY_DEFINED;

	public static BundleMessage ERROR_INCORRECT_USERNAME_PASSWORD;
	public static BundleMessage ERROR_LOG_TRACE_FILE;
		public static BundleMessage ERROR_LOG_TRACE_FILE_BLANK;

	public static BundleMessage ERROR_INAPPROPRIATE_INPUT_CRITERIA_FOUND;
	public static BundleMessage INFO_RECORD_DELETED_COUNT;

	public static BundleMessage TRACE_BEGIN_ACTIVITY_EXECUTE;
	public static BundleMessage TRACE_END_ACTIVITY_EXECUTE;

	public static BundleMessage TRACE_INITIATE_ACTIVITY;
	public static BundleMessage TRACE_DESTROY_ACTIVITY;
	public static BundleMessage TRACE_ASSOC_BC_NOT_FOUND;
	public static BundleMessage TRACE_TOTAL_ACTIVITY_TIME_INVOKE_BO;
	public static BundleMessage TRACE_TOTAL_ACTIVITY_TIME_INVOKE_IO;
	public static BundleMessage TRACE_TOTAL_ACTIVITY_TIME_INVOKE_BS;
	public static BundleMessage TRACE_TOTAL_ACTIVITY_TIME_INVOKE_WF;
	/** FileReader's error when the schema file of a business object, integration object or service is not found. */
	public static BundleMessage ERROR_SCHEMA_FILE_DOES_NOT_EXIST;
	// The business component and multi-value group operators' messages.
	public static BundleMessage TRACE_EXECUTE_QUERY_BREAKS_WITH_QUERY_CRITERIA;
	/**
	 * Unlike BUNDLE_NAME, these fields are not constant variables. Callers read them from this
	 * class at run time, so they always see the value as it stands after the static block, or
	 * after any later reassignment.
	 */
	public static BundleMessage ERROR_MVL_QUERY_API;
	public static BundleMessage TRACE_ACTIVATE_BUSCOMP_FIELDS;
	public static BundleMessage TRACE_SET_SEARCH_SPEC_FOR_BUSCOMP;
	public static BundleMessage TRACE_RECORD_NOT_FOUND_DO_INSERT_OPERATION;
	public static BundleMessage TRACE_BUSCOMP_SET_FIELD_VALUE;
	public static BundleMessage TRACE_MORE_THAN_ONE_RECORD_FOUND;
	public static BundleMessage TRACE_QUERY_RESULT_FOR_BUSCOMP;
	public static BundleMessage ERROR_INAPPROPRIATE_INPUT_CRITERIA_MVL_FOUND;
	public static BundleMessage ERROR_IN_MVL_INSERT_OPERATION_DUPLICATE_RECORD;
	public static BundleMessage ERROR_IN_MVL_INSERT_OPERATION;
	public static BundleMessage TRACE_RECORD_RESULT;
	public static BundleMessage TRACE_DONE_WRITE_RECORD;
	public static BundleMessage TRACE_BEFORE_SAVE_BUSCOMP;
	public static BundleMessage TRACE_AFTER_SAVE_BUSCOMP;
	public static BundleMessage TRACE_GET_PARENT_BUSCOMP_FIELD_NAME;
	public static BundleMessage TRACE_MATCH_FIELD_OPERATION_FAILED_BUSCOMP;
	public static BundleMessage TRACE_DONE_QUERY_WITH_QUERY_CRITERIA_BUSCOMP;
	public static BundleMessage TRACE_EXECUTE_QUERY_RETURNS_FALSE;
	public static BundleMessage TRACE_DONE_QUERY_WITH_QUERY_CRITERIA;
	public static BundleMessage TRACE_DONE_QUERY_WITH_QUERY_CRITERIA_NO_DATA_FOUND;
	public static BundleMessage TRACE_INPUT_FIELDS_INAPPROPRIATE;
	public static BundleMessage DEBUG_NO_DATA_PROVIDED_FOR_MVL;
	public static BundleMessage TRACE_RECORD_ALREADY_EXIST_SKIPPING_INSERTION;
	public static BundleMessage ERROR_MULTI_MVL_RECORD_FOUND;
	public static BundleMessage ERROR_MVL_WRITE_API;
	public static BundleMessage TRACE_DELETE_RECORD_WITH_ID;
	public static BundleMessage TRACE_RECORD_INPUT_ID;
	public static BundleMessage TRACE_OBTAIN_PARENT_BUSCOMP;
	public static BundleMessage TRACE_EXISTING_RECORD_WITH_ID;
	public static BundleMessage TRACE_PARENT_CHILD_OPERATION_FAILED;
	public static BundleMessage TRACE_OBTAIN_BUSCOMP;
	public static BundleMessage TRACE_SET_PARENT_CHILD_SEARCH_SPEC;
	public static BundleMessage TRACE_INPUT_FIELDS_BLANK_OR_NULL;
	public static BundleMessage TRACE_PERFORMING_ASSOCIATION;
	public static BundleMessage WARN_RECORD_ASSOCIATION_ERROR;
	// The business service operator's error when its reply schema cannot be read.
	public static BundleMessage ERROR_EXCEPTION_OCCURED;
	// The workflow operator's messages.
	public static BundleMessage ERROR_BLANK_ACTIVITY_INPUT;
	/**
	 * Only the field names live in this class. The text each handle stands for and any arguments
	 * it expects are defined outside it, so a caller's argument list has to be checked against
	 * that text rather than against anything declared here.
	 */
	public static BundleMessage DEBUG_SERVER_REQUEST_ASYNC_REQUEST_VALUES;
	public static BundleMessage ERROR_INVALID_OPERATION_CODE;
	// The HTTP listener's and the event sources' messages.
	public static BundleMessage ERROR_EVENT_PROCESS;
	/**
	 * Class initialization for these handles happens on first use, not when the palette starts. A
	 * failure in the static block therefore surfaces at the first message lookup, wherever in the
	 * runtime that happens.
	 */
	public static BundleMessage ERROR_INSTANTIATING_SOCKET;
	public static BundleMessage ERROR_INTEGRATION_OBJECT_MISMATCH;
	public static BundleMessage ERROR_PROCESS_NSBC;
	public static BundleMessage ERROR_READING_RECEIVED_SERVER_DATA;
	public static BundleMessage ERROR_SENDING_REPLY_OVER_SOCKET;
	public static BundleMessage ERROR_CLOSING_SOCKET;
	public static BundleMessage ERROR_NO_MATCH_CRITERIA;
	public static BundleMessage ERROR_STRING_TO_XML_CONVERSION;
	public static BundleMessage ERROR_PARSING_RECEIVED_SERVER_DATA;
	public static BundleMessage ERROR_OUTBOUND;
	public static BundleMessage ERROR_INVALID_EVENT_NAME_RECEIVED;
	public static BundleMessage ERROR_INVALID_METHOD_NAME_RECEIVED;
	public static BundleMessage ERROR_CONN_RETURN_TO_POOL;
	public static BundleMessage ERROR_INTERRUPTED_EXCEPTION;
	public static BundleMessage WARN_SOCKET_TIMEDOUT;
	public static BundleMessage INFO_LISTENER_THREAD_START;
	public static BundleMessage INFO_LISTENER_THREAD_STOP;
	public static BundleMessage DEBUG_DATA_RECEIVED_FROM_SERVER;
	public static BundleMessage DEBUG_QUERY_OPERATION_SBC;
	public static BundleMessage DEBUG_NO_RECORD_FOR_SBC;
	public static BundleMessage DEBUG_QUERY_OPERATION_IC;
	public static BundleMessage DEBUG_NO_RECORD_FOR_IC;
	public static BundleMessage DEBUG_SUCCESSFUL_SIEBEL_CONNECTION;
	public static BundleMessage TRACE_DATA_NOT_PRESENT_IN_MAP;
	public static BundleMessage TRACE_NOTIFICATION_RECEIVED_FOR_OUTBOUND_EVENT;
	public static BundleMessage TRACE_DATA_RECEIVED_READ_BY_OUTBOUND_ACTIVITY;
	public static BundleMessage TRACE_SENDING_REPLY_TO_SIEBEL_SERVER;
	public static BundleMessage TRACE_SOCKET_DETAILS_WITH_UUID;
	public static BundleMessage TRACE_SIEBEL_BEFORE_SOCKET_CLIENT_INTSTANTIATE;
	public static BundleMessage TRACE_SIEBEL_BEFORE_SOCKET_CLIENT_INTSTANTIATED;
	public static BundleMessage TRACE_DATA_ADDED_IN_EVENT_KEY;
	public static BundleMessage TRACE_SIEBEL_DATA_RECEIVED_AT_SOCKET;
	// The reply activity's messages.
	public static BundleMessage ERROR_INVALID_UNIQUE_DATA;
	/**
	 * A handle declared twice under the same name would not compile. Distinct fields that happen
	 * to carry the same message remain separate references, and a caller reassigning one leaves
	 * the other unchanged.
	 */
	public static BundleMessage ERROR_RETRIEVING_UNIQUE_DATA;
	public static BundleMessage ERROR_NO_SOCKET_DETAILS;
	public static BundleMessage ERROR_RETRIEVING_ERROR_CODE;
	public static BundleMessage ERROR_RETRIEVING_REPLY_DATA;
	public static BundleMessage ERROR_PROCESSING_REPLY_TO_SERVER;
	public static BundleMessage ERROR_INVALID_REPLY_DATA;
	public static BundleMessage DEBUG_GETTING_THREAD_POOL_OBJECT_FOR_ACTIVITY;
	public static BundleMessage DEBUG_SIEBEL_REPLY_TO_SERVER_EVENT_DATA;
	public static BundleMessage DEBUG_TRYING_TO_GET_SOCKET;
	public static BundleMessage DEBUG_REQUIRED_SOCKET_FOUND;
	public static BundleMessage WARN_REPLY_SENT_OR_SOCKET_CLOSED;
	public static BundleMessage TRACE_SIEBEL_DATA_LISTENER_THREAD_START;
	public static BundleMessage TRACE_SIEBEL_DATA_LISTENER_THREAD_RUN;
	public static BundleMessage TRACE_SIEBEL_DATA_LISTENER_THREAD_STOP;

	// the data listener's Kafka producer, reply consumer and topics
	public static BundleMessage DEBUG_DATA_RECEIVED_DATALISTENER_CONSUMER;
	/**
	 * These handles follow the same pattern as every field above. They are null until
	 * initialization, are set only through the inherited initializeMessages call, and stay open to
	 * reassignment because they are not final.
	 */
	public static BundleMessage ERROR_INSTANTIATE_MESSAGE_PRODUCER;
	public static BundleMessage ERROR_INVALID_BOOTSTRAP_SERVERS;
	public static BundleMessage ERROR_KAFKA_CONSUMER_CREATION;
	public static BundleMessage ERROR_QUEUE_NAME_PREPARATION;
	public static BundleMessage ERROR_SENDING_DATA_OVER_KAFKA_PRODUCER;
	public static BundleMessage ERROR_SOCKET_IN_USED;
	public static BundleMessage TRACE_PRODUCER_CLOSED;
	public static BundleMessage TRACE_SEND_REPLY_CLEAR_SOCKET;
	public static BundleMessage TRACE_SIEBEL_DATA_LISTENER_ACTIVITY;
	public static BundleMessage TRACE_SIEBEL_KAFKA_PRODUCER_CREATED;
	public static BundleMessage TRACE_SIEBEL_KAFKA_PRODUCING_EVENT;
	public static BundleMessage TRACE_SIEBEL_KAFKA_TOPIC_CREATED;
	public static BundleMessage TRACE_SIEBEL_RECORD_METADATA;
	public static BundleMessage TRACE_SOCKET_SIZE;
	public static BundleMessage WARN_KAFKA_CONSUMER_CLEANUP_RESOURCE;
	/**
	 * The class defines no methods or constructors of its own. Beyond holding these handles and
	 * running the single static block, all of its behaviour is inherited from MessageBundle.
	 */
	public static BundleMessage WARN_NO_SOCKET_DETAILS;
}
