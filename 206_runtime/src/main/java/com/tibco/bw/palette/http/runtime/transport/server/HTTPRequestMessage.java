/*
 * Defines the request data a process sees, generic over the node type N its XML model uses. It
 * holds the request line parts, the body as text or bytes with an optional file name, headers,
 * query parameters, and server name and port. Factory methods create N nodes for headers, dynamic
 * headers and context, and the setter methods fill those nodes. Attachments are loaded with a file
 * policy reader and can fail with IOException.
 */
package com.tibco.bw.palette.http.runtime.transport.server;

import com.tibco.bw.palette.http.runtime.config.BwHttpReceiverConfiguration;
import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;

import java.io.IOException;
import java.util.Iterator;

public abstract interface HTTPRequestMessage<N> {
	public abstract String getMethod();

	public abstract void setMethod(String method);

	public abstract String getRequestURI();

	public abstract void setRequestURI(String requestURI);

	public abstract String getHttpVersion();

	public abstract void setHttpVersion(String httpVersion);

	public abstract String getQueryString();

	public abstract void setQueryString(String queryString);

	public abstract String getPostData();

	public abstract void setPostData(String postData);

	public abstract String getFileName();

	public abstract void setFileName(String filename);

	public abstract byte[] getBinaryContent();

	public abstract void setBinaryContent(byte[] binaryContent);

	/**
	 * Nodes from these two factories are what setHeaderValue and setDynamicHeaderValue take as
	 * their headersNode argument.
	 */
	public abstract N createHeadersNode();

	public abstract N createDynamicHeadersNode();

	public abstract Iterator getHeaderNames();

	public abstract String getHeaderValue(String headerName);

	public abstract void setHeaderValue(N headersNode, String headerName,
			String headerValue);

	public abstract void setDynamicHeaderValue(N headersNode,
			String headerName, String headerValue);

	/**
	 * Besides single values by name, the header is also exposed as a single string.
	 */
	public abstract String getHeader();

	public abstract void setHeader(String header);

	public abstract void setProtocol(String protocol);

	public abstract void setPort(String port);

	public abstract void createParameters();

	public abstract String getParameterValue(String parameterName);

	public abstract void setParameterValue(String parameterName,
			String parameterValue);

	public abstract String getServerName();

	public abstract int getServerPort();

	public abstract N getPayload();

	/**
	 * Fills a context node, created by createContextNode, from the server transport context and
	 * the receiver configuration.
	 */
	public abstract void addContext(N contextNode,
			HTTPServerTransportContext transportContext,
			BwHttpReceiverConfiguration bwHttpReceiveConfiguration);

	public abstract N createContextNode();

	/**
	 * The policy reader is passed together with the raw attachment iterator; reading them can fail
	 * with IOException.
	 */
	public abstract void setAttachments(Iterator attachments,
			IFilePolicyReader policyReader) throws IOException;

}
