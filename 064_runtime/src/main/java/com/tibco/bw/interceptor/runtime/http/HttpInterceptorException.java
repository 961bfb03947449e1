/*
 * Checked failure for HTTP interceptors, declared by both the client and server invoke methods.
 */
package com.tibco.bw.interceptor.runtime.http;

import com.tibco.bw.interceptor.runtime.EndpointInterceptorException;

public class HttpInterceptorException extends EndpointInterceptorException {
	
	private static final long serialVersionUID = -6010270701019804826L;

	/**
	 * Only a message is taken; code and details stay null unless set afterwards.
	 */
	public HttpInterceptorException(String errorMsg) {
		super(errorMsg);
	}
}
