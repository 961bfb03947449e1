package com.tibco.bw.palette.amazonredshift.common;

/**
 * Polling result. The three strings start as empty strings rather than null. Records stays null
 * until setRecords is called.
 */
public class DataPollerOutput {
	
	private String status = "";
	private String errorMessage = "";
	private String changedRecordCount = "";
	RecordList records = null;
	
	public void DataPollerOutput() {
	}

	/**
	 * Sets the value of 'status' in polling activity output message.
	 */
	public void setStatus(String stat) {
		status = stat;
	}
	
	/**
	 * Gets the value of 'status' in polling activity output message.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the value of 'error_message' in polling activity output message.
	 */
	public void setErrorMessage(String errMessage) {
		errorMessage = errMessage;
	}
	
	/**
	 * Gets the value of 'error_message' in polling activity output message.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Sets the value of 'changed_record_count' in polling activity output message.
	 */
	public void setChangedRecordCount(String recCount) {
		// The count is kept as text, so a numeric count must be turned into a string before it is
		// stored here.
		changedRecordCount = recCount;
	}
	
	/**
	 * Gets the value of 'changed_record_count' in polling activity output message.
	 */
	public String getChangedRecordCount() {
		return changedRecordCount;
	}

	/**
	 * Sets the list of changed/new records in polling activity output message.
	 */
	public void setRecords(RecordList recList) {
		records = recList;
	}
	
	/**
	 * Gets the list of changed/new records in polling activity output message.
	 */
	public RecordList getRecords() {
		return records;
	}
}
