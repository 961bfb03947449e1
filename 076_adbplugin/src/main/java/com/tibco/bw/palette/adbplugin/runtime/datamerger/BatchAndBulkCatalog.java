/*
 * Mutable holder for the bulk insert size and batch commit size, both 1 until set; the setters
 * accept any value.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

public class BatchAndBulkCatalog {
	private int bulkInsertSize = 1;
	private int batchCommitSize = 1;
	
	public int getBulkInsertSize() {
		return bulkInsertSize;
	}
	public void setBulkInsertSize(int bulkInsertSize) {
		this.bulkInsertSize = bulkInsertSize;
	}
	public int getBatchCommitSize() {
		return batchCommitSize;
	}
	public void setBatchCommitSize(int batchCommitSize) {
		this.batchCommitSize = batchCommitSize;
	}
	
	
}
