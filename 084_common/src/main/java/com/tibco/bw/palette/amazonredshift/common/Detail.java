package com.tibco.bw.palette.amazonredshift.common;

/**
 * One rejected-record entry in the error list of BulkLoadOutput. errorRow defaults to 0 and the
 * text fields to null until they are set.
 */
public class Detail {
	private String file;
	private long errorRow;
	private String colName;	
	private String colValue;
	private String errorData;
	private String errorMessage;

	/**
	 * get the name of file in which error occurred.
	 */
	public String getFile() {
		return file;
	}
	
	/**
	 * set the name of file in which error occurred.
	 */
	public void setFile(String file) {
		this.file = file;
	}
	
	/**
	 * get the message of first error.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * set the message of first error.
	 */
	public void setErrorMessage(String firstError) {
		this.errorMessage = firstError;
	}
	
	/**
	 * get the line at which first error occurred.
	 */
	public long getErrorRow() {
		return errorRow;
	}
	
	/**
	 * set the line at which first error occurred.
	 */
	public void setErrorRow(long firstErrorLine) {
		this.errorRow = firstErrorLine;
	}
	
	/**
	 * get the error data of the first error.
	 */
	public String getErrorData() {
		return errorData;
	}
	
	/**
	 * set the error data of the first error.
	 */
	public void setErrorData(String firstErrorColumnName) {
		this.errorData = firstErrorColumnName;
	}

	/**
	 * set the column name where the first error occurred.
	 */
	public void setColName(String column) {
		this.colName = column;
	}

	/**
	 * get the column name where the first error occurred.
	 */
	public String getColName() {
		return this.colName;
	}

	/**
	 * set the column data where the first error occurred.
	 */
	public void setColValue(String cVal) {
		this.colValue =cVal;
	}
	
	/**
	 * get the column data where the first error occurred.
	 */
	public String getColValue() {
		return this.colValue;
	}

}
