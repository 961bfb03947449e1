/*
 * Wraps the HttpServletRequest for the receiver: most getters pass straight to the servlet
 * request, while getServerName, getScheme and isSecure return a value set through the setters when
 * there is one and the servlet's otherwise. The setters only store these overrides and never
 * change the wrapped request, so other getters such as getServerPort and getRequestURI still
 * report what the servlet saw.
 */
package com.tibco.bw.palette.http.runtime.transport.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * An HTTP request that the receiver's servlet got. The server name, scheme and secure flag may be
 * set over the servlet's own, as a proxy in front of the server saw them.
 */
public class HTTPRequestImpl implements HTTPRequest {

	private final HttpServletRequest request;
	/**
	 * Boolean rather than boolean so that null means not set; setSecure(false) then overrides a
	 * request the servlet reports as secure.
	 */
	private Boolean secure;
	private String serverName;
	private String scheme;

	public HTTPRequestImpl(HttpServletRequest request) {
		this.request = request;
	}

	public String getMethod() {
		return request.getMethod();
	}

	public String getRequestURI() {
		return request.getRequestURI();
	}

	public String getContentType() {
		return request.getContentType();
	}

	public String getCharacterEncoding() {
		return request.getCharacterEncoding();
	}

	/**
	 * Under the servlet API this is -1 when the length is not known.
	 */
	public int getContentLength() {
		return request.getContentLength();
	}

	/**
	 * Under the servlet API only one of getInputStream and getReader may be used on a request;
	 * calling the other afterwards throws IllegalStateException.
	 */
	public InputStream getInputStream() throws IOException {
		return request.getInputStream();
	}

	public Map getParameterMap() {
		return request.getParameterMap();
	}

	public String getQueryString() {
		return request.getQueryString();
	}

	public String getServerName() {
		return serverName != null ? serverName : request.getServerName();
	}

	public int getServerPort() {
		return request.getServerPort();
	}

	public String getPathInfo() {
		return request.getPathInfo();
	}

	public String getRemoteAddr() {
		return request.getRemoteAddr();
	}

	public String getRemoteHost() {
		return request.getRemoteHost();
	}

	public boolean isSecure() {
		return secure != null ? secure.booleanValue() : request.isSecure();
	}

	public String getProtocol() {
		return request.getProtocol();
	}

	public String getScheme() {
		return scheme != null ? scheme : request.getScheme();
	}

	/**
	 * To take effect this must be called before the body or parameters are read.
	 */
	public void setCharacterEncoding(String encoding) throws UnsupportedEncodingException {
		request.setCharacterEncoding(encoding);
	}

	/**
	 * Collections.list copies the servlet's Enumeration into a list, so the iterator walks a copy
	 * of the header values; the same holds for getHeaderNames.
	 */
	public Iterator getHeaders(String headerName) {
		return Collections.list(request.getHeaders(headerName)).iterator();
	}

	public Iterator getHeaderNames() {
		return Collections.list(request.getHeaderNames()).iterator();
	}

	public String getHeader(String headerName) {
		return request.getHeader(headerName);
	}

	public BufferedReader getReader() throws IOException {
		return request.getReader();
	}

	public void setSecure(boolean secure) {
		this.secure = Boolean.valueOf(secure);
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public Object getAttribute(String attributeName) {
		return request.getAttribute(attributeName);
	}
}
