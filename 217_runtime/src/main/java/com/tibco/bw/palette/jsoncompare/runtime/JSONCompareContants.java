/*
 * Declares string names for output and input elements and run-status keys, which the activity
 * class picks up by implementing this interface.
 */
package com.tibco.bw.palette.jsoncompare.runtime;

public interface JSONCompareContants 
{
	public final String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType";
	public final String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";
	public final String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";
	public final String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";
	public final String START_RUN_SUCCESSFULLY = "Succeed";
	public final String START_RUN_STATUS = "Status";
	public final String START_RUN_SLEEP_TIME = "SleepTime";
}
