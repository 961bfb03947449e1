package com.tibco.bw.palette.salesforce.rest.schema;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.tibco.bw.palette.salesforce.rest.schema.impl.ResultDeserializer;

/**
 * One sub-response of a composite batch: its HTTP status and its result kept as JSON text.
 */
public class BatchResult {
	private int statusCode;
	@JsonDeserialize(using = ResultDeserializer.class)
	private String result;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
