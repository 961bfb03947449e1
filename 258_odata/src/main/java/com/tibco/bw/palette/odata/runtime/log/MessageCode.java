/*
 * Holds the string codes that tag log messages: the 5000xxx values are named for exceptions and
 * errors, and the 2000xxx values for execution start and end, thread start, input, output,
 * configuration, cached tasks and headers. Two six-digit values cover info and completion.
 */
package com.tibco.bw.palette.odata.runtime.log;

public interface MessageCode {
	public static final String IO_EXCEPTION_OCCURED = "5000001";
	public static final String URI_PARSER_EXCEPTION = "5000002";
	public static final String URI_SYNTAX_EXCEPTION = "5000003";
	public static final String ERROR_OCCURED = "5000004";
	public static final String UNKNOW_RESULT = "5000012";
	public static final String ERROR_OCCURED_RETRIEVE_RESULT = "5000013";
	public static final String IDENTITY_CANNOT_EMPTY = "5000014";
	public static final String ERROR_OCCURED_INVOKE_EXECUTE_METHOD = "5000014";
	public static final String ODATA_EXCEPTION = "5000015";
	public static final String ODATA_CLIENT_ERROR = "5000016";

	public static final String EXE_START = "2000001";
	public static final String EXE_END = "2000002";
	public static final String CUSTOMER_THREAD_START = "2000003";
	public static final String INPUT_DATA = "2000004";
	public static final String OUTPUT_DATA = "2000005";
	public static final String CONFIGURATION_DATA = "2000006";
	public static final String CACHED_EXE_TASKS = "2000007";
	public static final String HEADERS = "2000008";
	/**
	 * These two have six digits, one fewer than the other codes.
	 */
	public static final String INFO = "300000";
	public static final String DONE = "300001";
}
