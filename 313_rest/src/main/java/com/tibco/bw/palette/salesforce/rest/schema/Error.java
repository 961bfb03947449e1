package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;

/**
 * One error of a composite tree record: its status code, message and fields.
 */
public class Error {
	private String statusCode;
	private String message;
	private List<String> fields;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<String> getFields() {
		return fields;
	}

	public void setFields(List<String> fields) {
		this.fields = fields;
	}
}
