/*
 * Turns each input record into a comma-separated line, with null values written as NULL and other
 * values via toString without quoting. Lines are gathered into upload chunks sized against
 * batchThreshold.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.stage;

import com.tibco.bw.palette.snowflake.runtime.common.ActivityColumn;
import com.tibco.bw.palette.snowflake.runtime.common.ActivityInput;

import java.util.ArrayList;
import java.util.List;

public class CsvData implements StageData {
	@Override
	public List<String> prepareData(ActivityInput activityInput, long batchThreshold) {
		List<String> uploadDataChunkList = new ArrayList<String>();
		StringBuilder recordJoiner = new StringBuilder();
		StringBuilder delimitedRecord = new StringBuilder();

		for(List<ActivityColumn> record : activityInput.getValues()) {
			delimitedRecord.setLength(0);
			for (ActivityColumn field : record) {
				if (field.getValue() == null)
					delimitedRecord.append("NULL");
				else
					delimitedRecord.append(field.getValue().toString());
				delimitedRecord.append(",");
			}
			// Removes the trailing comma; a record with no columns has length 0 here, so
			// deleteCharAt(-1) throws.
			delimitedRecord = delimitedRecord.deleteCharAt(delimitedRecord.length() -1);

			recordJoiner.append(delimitedRecord.toString());
			// putRecord with new line
			recordJoiner.append("\n");

			// Doubling the char count approximates two bytes per char. With a threshold of 100, a
			// chunk is cut once it passes 50 chars, so a chunk can overrun by up to one record.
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
