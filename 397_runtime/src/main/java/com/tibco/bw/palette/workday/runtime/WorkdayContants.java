/*
 * String constants for the activity's input and output element names and for status and sleep-time
 * keys; interface fields are implicitly public static final.
 */
package com.tibco.bw.palette.workday.runtime;

public interface WorkdayContants 
{
	String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType"; 
	String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";
	String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";
	String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";
	
	String START_RUN_SUCCESSFULLY = "Succeed";
	String START_RUN_STATUS = "Status";
	String START_RUN_SLEEP_TIME = "SleepTime"; 
}
