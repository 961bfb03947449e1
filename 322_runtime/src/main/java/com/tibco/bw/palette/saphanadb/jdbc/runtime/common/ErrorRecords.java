/*
 * Records one failed batch during a batched insert: its index, the error message, and the rows
 * that failed, each row a list of ActivityColumn. It is a plain mutable holder with getters and
 * setters.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import java.util.List;

public class ErrorRecords {

	private int batchIndex;
	private String errorMessage;
	private List<List<ActivityColumn>> failedRecords;

	public ErrorRecords(int batchIndex, String errorMessage,
			List<List<ActivityColumn>> failedRecords) {
		this.batchIndex = batchIndex;
		this.errorMessage = errorMessage;
		this.failedRecords = failedRecords;
	}

	public int getBatchIndex() {
		return batchIndex;
	}

	public void setBatchIndex(int batchIndex) {
		this.batchIndex = batchIndex;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public List<List<ActivityColumn>> getFailedRecords() {
		return failedRecords;
	}

	public void setFailedRecords(List<List<ActivityColumn>> failedRecords) {
		this.failedRecords = failedRecords;
	}

}
