/*
 * Plain bean for one error entry of a result: a message, the fields it concerns, a status code and
 * extended details, all null until set.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;

public class GetResultErrorSchema {
	private String message;
	private List<String> fields;
	private String statusCode;
	private String extendedErrorDetails;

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

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getExtendedErrorDetails() {
		return extendedErrorDetails;
	}

	public void setExtendedErrorDetails(String extendedErrorDetails) {
		this.extendedErrorDetails = extendedErrorDetails;
	}

	@Override
	public String toString() {
		// With nothing set it prints GetResultErrorSchema [message=null, fields=null,
		// statusCode=null, extendedErrorDetails=null].
		return new StringBuilder("GetResultErrorSchema [message=").append(message).append(", fields=").append(fields)
				.append(", statusCode=").append(statusCode).append(", extendedErrorDetails=")
				.append(extendedErrorDetails).append("]").toString();
	}
	

}
