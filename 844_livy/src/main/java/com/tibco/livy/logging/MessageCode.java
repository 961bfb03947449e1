/*
 * Defines string message codes for logging calls, grouped by level: 2000xx for debug, 5000xx for
 * error, and 3000xx for info and done.
 */
package com.tibco.livy.logging;

public class MessageCode {
	/**
	 * LOG LEVEL: DEBUG
	 */
	public static final String DEBUG = "200000";
	/**
	 * Codes after DEBUG count up by one, from 200001 to 200013, in declaration order.
	 */
	public static final String EXE_START = "200001";
	public static final String EXE_END = "200002";
	public static final String CUSTOMER_THREAD_START = "200003";
	public static final String INPUT_DATA = "200004";
	public static final String OUTPUT_DATA = "200005";
	public static final String CONFIGURATION_DATA = "200006";
	public static final String CACHED_EXE_TASKS = "200007";
	public static final String SESSION_STATE = "200008";
	public static final String STATEMENT_STATE = "200009";
	public static final String BATCH_STATE = "200010";
	public static final String DEBUG_MESSAGE_METHOD_EXEC = "200011";
	public static final String SESSION_LOG = "200012";
	public static final String LIFY_JSON_RESULTSET = "200013";

	/**
	 * LOG LEVEL: ERROR
	 */
	public static final String ERROR = "500001";
	/**
	 * Error codes start at 500001, not at a round 500000 like the debug and info bases.
	 */
	public static final String ERROR_OCCURED_RETRIEVE_RESULT = "500002";
	public static final String ERROR_OCCURED_INVOKE_EXECUTE_METHOD = "500003";

	/**
	 * Continues the error range at 500004 even though it stands apart from the others.
	 */
	public static final String ERROR_OCCURED_INIT = "500004";
	/**
	 * LOG LEVEL: INFO
	 */
	public static final String INFO = "300000";

	/**
	 * LOG LEVEL : DONE
	 */
	public static final String DONE = "300001";

}
