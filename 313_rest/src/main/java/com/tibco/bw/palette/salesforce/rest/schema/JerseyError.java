package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;

/**
 * An error that the service answers: the REST API's errorCode, message and fields, or the bulk
 * API's exceptionCode and exceptionMessage. Read from JSON without unknown properties, so a body
 * that is not an error does not map to one.
 */
public class JerseyError {
	private String errorCode;
	private String message;
	private List<String> fields;
	private String exceptionCode;
	private String exceptionMessage;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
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

	public String getExceptionCode() {
		return exceptionCode;
	}

	public void setExceptionCode(String exceptionCode) {
		this.exceptionCode = exceptionCode;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}
}
