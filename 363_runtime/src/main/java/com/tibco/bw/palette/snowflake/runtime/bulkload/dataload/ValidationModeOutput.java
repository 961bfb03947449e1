/*
 * Carries the details of a single validation failure as twelve private fields, each exposed
 * through a plain getter and setter with no checks, and renders them as text in toString.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

/*
 * One row of validation mode output.
 */
public class ValidationModeOutput {

	/**
	 * The six String fields start as null and the six long fields start as 0, so a caller cannot
	 * tell an unset number from a real zero.
	 */
	private String error;
	private String file;
	private long line;
	private long character;
	private long byteOffset;
	private String category;
	private long code;
	private String sqlState;
	private String columnName;
	private long rowNumber;
	private long rowStartLine;
	private String rejectedRecord;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public long getLine() {
		return line;
	}

	/**
	 * Setters accept any long, negative included; nothing checks that positions or counts are
	 * sensible.
	 */
	public void setLine(long line) {
		this.line = line;
	}

	public long getCharacter() {
		return character;
	}

	public void setCharacter(long character) {
		this.character = character;
	}

	public long getByteOffset() {
		return byteOffset;
	}

	public void setByteOffset(long byteOffset) {
		this.byteOffset = byteOffset;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public String getSqlState() {
		return sqlState;
	}

	public void setSqlState(String sqlState) {
		this.sqlState = sqlState;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public long getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(long rowNumber) {
		this.rowNumber = rowNumber;
	}

	public long getRowStartLine() {
		return rowStartLine;
	}

	public void setRowStartLine(long rowStartLine) {
		this.rowStartLine = rowStartLine;
	}

	public String getRejectedRecord() {
		return rejectedRecord;
	}

	public void setRejectedRecord(String rejectedRecord) {
		this.rejectedRecord = rejectedRecord;
	}

	@Override
	public String toString() {
		// Each field follows a line break as name=value, giving thirteen lines with the heading;
		// null Strings print as the word null, and the rejected record is printed in full.
		return "Validation Mode Output : \n[error=" + error + ", \nfile=" + file + ", \nline=" + line
				+ ", \ncharacter=" + character + ", \nbyteOffset=" + byteOffset + ", \ncategory=" + category
				+ ", \ncode=" + code + ", \nsqlState=" + sqlState + ", \ncolumnName=" + columnName + ", \nrowNumber="
				+ rowNumber + ", \nrowStartLine=" + rowStartLine + ", \nrejectedRecord=" + rejectedRecord + "]";
	}
}
