/*
 * Describes an incoming server request through servlet-style accessors for the request line,
 * headers, body, client and server. The endpoint builds it by wrapping the servlet request in
 * HTTPRequestImpl, so code reading requests does not depend on the servlet types.
 */
package com.tibco.bw.palette.http.runtime.transport.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

/**
 * Header and parameter access use raw Iterator and Map types, so callers must cast the elements
 * themselves.
 */
public abstract interface HTTPRequest {
	public abstract String getMethod();

	public abstract String getRequestURI();

	public abstract String getContentType();

	public abstract String getCharacterEncoding();

	public abstract int getContentLength();

	public abstract InputStream getInputStream() throws IOException;

	public abstract Map getParameterMap();

	public abstract String getQueryString();

	public abstract String getServerName();

	public abstract int getServerPort();

	public abstract String getPathInfo();

	public abstract String getRemoteAddr();

	public abstract String getRemoteHost();

	public abstract boolean isSecure();

	public abstract String getProtocol();

	public abstract String getScheme();

	/**
	 * The endpoint calls this before any content is read, because the encoding decides how
	 * getReader decodes the body.
	 */
	public abstract void setCharacterEncoding(String encoding)
			throws UnsupportedEncodingException;

	public abstract Iterator getHeaders(String headerName);

	public abstract Iterator getHeaderNames();

	public abstract String getHeader(String headerName);

	public abstract BufferedReader getReader() throws IOException;

	/**
	 * These setters let callers change the secure flag, server name and scheme that the request
	 * reports.
	 */
	public abstract void setSecure(boolean secure);

	public abstract void setServerName(String serverName);

	public abstract void setScheme(String scheme);

	public abstract Object getAttribute(String attributeName);
}
