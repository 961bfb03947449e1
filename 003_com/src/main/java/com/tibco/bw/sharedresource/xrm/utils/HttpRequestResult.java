package com.tibco.bw.sharedresource.xrm.utils;

import org.apache.http.HttpResponse;

/**
 * The outcome of one HTTP call of HttpMinClient: the response's status code and its body, read
 * before the response is closed.
 */
public class HttpRequestResult {
	private final int statusCode;
	private final String responseText;

	public HttpRequestResult(HttpResponse response, String responseText) {
		this.statusCode = response.getStatusLine().getStatusCode();
		this.responseText = responseText;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getResponseText() {
		return responseText;
	}
}
