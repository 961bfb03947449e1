/*
 * Declares the contract for turning activity input rows into staged text chunks.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload.stage;

import com.tibco.bw.palette.amazonredshift.runtime.common.ActivityInput;

import java.util.List;

public interface StageData {
    List<String> prepareData(ActivityInput activityInput);
}
