/*
 * Turns activity rows into JSON text chunks for staging. prepareData builds one JSON object per
 * row, then divideData joins the objects with a comma and space into chunks that close once their
 * byte size passes the batch threshold.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload.stage;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tibco.bw.palette.amazonredshift.common.JdbcActivityConstants;
import com.tibco.bw.palette.amazonredshift.runtime.common.ActivityInput;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;

public class JsonData implements StageData {

    @Override
    public List<String> prepareData(ActivityInput activityInput) {
        ObjectMapper objectMapper = new ObjectMapper();

        List<String> recordList = activityInput.getValues().stream().map(row -> {
            ObjectNode rowObject = objectMapper.createObjectNode();
            // Each field becomes a string property keyed by its name, or JSON null when its value
            // is null, so the value 5 is written as "5"; a repeated name keeps the last value,
            // because put replaces it.
            row.stream().forEach(field -> rowObject.put(field.getName(), (field.getValue()==null) ? null : field.getValue().toString()));

            return rowObject.toString();

        }).collect( Collectors.toList() );
        List<String> uploadDataChunkList = divideData(recordList);        
        return uploadDataChunkList;
    }
    
    
    public List<String> divideData(List<String> recordList){
    	List<String> uploadDataChunkList = new ArrayList<>();
    	// The chunks have no enclosing brackets, so two rows give text like {"a":"1"}, {"a":"2"}.
    	StringJoiner recordJoiner = new StringJoiner(", ");
    	for (String record: recordList) {
    		recordJoiner.add(record.toString());
    		// Byte length uses the default charset, and a chunk can overshoot the threshold by the
    		// record that crossed it.
    		if (recordJoiner.toString().getBytes().length > (JdbcActivityConstants.BATCH_THRESHOLD) ) {
    			uploadDataChunkList.add(recordJoiner.toString());
    			recordJoiner = new StringJoiner(", ");
    		}
    	}
    	// Leftover objects form the last chunk, and no rows gives an empty list.
    	if (recordJoiner.toString().length() > 0) {
    		uploadDataChunkList.add(recordJoiner.toString());
    	}
    	
		return uploadDataChunkList;
    }

}
