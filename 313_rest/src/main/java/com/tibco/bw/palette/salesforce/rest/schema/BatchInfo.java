/*
 * Snapshot of one bulk batch: its id, number of records processed and state, all set by the
 * constructor. The id and count can be changed later, but the state cannot.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

public class BatchInfo {

	private String batchId;
	private int numRecordsProcessed;
	private String state;
	
	public BatchInfo(String batchId, int numRecordsProcessed, String state) {
		super();
		this.batchId = batchId;
		this.numRecordsProcessed = numRecordsProcessed;
		this.state = state;
	}
	
	public String getBatchId() {
		return batchId;
	}
	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
	public int getNumRecordsProcessed() {
		return numRecordsProcessed;
	}
	public void setNumRecordsProcessed(int numRecordsProcessed) {
		this.numRecordsProcessed = numRecordsProcessed;
	}
	public String getState() {
		return state;
	}
	
}
