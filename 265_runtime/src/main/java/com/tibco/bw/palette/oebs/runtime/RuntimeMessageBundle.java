package com.tibco.bw.palette.oebs.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The message fields have no initializers. They stay null unless the static block at the end
 * assigns them when the class is initialized.
 */
public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * A compile-time constant. Reading it is inlined and does not initialize this class, so it
	 * does not run the static block.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.oebs.runtime.Resources";

	/**
	 * Reading any of these non-final static fields from another class triggers class
	 * initialization first, so the static block has run before the value is seen.
	 */
	public static BundleMessage INFO_GET_CONNECTION_SUCCESS; // This message will print the Retry Count, if the connection
														// is successfully got. The "connid" will be the connection id
														// for the identification.
	public static BundleMessage INFO_RE_CONNECTION_SUCCESS; // This message will print the Retry Count when an data base
														// operation exception occurs, and "connid" will be the
														// connection id of the connection which occurred the
														// exception.
	public static BundleMessage INFO_CONNECTION_ERROR; // This message will print the Retry Count, if the connection cannot
													// be established at first time. The "connid" will be the
													// connection id for the identification.
	public static BundleMessage INFO_RECONNECTION_ERROR; // This message will print the Retry Count, if the connection cannot
													// be reestablished at Nth time . The "connid" will be the
													// connection id for the identification.
	public static BundleMessage INFO_CLOSE_ALL_CONNECTION; // This message will print the number of closed connections,
														// and the "pool" will be the pool name, from where the
														// connections are closed.
	public static BundleMessage INFO_CREATE_CONNECTION_POOL; // When the connection pool is created.
	public static BundleMessage INFO_CREATE_CONNECTION_POOL_SUCCESS; // When the connection pool is successfully created.
	/*********************************** ERROR **************************************************/
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT; // This message will print the result, if an error occurs
															// when trying to retrieve it from specified result class.
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD; // This message will print the result, if an error occurs
																// when trying to invoke the
																// execute(SqlStringGenerator atom) method.
	public static BundleMessage ERROR_JMS_EXCEPTION; // This message will print the exception when any JMS Errors Occur the
													// exception.
	
	public static BundleMessage ERROR_SQL_EXCEPTION;
	public static BundleMessage ERROR_TIMEOUT;
	public static BundleMessage ERROR_LOAD_RESOURCE_EXCEPTION;
	public static BundleMessage ERROR_EXCEPTION;
	public static BundleMessage ERROR_AQ_CONNECTION_FAILED;
	public static BundleMessage ERROR_EXECUTE_ERROR;
	public static BundleMessage ERROR_RECONNECT_AQ_ERROR;
	/****************************RunTime Log***************************/
	public static BundleMessage DEBUG_MESSAGE;
	public static BundleMessage DEBUG_EXCEPTION_MESSAGE;
	public static BundleMessage DEBUG_CONNECTION_IS_NOT_VALID;
	public static BundleMessage DEBUG_COMMON_SQL_DEBUG_MSG;
	public static BundleMessage DEBUG_INITIALIZE_COMPLETE;
	public static BundleMessage DEBUG_CREATE_CALLABLE_SQL_COMPLETED;
	public static BundleMessage DEBUG_CALL_SQL;
	public static BundleMessage DEBUG_EXECUTE_SUCCESS;
	public static BundleMessage DEBUG_BEGIN_CALL_SUBMITREQUEST;
	public static BundleMessage DEBUG_USR_RESP;
	public static BundleMessage DEBUG_BEGIN_CALL_SUBMITREQUEST_DONE;
	public static BundleMessage DEBUG_RETURN_DATA_SUCCESS;
	public static BundleMessage WARN_NO_FREE_CONN_IN_POOL;
	static {
		// Static initializers run in textual order, so this block must stay after every field
		// declaration. A field placed below it with an initializer such as = null would overwrite
		// whatever this call assigns.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
