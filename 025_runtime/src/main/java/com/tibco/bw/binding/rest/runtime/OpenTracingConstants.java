package com.tibco.bw.binding.rest.runtime;

/**
 * OpenTracing constants for the REST binding
 * 
 */
public class OpenTracingConstants {

	/**
	 * Tag keys for recording error details on a trace span.
	 */
	public static final String ERROR_MESSAGE = "errorMessage";

	public static final String ERROR_STATUS = "errorStatus";

}
