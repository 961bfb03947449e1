/*
 * Response wrapper that keeps a set content length to itself and hands out a forwarding output
 * stream wrapper.
 */
package com.tibco.bw.sharedresource.http.runtime.interceptor.server;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class BWResponse extends HttpServletResponseWrapper{
	
	private int contentLength;

	public BWResponse(HttpServletResponse response) {
		super(response);
	}
	
	public void setContentLength(int len) {
		// Stored locally only; the wrapped response does not receive this length.
		contentLength = len;
	}
	
	public int getContentLength() {
		return contentLength;
	}
	
	public ServletOutputStream getOutputStream() throws IOException {
	       // Returns a new wrapper on each call.
	       return new BWHttpServletOutputStreamWrapper(super.getOutputStream());	
	}
	
}
