/*
 * Groups string constants in an interface, where each field is implicitly public, static and
 * final, so any class can read them by name without making an instance.
 */
package com.tibco.bw.palette.confidentiality.runtime;

public interface ConfidentialityContants
{

    public static final String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType";

    public static final String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";

    public static final String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";

    public static final String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";

    public static final String START_RUN_SUCCESSFULLY = "Succeed";

    public static final String START_RUN_STATUS = "Status";

    public static final String START_RUN_SLEEP_TIME = "SleepTime";

}
