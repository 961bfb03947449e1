/*
 * Holds an ingest job's creation settings as six strings, set once by the constructor and read
 * only through getters, since no setter exists.
 */
package com.tibco.bw.palette.sfbulk2.requests;

/**
 * The body of the request that creates an ingest job.
 */
public class CreateOperJobRequestBody {
	private String columnDelimiter;
	private String contentType;
	private String externalIdFieldName;
	private String lineEnding;
	private String object;
	private String operation;

	/**
	 * All six parameters are strings, so a swapped pair still compiles; pass them in this order,
	 * and note that a null is stored unchecked.
	 */
	public CreateOperJobRequestBody(String columnDelimiter, String contentType, String externalIdFieldName, String lineEnding, String object, String operation) {
		this.columnDelimiter = columnDelimiter;
		this.contentType = contentType;
		this.externalIdFieldName = externalIdFieldName;
		this.lineEnding = lineEnding;
		this.object = object;
		this.operation = operation;
	}

	public String getColumnDelimiter() {
		return columnDelimiter;
	}

	public String getContentType() {
		return contentType;
	}

	public String getExternalIdFieldName() {
		return externalIdFieldName;
	}

	public String getLineEnding() {
		return lineEnding;
	}

	public String getObject() {
		return object;
	}

	public String getOperation() {
		return operation;
	}
}
