package com.tibco.bw.palette.http.runtime.transport.server;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

/**
 * The response of the receiver's servlet to its request. getStatus gives the status code as text.
 */
public class HTTPResponseImpl implements HTTPResponse {

	private final HttpServletResponse response;

	public HTTPResponseImpl(HttpServletResponse response) {
		this.response = response;
	}

	public void setStatus(int status) {
		response.setStatus(status);
	}

	/**
	 * The servlet sends its own reason phrase for the code; statusPhrase is not sent.
	 */
	public void setStatus(int statusCode, String statusPhrase) {
		response.setStatus(statusCode);
	}

	public String getStatus() {
		return String.valueOf(response.getStatus());
	}

	public void setContentLength(int contentLength) {
		response.setContentLength(contentLength);
	}

	public OutputStream getOutputStream() throws IOException {
		return response.getOutputStream();
	}

	public void addHeader(String name, String value) {
		response.addHeader(name, value);
	}

	public void setHeader(String name, String value) {
		response.setHeader(name, value);
	}

	public void setContentType(String type) {
		response.setContentType(type);
	}
}
