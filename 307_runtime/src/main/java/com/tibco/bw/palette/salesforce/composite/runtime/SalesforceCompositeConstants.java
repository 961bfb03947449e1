/*
 * Collects string constants for composite activities: output root and element names, required and
 * optional input element names, and the status, success and sleep-time keys of a start run.
 */
package com.tibco.bw.palette.salesforce.composite.runtime;

public interface SalesforceCompositeConstants {

	public static final String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType";
	
	public static final String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";
	
	public static final String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";
	
	public static final String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";
	
	public static final String START_RUN_SUCCESSFULLY = "Succeed";

	public static final String START_RUN_STATUS = "Status";

	public static final String START_RUN_SLEEP_TIME = "SleepTime";

}
