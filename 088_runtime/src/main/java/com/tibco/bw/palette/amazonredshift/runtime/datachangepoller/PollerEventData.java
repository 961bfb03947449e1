/*
 * Holds the poller's configuration as plain fields with getters and setters.
 * DataPollerServiceHelper reads these values to choose the operation type and op code, and to find
 * the reference table's schema. Until set, strings are empty, both poll flags are true, load
 * balancing is off, the thread count is 1 and the polling interval is -1.
 */
package com.tibco.bw.palette.amazonredshift.runtime.datachangepoller;

// Data Definition for poller runtime
public class PollerEventData {

	private String sourceTable = "";
	/**
	 * When load balancing is on, the helper takes the part before the first dot as the schema, so
	 * a "schema.table" form is expected.
	 */
	private String referenceTable = "";
	private String identityColumn = "";
	private String sortColumn = "";
	private boolean returnMergedRecords = false;
	private boolean truncateRefTable = false;
	/**
	 * This flag and pollModifyOp together decide the op code: only create on with modify off gives
	 * "I".
	 */
	private boolean pollCreateOp = true;
	private boolean pollModifyOp = true;
	/**
	 * Stays -1 until a caller sets an interval.
	 */
	private long pollingInterval = -1;

	// Mutual execution data
	private boolean enableLoadBalance = false;
	private String mutexName = "";
	/**
	 * Defaults to one thread.
	 */
	private int threadNum = 1;

	public void setSourceTable(String sTable) {
		this.sourceTable = sTable;
	}

	public String getSourceTable() {
		return sourceTable;
	}

	public void setReferenceTable(String refTable) {
		this.referenceTable = refTable;
	}

	public String getReferenceTable() {
		return this.referenceTable;
	}

	public void setIdentityColumn(String idCol) {
		this.identityColumn = idCol;
	}

	public String getIdentityColumn() {
		return this.identityColumn;
	}

	public void SetSortColumn(String sortCol) {
		this.sortColumn = sortCol;
	}

	public String getSortColumn() {
		return this.sortColumn;
	}

	public void setPollingInterval(long pollInt) {
		this.pollingInterval = pollInt;
	}

	public long getPollingInterval() {
		return this.pollingInterval;
	}

	public void setMutexName(String mName) {
		this.mutexName = mName;
	}

	public String getMutexName() {
		return this.mutexName;
	}

	public void setThredNum(int tNum) {
		this.threadNum = tNum;
	}

	public int getThreadNum() {
		return this.threadNum;
	}

	public void setReturnMergedRecords(boolean retRecords) {
		this.returnMergedRecords = retRecords;
	}

	public boolean isReturnMergedRecords() {
		return this.returnMergedRecords;
	}

	public void setTruncateRefTable(boolean truncateTab) {
		this.truncateRefTable = truncateTab;
	}

	public boolean isTruncateRefTable() {
		return this.truncateRefTable;
	}

	public void setPollCreateOp(boolean pollCreate) {
		this.pollCreateOp = pollCreate;
	}

	/**
	 * True, with polling for modification off, makes the helper poll with op code "I"; else "IU".
	 */
	public boolean isPollCreateOp() {
		return this.pollCreateOp;
	}

	public void setPollModifyOp(boolean pollMod) {
		this.pollModifyOp = pollMod;
	}

	public boolean isPollModifyOp() {
		return this.pollModifyOp;
	}

	public void setEnableLoadBalance(boolean enableLB) {
		this.enableLoadBalance = enableLB;
	}

	/**
	 * True makes the helper build a load-balancing operation with a schema-scoped lock instead of
	 * the plain one.
	 */
	public boolean isEnableLoadBalance() {
		return this.enableLoadBalance;
	}

}
