/*
 * Shared names for the palette runtime: output and input element names, plus a status key, a
 * success value and a sleep-time key.
 */
package com.tibco.bw.palette.dynamodb.runtime;

public interface DynamoDBContants {
    String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType";
    String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";
    String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";
    String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";
    String START_RUN_SUCCESSFULLY="Succeed";
    String START_RUN_STATUS="Status";
    String START_RUN_SLEEP_TIME="SleepTime";
}
