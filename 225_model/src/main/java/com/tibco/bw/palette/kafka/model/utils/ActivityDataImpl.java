/*
 * Mutable holder that an activity fills through its setters and reads back through the matching
 * getters. Nothing is computed or checked, and each field keeps its Java default (null for the
 * strings and the map, 0 for the counts) until its setter runs.
 */
package com.tibco.bw.palette.kafka.model.utils;

import java.util.Map;

/**
 * The names, counts and current input record of one running Kafka activity, held for its
 * interceptors and logs.
 */
public class ActivityDataImpl implements ActivityData {
	private String activityName;

	private String moduleName;

	private String processName;

	/**
	 * Stored as given with no range check, so zero or a negative count passes through unchanged.
	 */
	private int partitionCount;

	private int consumerCount;

	private int batchSize;

	private Map<String, String> inputRecord;

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public int getPartitionCount() {
		return partitionCount;
	}

	public void setPartitionCount(int partitionCount) {
		this.partitionCount = partitionCount;
	}

	public int getConsumerCount() {
		return consumerCount;
	}

	public void setConsumerCount(int consumerCount) {
		this.consumerCount = consumerCount;
	}

	public int getbatchSize() {
		return batchSize;
	}

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	public Map<String, String> getInputRecord() {
		return inputRecord;
	}

	/**
	 * Keeps the caller's map itself, not a copy, so later changes to that map show through
	 * getInputRecord.
	 */
	public void setInputRecord(Map<String, String> inputRecord) {
		this.inputRecord = inputRecord;
	}
}
