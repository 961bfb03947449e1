package com.tibco.bw.palette.snowflake.runtime.common;

import java.util.List;

/**
 * The rows of one failed insert batch, with the batch's number (from 1) and the database's message.
 */
public class ErrorRecords {

	private int batchIndex;
	private String errorMessage;
	private List<List<ActivityColumn>> failedRecords;

	public ErrorRecords(int batchIndex, String errorMessage, List<List<ActivityColumn>> failedRecords) {
		this.batchIndex = batchIndex;
		this.errorMessage = errorMessage;
		this.failedRecords = failedRecords;
	}

	public int getBatchIndex() {
		return batchIndex;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public List<List<ActivityColumn>> getFailedRecords() {
		return failedRecords;
	}
}
