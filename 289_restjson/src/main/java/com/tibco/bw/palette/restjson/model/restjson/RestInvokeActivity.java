/*
 * Declares the EMF model object for an invoke-REST activity: an HTTP client SR string, resource
 * path, method, request content type, accepted response type, a response-header flag, transfer
 * encoding and an integer timeout.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import org.eclipse.emf.ecore.EObject;

public interface RestInvokeActivity extends EObject {
	public String getHttpClientSR();
	public void setHttpClientSR(String httpClientSR);
	public String getResourcePath();
	public void setResourcePath(String resourcePath);
	/**
	 * The method and transfer encoding use the HTTPMethod and HttpTransferEncoding enums, which
	 * limits them to GET through PATCH and to Chunked or Buffered.
	 */
	public HTTPMethod getHttpMethod();
	public void setHttpMethod(HTTPMethod httpMethod);
	public String getRequestContentType();
	public void setRequestContentType(String requestContentType);
	public String getResponseAcceptType();
	public void setResponseAcceptType(String setResponseAcceptType);
	public boolean isEnableHTTPResponseHeaders();
	public void setEnableHTTPResponseHeaders(boolean enableHTTPResponseHeaders);
	public HttpTransferEncoding getTransferEncoding();
	public void setTransferEncoding(HttpTransferEncoding transferEncoding);
	public int getActivityTimeout();
	public void setActivityTimeout(int timeout);
}
