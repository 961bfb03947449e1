/*
 * Carries one result row of a COPY run: a file, its status, its row counts and details of its
 * first error. Only setters fill it. Until they run, the numeric fields are 0 and the strings are
 * null.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

public class CopyCommandOutput {
	private String file;
	private String status;
	private long rowsParsed;
	private long rowsLoaded;
	/**
	 * errorLimit and errorSeen are kept as separate counts, so a caller can compare errors seen
	 * against the limit.
	 */
	private long errorLimit;
	private long errorSeen;
	private String firstError;
	/**
	 * The first error's line and character position stay 0 when the setters are never called.
	 */
	private long firstErrorLine;
	private long firstErrorCharacter;
	/**
	 * Null until set, including rows for files that had no error.
	 */
	private String firstErrorColumnName;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getRowsParsed() {
		return rowsParsed;
	}

	public void setRowsParsed(long rowsParsed) {
		this.rowsParsed = rowsParsed;
	}

	public long getRowsLoaded() {
		return rowsLoaded;
	}

	public void setRowsLoaded(long rowsLoaded) {
		this.rowsLoaded = rowsLoaded;
	}

	public long getErrorLimit() {
		return errorLimit;
	}

	public void setErrorLimit(long errorLimit) {
		this.errorLimit = errorLimit;
	}

	public long getErrorSeen() {
		return errorSeen;
	}

	public void setErrorSeen(long errorSeen) {
		this.errorSeen = errorSeen;
	}

	public String getFirstError() {
		return firstError;
	}

	public void setFirstError(String firstError) {
		this.firstError = firstError;
	}

	public long getFirstErrorLine() {
		return firstErrorLine;
	}

	public void setFirstErrorLine(long firstErrorLine) {
		this.firstErrorLine = firstErrorLine;
	}

	public long getFirstErrorCharacter() {
		return firstErrorCharacter;
	}

	public void setFirstErrorCharacter(long firstErrorCharacter) {
		this.firstErrorCharacter = firstErrorCharacter;
	}

	public String getFirstErrorColumnName() {
		return firstErrorColumnName;
	}

	public void setFirstErrorColumnName(String firstErrorColumnName) {
		this.firstErrorColumnName = firstErrorColumnName;
	}




}
