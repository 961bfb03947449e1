package com.tibco.bw.palette.bigquery.runtime.bulkdataloader.input;

import com.google.cloud.bigquery.BigQueryError;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of one load: its status, the rows attempted and uploaded, and BigQuery's errors.
 */
public class BulkLoadOutput {

	private String status;
	private Long rowsAttemptedCount;
	private Long rowsUpdatedCount;
	private List<BigQueryError> errorText = new ArrayList<BigQueryError>();

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getRowsAttemptedCount() {
		return rowsAttemptedCount;
	}

	public void setRowsAttemptedCount(Long rowsAttemptedCount) {
		this.rowsAttemptedCount = rowsAttemptedCount;
	}

	public Long getRowsUpdatedCount() {
		return rowsUpdatedCount;
	}

	public void setRowsUpdatedCount(Long rowsUpdatedCount) {
		this.rowsUpdatedCount = rowsUpdatedCount;
	}

	/** Never null: a null list set here reads as empty. */
	public List<BigQueryError> getErrorText() {
		return errorText == null ? new ArrayList<BigQueryError>() : errorText;
	}

	public void setErrorText(List<BigQueryError> errorText) {
		this.errorText = errorText;
	}
}
