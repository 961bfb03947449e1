/*
 * Turns activity rows into CSV text chunks for staging. prepareData renders each row as one
 * comma-joined line, then divideData packs the lines, separated by newlines, into chunks that
 * close once their byte size passes the batch threshold.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload.stage;

import com.tibco.bw.palette.amazonredshift.common.JdbcActivityConstants;
import com.tibco.bw.palette.amazonredshift.runtime.common.ActivityInput;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;

public class CsvData implements StageData {

    @Override
    public List<String> prepareData(ActivityInput activityInput) {

        // A null field becomes the literal NULL, and other values are written with toString,
        // without quoting or escaping.
        List<String> recordList = activityInput.getValues().stream().map(row -> row.stream().map(field -> (field.getValue() == null) ? "NULL" : field.getValue().toString()).collect(Collectors.joining(","))).collect(Collectors.toList()); ;
        List<String> uploadDataChunkList = divideData(recordList);
        return uploadDataChunkList;
    }
    
    
    public List<String> divideData(List<String> recordList){
    	List<String> uploadDataChunkList = new ArrayList<>();
    	StringJoiner recordJoiner = new StringJoiner("\n");
    	for (String record: recordList) {
    		recordJoiner.add(record);
    		// The check runs after each add, so a chunk ends with the record that pushes it past
    		// the threshold and can exceed the threshold by that record's size.
    		if (recordJoiner.toString().getBytes().length > (JdbcActivityConstants.BATCH_THRESHOLD) ) {
    			uploadDataChunkList.add(recordJoiner.toString());
    			recordJoiner = new StringJoiner("\n");
    		}
    	}
    	// Leftover lines form the last chunk, and empty input yields an empty list.
    	if (recordJoiner.toString().length() > 0) {
    		uploadDataChunkList.add(recordJoiner.toString());
    	}
    	
		return uploadDataChunkList;
    }
}
