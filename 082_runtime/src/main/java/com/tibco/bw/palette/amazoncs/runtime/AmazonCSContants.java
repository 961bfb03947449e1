/*
 * String constants shared across the runtime: output and input element names, the KMS name, run
 * status keys, and type names. Fields in an interface are implicitly public, static and final, and
 * classes that implement it, such as AWSCSBasedActivity, use them without qualification.
 */
package com.tibco.bw.palette.amazoncs.runtime;

public interface AmazonCSContants {

	static final String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType";
	static final String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";
	static final String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";
	static final String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";
	
	static final String KMS = "KMS";
	
	static final String START_RUN_SUCCESSFULLY = "Succeed";
	static final String START_RUN_STATUS = "Status";
	static final String START_RUN_SLEEP_TIME = "SleepTime";
	
	static final String GET_CONNECTION_OUTPUT = "GetConnectionOutput";
	
	/**
	 * Root element name for the get-connection activity's output, paired with the client accessor
	 * element name below.
	 */
	static final String ACTIVITY_GET_CONNECTION_OUTPUT_ROOT_ELEMENT_NAME = "AWSConnectionActivityResult";
	static final String ACTIVITY_GET_CONNECTION_OUTPUT_CLIENT_ACCESSOR = "AWSClientAccessor";
	
	
	/**
	 * Type names are kept as plain strings.
	 */
	static final String STRING_TYPE = "string";
	static final String INTEGER_TYPE = "int";
    
}
