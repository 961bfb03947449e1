/*
 * Holds a query job's creation settings as five strings, fixed by the constructor and read through
 * getters.
 */
package com.tibco.bw.palette.sfbulk2.requests;

/**
 * The body of the request that creates a query job.
 */
public class CreateQueryJobRequestBody {
	private String operation;
	private String query;
	private String contentType;
	private String columnDelimiter;
	private String lineEnding;

	/**
	 * The parameter order differs from the ingest body's, with operation and query first; all are
	 * strings, so a misordered call still compiles.
	 */
	public CreateQueryJobRequestBody(String operation, String query, String contentType, String columnDelimiter, String lineEnding) {
		this.operation = operation;
		this.query = query;
		this.contentType = contentType;
		this.columnDelimiter = columnDelimiter;
		this.lineEnding = lineEnding;
	}

	public String getOperation() {
		return operation;
	}

	public String getQuery() {
		return query;
	}

	public String getContentType() {
		return contentType;
	}

	public String getColumnDelimiter() {
		return columnDelimiter;
	}

	public String getLineEnding() {
		return lineEnding;
	}
}
