/*
 * Declares an activity's settings as get and set pairs: activity, module and process names,
 * partition and consumer counts, batch size, and an input record held as a string-to-string map.
 */
package com.tibco.bw.palette.kafka.model.utils;

import java.util.Map;

public interface ActivityData {
	
	String getActivityName();
	
	void setActivityName(String activityName);
	
	String getModuleName();
	
	void setModuleName(String moduleName);
	
	String getProcessName();
	
	void setProcessName(String processName);
	
	int getPartitionCount();
	
	void setPartitionCount(int partitionCount);
	
	int getConsumerCount(); 
	
	void setConsumerCount(int consumerCount);
	
	int getbatchSize();
	
	void setBatchSize(int batchSize);
	
	Map <String,String>getInputRecord();
	
	void setInputRecord(Map <String,String>inputRecord);

}
