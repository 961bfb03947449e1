/*
 * Holds the palette's catalogue of log and error messages as public static BundleMessage fields.
 * The class's static block hands the whole class to MessageBundle.initializeMessages when the
 * class is first initialized. Callers pass one of these fields to getLocalMessage, with any format
 * arguments, to get the text for the current locale. They can also pass one to getMessageId to
 * look up a message id through MessageCode. Any first use of the class, including a call to either
 * static method, runs that static block before the method body, so initializeMessages has always
 * been called before a field is read.
 */
package com.tibco.bw.palette.salesforce.runtime.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * BUNDLE_NAME is computed from this class's own package when the class loads. It therefore reads
 * com.tibco.bw.palette.salesforce.runtime.resource.Resource, and moving the class to another
 * package changes the name it reports.
 */
public class SFDCMessageBundle extends MessageBundle {

	/**
	 * Name of the resource bundle: this class's package name followed by ".Resource".
	 */
	public static final String BUNDLE_NAME = new StringBuilder(SFDCMessageBundle.class.getPackage().getName())
			.append(".Resource").toString();

	/**
	 * None of the message fields has an initializer, so each starts as null when the class is
	 * prepared, and only the static block after them can assign it here. An initializer added to
	 * one of these lines would run before that block. A field with an initializer declared after
	 * the block would be set after it and replace whatever the block assigned. The fields are also
	 * public and not final, so other code can reassign them.
	 */
	public static BundleMessage COMMON_ERROR_CODE;

	public static BundleMessage CANNOT_FIND_SHARED_CONFIG;

	public static BundleMessage LOGIN_ERROR;

	public static BundleMessage FAILED_AFTER_RETRY;

	public static BundleMessage FAILED_FOR_THE_OPERATION;

	public static BundleMessage FAILED_RENEW_SESSION;

	public static BundleMessage ERROR_FOR_THE_OPERATION;

	public static BundleMessage ERROR_FOR_SERVER_OR_SESSION;

	public static BundleMessage ERROR_TEMP_FOR_OPERATION;

	public static BundleMessage UNRECOVERABLE_ERROR;

	public static BundleMessage UNRECOVERABLE_ERROR_FOR_INPUT;

	public static BundleMessage ERROR_CONN_FOR_OPERATION;

	public static BundleMessage ERROR_UNKNOWN;

	public static BundleMessage ERROR_NO_RETURN_INTIME;

	public static BundleMessage ERROR_APP_IN_EXCEPTION;

	public static BundleMessage ERROR_INVALID_SESSION;

	public static BundleMessage ERROR_FOR_APPEXCEPTION;

	public static BundleMessage ERROR_UNKNOW_EXCEPTION;

	public static BundleMessage ERROR_CONN_EXCEPTION;

	public static BundleMessage ERROR_TIMEOUT_EXCEPTION;

	public static BundleMessage ERROR_CERT_NOT_ENOUGH;

	public static BundleMessage ERROR_MISS_FIELD;

	public static BundleMessage ERROR_IN_RETURN_OBJECT;

	public static BundleMessage ERROR_OPERATION_TERMINATE;

	public static BundleMessage ERROR_IN_RETURN_OBJECTINFO;

	public static BundleMessage ERROR_IN_RETURN_OBJECTSTATUS;

	public static BundleMessage ERROR_EXE_SOAP_METHOD;

	public static BundleMessage ERROR_NOT_SET_WSDL;

	public static BundleMessage RETRY_FAILED;

	public static BundleMessage OPERATION_FAILED_AFTER_RETRY_IN_A_ROTAION;

	public static BundleMessage OPERATION_BREAKER_ERROR_IN_RESULT;

	public static BundleMessage COULD_NOT_RETRY_FOR_CREATE;

	public static BundleMessage OPERATION_FAILED_AFTER_RETRY_ALL;

	public static BundleMessage ERROR_MSESSAGE_IN_RETURNED_SOBJECT;

	public static BundleMessage ERROR_OUT_BOUND_LISTENER;

	public static BundleMessage UNRECOVERABLE_ERROR_IN_RETURNED_SOBJECT;

	public static BundleMessage RECOVERABLE_ERROR_IN_RETURNED_SOBJECT;

	public static BundleMessage COMMON_ERROR_IN_RETURNED_SOBJECT;

	public static BundleMessage OPERATION_FAILED;

	public static BundleMessage NO_LOGIN;

	public static BundleMessage NO_WSDL;

	public static BundleMessage NO_KEY_STORE;

	public static BundleMessage NO_TRUSTED_CERT;

	public static BundleMessage SESSION_TIMEOUT;

	public static BundleMessage SESSION_REFRESH;

	public static BundleMessage LOGIN;

	public static BundleMessage LOGIN_RETRY;

	public static BundleMessage LOGIN_FAIL;

	public static BundleMessage LOGIN_SUC;

	public static BundleMessage GETSESSION_IMMEDIATELY;

	public static BundleMessage SLEEP;

	public static BundleMessage OAUTH_SESSION_TIMEOUT;

	public static BundleMessage OAUTH_SESSION_REFRESH;

	public static BundleMessage OAUTH_LOGIN;

	public static BundleMessage OAUTH_LOGIN_SUC;

	public static BundleMessage OAUTH_LOGIN_FAIL;

	public static BundleMessage EXPIRED_JWT;

	public static BundleMessage REQUEST_SOAP;

	public static BundleMessage RESPONSE_SOAP;

	public static BundleMessage START_OF_THE_ACTIVITY;

	public static BundleMessage RENEW_SESSION_FOR_ACTIVITY;

	public static BundleMessage READY_TODO_A_BATCH;

	public static BundleMessage READY_TODO_OPERATION;

	public static BundleMessage REFRESH_SESSION;

	public static BundleMessage SESSION_REFRESHED;

	public static BundleMessage END_OF_A_BATCH;

	public static BundleMessage READY_TO_QUERY;

	public static BundleMessage READY_TO_QUERY_MORE;

	public static BundleMessage QUERY_WARN_BATCH_SIZE;

	public static BundleMessage PROCESS_IN_SUBSETS;

	public static BundleMessage WARN_BATCH_SIZE;

	public static BundleMessage WARN_SUBSET_SIZE;

	public static BundleMessage SHOW_BATCH_SIZE;

	public static BundleMessage PROCESS_IN_SUBSET;

	public static BundleMessage END_OF_THE_ACTIVITY;

	public static BundleMessage OPERATION_RETRY;

	public static BundleMessage OPERATION_RETRY_COUNT;

	public static BundleMessage PROCESS_IN_SUBSET_FINISHED;

	public static BundleMessage PROCESS_IN_COMMON_WAY;

	public static BundleMessage PROCESS_IN_COMMON_WAY_FINISHED;

	public static BundleMessage RECOVERABLE_ERROR_IN_RESULT;

	public static BundleMessage SEPERATE;

	public static BundleMessage ACTIVITY_ENDS_UP_WITH_ERROR;

	public static BundleMessage NO_ERROR_MSG_AVAILABLE;

	public static BundleMessage OPERATION_SUCCEEDED;

	public static BundleMessage SHOW_REURNED_SOBJECT_COUNT;

	public static BundleMessage NO_REURNED_SOBJECT;

	public static BundleMessage WEB_SERVICE_LISTENER_INIT;

	public static BundleMessage NO_INPUT_DATA;

	public static BundleMessage OPERATION_NAME_CHANGED;

	public static BundleMessage CANNOT_REFRESH_SESSION_FOR_EXTERNAL_ID_USED;

	public static BundleMessage OUTBOUND_GET_MESSAGE;

	public static BundleMessage OUTBOUND_SEND_ACK;

	public static BundleMessage OUTBOUND_ENABLE_SSL;

	public static BundleMessage OUTBOUND_REQUIRES_CLIENT_AUTH;

	public static BundleMessage READY_TO_DO_QUERY_MORE_FOR_NESTED_SOBJECTS;

	public static BundleMessage READY_TO_QUERY_MORE_WITH_NODENAME;

	public static BundleMessage NO_REURNED_SOBJECT_WITH_NODENAME;

	public static BundleMessage SHOW_REURNED_SOBJECT_COUNT_WITH_NODENAME;

	public static BundleMessage INVOKE_SERVER_TIMEOUT;

	public static BundleMessage REQUEST_SOAP_TOBE_SENT;

	/**
	 * These fields are read the same way as every other message here: pass one to getLocalMessage
	 * with the values to format, or to getMessageId for its id.
	 */
	public static BundleMessage COMMON_DEBUG_CODE;

	public static BundleMessage COMMON_INFO_CODE;

	public static BundleMessage COMMON_TRACE_CODE;

	public static BundleMessage NO_LEAF_CERT_FOUND_AT_DESIGNETIME;

	public static BundleMessage CLIENT_AUTHENTICATION_GENERAL_ERROR;

	public static BundleMessage NO_LEAF_CERT_AT_RUNTIME;

	public static BundleMessage NO_CN_AT_DESIGNETIME;

	public static BundleMessage NO_CN_AT_RUNTIME;

	public static BundleMessage CLIENT_AUTHENTICATION_FAILED;

	public static BundleMessage NO_CONTENTTYPE_IN_HTTP_MSG;

	public static BundleMessage HTTP_MSG_INVALID;

	public static BundleMessage OUTBOUND_MSG_PROCESSNAME_NOT_CONSISTENT;

	public static BundleMessage NO_SERVER;

	public static BundleMessage OUTBOUND_SET_DEFAULT_HOST;

	public static BundleMessage OUTBOUND_CONNECTOR_BINDING_HOST;

	public static BundleMessage SENDING_HTTP_ERROR_MESSAGE;

	public static BundleMessage MORE_THAN_ONE_CN_NAME_AT_RUNTIME;

	public static BundleMessage CLIENT_AUTHENTICATION_PASSED;

	public static BundleMessage PRINT_CN_LIST_AT_DESIGNETIME;

	public static BundleMessage PRINT_CN_LIST_AT_RUNTIME;

	public static BundleMessage START_CHECKING_CN_AT_RUNTIME;

	public static BundleMessage TIMEOUT_VALUE_FOR_EACH_CALL;

	public static BundleMessage CERT_EXPIRED;

	public static BundleMessage CERT_NOT_YET_VALID;

	public static BundleMessage VALIDATING_DESIGNETIME_CERT;

	public static BundleMessage VALIDATING_RUNTIME_CERT;

	public static BundleMessage SF_PROXY_SETTINGS;

	public static BundleMessage NO_RETURNED_SOBJECT_INFO;

	public static BundleMessage NO_REURNED_SOBJECT_WITH_NODENAME_INFO;

	public static BundleMessage CAN_NOT_CREATE_OUTBOUND_GV;

	public static BundleMessage OUTBOUND_SERVER_START_FAIL;

	static {
		// initialize resource bundle
		MessageBundle.initializeMessages(SFDCMessageBundle.class);
	}

	/**
	 * Get localized message from resource bundle by given parameters.
	 * <code>getLocalMessage</code> method calls LocalizedMessage to get real locale message.
	 * 
	 * @param bundleMsg
	 * @param args
	 * @return the localized message according to the given parameters{String}, and retrieved by bundleMsg{BundleMessage} from
	 *         targeting resource bundle
	 */
	public static String getLocalMessage(BundleMessage bundleMsg, String... args) {
		// Each call builds a new LocalizedMessage from the given field and the varargs, and
		// returns its localized text. Omitting args passes an empty array. Arguments are handed
		// over as strings in the order given, as main does with "1000" for INVOKE_SERVER_TIMEOUT.
		return new LocalizedMessage(bundleMsg, args).getLocalizedMessage();
		
	}

	/**
	 * Get message id from resource bundle by given parameters.
	 * <code>getMessageId</code> method calls MessageCode to get real message id.
	 * 
	 * @param bundleMsg
	 * @return the message id(String)
	 */
	@Deprecated
	public static String getMessageId(BundleMessage bundleMsg) {
		// A null bundleMsg fails here with a NullPointerException, because the key is read from it
		// directly.
		String msgKey = bundleMsg.getMessageKey();

		// The id is looked up by message key, not by field name, so two fields that carry the same
		// key get the same id. Whatever getCode returns for a key is passed straight back
		// unchanged.
		String messageId = MessageCode.getCode(msgKey);
		return messageId;
	}

	/**
	 * Prints the id and then the localized text of one message with a single argument. Running it
	 * triggers the class's static initialization before the first statement, so both lookups
	 * happen after initializeMessages has run.
	 */
	public static void main(String[] args) {
		System.out.println(getMessageId(INVOKE_SERVER_TIMEOUT));
		// The timeout value goes in as text, not a number; the LocalizedMessage built inside
		// getLocalMessage decides where it appears in the output.
		System.out.println(getLocalMessage(INVOKE_SERVER_TIMEOUT, "1000"));
	}

}
