package com.tibco.bw.palette.salesforce.runtime.exceptions;

import java.util.List;

/**
 * One error that the service gave for one record of an operation: its message, status code and
 * fields, the record's index in the request and its id, when the result names one.
 */
public class StatusError {

	private final String message;

	private final String statusCode;

	private final List<String> fields;

	private final int index;

	private final String id;

	public StatusError(String message, String statusCode, List<String> fields, int index, String id) {
		this.message = message;
		this.statusCode = statusCode;
		this.fields = fields;
		this.index = index;
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public List<String> getFields() {
		return fields;
	}

	public int getIndex() {
		return index;
	}

	public String getId() {
		return id;
	}
}
