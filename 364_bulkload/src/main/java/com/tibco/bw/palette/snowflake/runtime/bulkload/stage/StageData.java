/*
 * Converts activity input rows into text chunks for upload, each sized against batchThreshold.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.stage;

import com.tibco.bw.palette.snowflake.runtime.common.ActivityInput;

import java.util.List;

public interface StageData {
	List<String> prepareData(ActivityInput activityInput, long batchThreshold);
}
