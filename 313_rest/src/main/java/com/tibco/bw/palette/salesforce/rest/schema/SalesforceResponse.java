/*
 * Result of one HTTP call: body, status code, the parser to read the body with, an error holder
 * and the response headers. Only the headers can be replaced after construction.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

import javax.ws.rs.core.MultivaluedMap;

public class SalesforceResponse {

	private String responseBody;
	private int responseCode;
	private ContentParser contentParser;
	private Error error;
	private MultivaluedMap<String, Object> headers;
	
	public SalesforceResponse(String responseBody, int responseCode, ContentParser contentParser, Error error, MultivaluedMap<String, Object> headers) {
		super();
		this.responseBody = responseBody;
		this.responseCode = responseCode;
		this.contentParser = contentParser;
		this.error = error;
		this.headers = headers;
	}
	
	public String getResponseBody() {
		return responseBody;
	}
	public int getResponseCode() {
		return responseCode;
	}
	public ContentParser getContentParser() {
		return contentParser;
	}
	public Error getError() {
		return error;
	}
	
	public void setHeaders(MultivaluedMap<String, Object> headers) {
		this.headers = headers;
	}

	public MultivaluedMap<String, Object> getHeaders() {
		return headers;
	}

	/**
	 * Inner, non-static class, so an instance can only be created with an enclosing
	 * SalesforceResponse; both code and message are ints.
	 */
	class Error{
		int errorCode;
		int errorMessage;
		public Error(int errorCode, int errorMessage) {
			super();
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
	
	}
	
}
