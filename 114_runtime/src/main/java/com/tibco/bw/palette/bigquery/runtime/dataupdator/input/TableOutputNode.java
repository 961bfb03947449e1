/*
 * Result of one table operation: rows attempted, rows updated and the BigQueryError entries.
 * DataUpdatorOutputUtil turns these into the status, ROWS_ATTEMPTED, ROWS_AFFECTED and
 * BQ_ERROR_TEXT elements.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator.input;

import com.google.cloud.bigquery.BigQueryError;

import java.util.ArrayList;
import java.util.List;

public class TableOutputNode 
{
	
	/**
	 * Both counts are 0 until set.
	 */
	private int rowsAttemptedCount;
	private int rowsUpdatedCount;
	private List<BigQueryError> errorText;

	public int getRowsAttemptedCount() {
		return rowsAttemptedCount;
	}
	public void setRowsAttemptedCount(int rowsAttemptedCount) {
		this.rowsAttemptedCount = rowsAttemptedCount;
	}

	public int getRowsUpdatedCount() {
		return rowsUpdatedCount;
	}
	public void setRowsUpdatedCount(int rowsUpdatedCount) {
		this.rowsUpdatedCount = rowsUpdatedCount;
	}

	/**
	 * The list is created on first access, so this never returns null. addErrorText appends
	 * through it, and any entry makes the output status "Fail".
	 */
	public List<BigQueryError> getErrorText() 
	{
		if(this.errorText != null)
		{
			return this.errorText;
		}
		this.errorText = new ArrayList<BigQueryError>();
		return errorText;
	}
	public void setErrorText(List<BigQueryError> errorText) 
	{
		this.errorText = errorText;
	}
	public void addErrorText(BigQueryError errorTxt)
	{
		this.getErrorText().add(errorTxt);
	}
	
}
