package com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload;

/**
 * Describes one load error: the file, row, column name and value, raw data and message. Each field
 * stays unset until its setter runs, so errorRow then reads 0 and the strings read null.
 */
public class Detail {
	private String file;
	private long errorRow;
	private String colName;
	private String colValue;
	private String errorData;
	private String errorMessage;
	/**
	 * @return the file
	 */
	public String getFile() {
		return file;
	}
	/**
	 * @param file the file to set
	 */
	public void setFile(String file) {
		this.file = file;
	}
	
	
	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	/**
	 * @param firstError the errorMessage to set
	 */
	public void setErrorMessage(String firstError) {
		this.errorMessage = firstError;
	}
	/**
	 * @return the errorRow
	 */
	public long getErrorRow() {
		return errorRow;
	}
	/**
	 * @param firstErrorLine the errorRow to set
	 */
	public void setErrorRow(long firstErrorLine) {
		this.errorRow = firstErrorLine;
	}
	/**
	 * @return the errorData
	 */
	public String getErrorData() {
		return errorData;
	}
	/**
	 * @param firstErrorColumnName the errorData to set
	 */
	public void setErrorData(String firstErrorColumnName) {
		this.errorData = firstErrorColumnName;
	}
	
	public void setColName(String column) {
		this.colName = column;
	}

	public String getColName() {
		return this.colName;
	}
	public void setColValue(String cVal) {
		this.colValue= cVal;
	}

	public String getColValue() {
		return this.colValue;
	}
}
