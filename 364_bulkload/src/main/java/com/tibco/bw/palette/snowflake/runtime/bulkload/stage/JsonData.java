/*
 * Turns each input record into a JSON object keyed by column name, storing non-null values as
 * strings and nulls as JSON null. Objects are joined with ", " into chunks sized against
 * batchThreshold, the same way as CsvData.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.stage;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tibco.bw.palette.snowflake.runtime.common.ActivityColumn;
import com.tibco.bw.palette.snowflake.runtime.common.ActivityInput;

import java.util.ArrayList;
import java.util.List;

public class JsonData implements StageData {

	@Override
	public List<String> prepareData(ActivityInput activityInput, long batchThreshold) {
		// A fresh mapper per call, used only to create the row nodes.
		ObjectMapper objectMapper = new ObjectMapper();
		List<String> uploadDataChunkList = new ArrayList<String>();
		StringBuilder recordJoiner = new StringBuilder();

		for (List<ActivityColumn> record : activityInput.getValues()) {
			ObjectNode rowObject = objectMapper.createObjectNode();
			for (ActivityColumn field : record) {
				if (field.getValue() == null)
					rowObject.set(field.getName(), NullNode.getInstance());
				else
					rowObject.put(field.getName(), field.getValue().toString());
			}
			recordJoiner.append(rowObject.toString());
			// Every object, including the last in a chunk, is followed by ", ", so a chunk never
			// ends on a bare object.
			recordJoiner.append(", ");

			// The same doubled-length test as CsvData: a threshold of 100 cuts the chunk after it
			// exceeds 50 chars.
			if (recordJoiner.length() * 2 > batchThreshold) {
				uploadDataChunkList.add(recordJoiner.toString());
				recordJoiner.setLength(0);
			}
		}

		// If loop ends before threshold of batchThreshold, put existing data in list
		if (recordJoiner.toString().length() > 0) {
			uploadDataChunkList.add(recordJoiner.toString());
		}
		return uploadDataChunkList;
	}
}
