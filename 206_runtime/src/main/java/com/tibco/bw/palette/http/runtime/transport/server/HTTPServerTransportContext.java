/*
 * Bundles one server-side HTTP request, its response and a caller-supplied field map as a
 * TransportContext, taking URI, host, port and security subject from the request. The URI is built
 * on first use and then cached. The entity store, close-connection flag and service-resource flag
 * are plain values set by callers.
 */
package com.tibco.bw.palette.http.runtime.transport.server;

import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.TransportEntityStore;

import io.opentracing.SpanContext;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * The HTTPServerTransportContext wraps an HTTPRequest and its HTTPResponse
 */
public class HTTPServerTransportContext implements TransportContext {
	private static final String HTTPS = "https";

	private TransportEntityStore entityStore;

	/**
	 * Set through setShouldCloseConnection; being protected, subclasses may also read or change it
	 * directly.
	 */
	protected boolean shouldCloseConnection;

	/** The HTTPRequest */
	private final HTTPRequest m_request;

	/** The HTTPResponse */
	private final HTTPResponse m_response;

	/** The transport driver */
	private TransportDriver m_driver;

	private final Map m_fieldMap;

	/**
	 * Cached by getURI, so it is built once from the request and never rebuilt.
	 */
	private URI transportUri;

	private boolean isServiceResource;

	/**
	 * Constructs an HTTPServerTransportContext
	 * 
	 * @param httpRequest
	 *            The HTTPRequest
	 * @param httpResponse
	 *            The HTTPResponse
	 * @param fieldMap
	 *            The field map
	 */
	public HTTPServerTransportContext(final HTTPRequest httpRequest, HTTPResponse httpResponse, final Map fieldMap) {
		m_request = httpRequest;
		m_response = httpResponse;
		m_fieldMap = fieldMap;
	}

	public URI getURI() {
		if (transportUri == null) {
			transportUri = buildURI();
		}
		return transportUri;
	}

	@Override
	public Map getFieldMap() {
		return m_fieldMap;
	}

	public TransportDriver getDriver() {
		return m_driver;
	}

	private URI buildURI() {
		URI url = null;

		try {
			boolean isHttps = m_request.isSecure();
			// The scheme alone decides the prefix: https only when it equals "https" exactly,
			// otherwise http.
			isHttps = HTTPS.equals(m_request.getScheme());
			String protocol = "http://";
			if (isHttps) {
				protocol = "https://";
			}

			url = new URI(protocol + m_request.getServerName() + ":" +
					m_request.getServerPort() + m_request.getRequestURI());
		} catch (URISyntaxException e) {

			// A syntax error in the assembled text surfaces as an unchecked RuntimeException
			// carrying the cause's text.
			throw new RuntimeException("Malformed URL -- should not" + "\thappen" + e);
		}

		return url;
	}

	/**
	 * Gets the server/host name
	 */
	public String getServerHost() {
		return m_request.getServerName();
	}

	/**
	 * Gets the port
	 */
	public int getServerPort() {
		return m_request.getServerPort();
	}

	/**
	 * @return the shouldCloseConnection
	 */
	public boolean isShouldCloseConnection() {
		return this.shouldCloseConnection;
	}

	/**
	 * @param shouldCloseConnection
	 *            the shouldCloseConnection to set
	 */
	public void setShouldCloseConnection(boolean shouldCloseConnection) {
		this.shouldCloseConnection = shouldCloseConnection;
	}

	public void setServiceResourceEndpoint(boolean value) {
		isServiceResource = value;
	}

	public boolean isServiceResource() {
		return isServiceResource;
	}

	public HTTPRequest getRequestMessage() {
		return m_request;
	}

	public HTTPResponse getResponseMessage() {
		return m_response;
	}

	public TransportEntityStore getEntityStore() {
		return this.entityStore;
	}

	public void setEntityStore(TransportEntityStore store) {
		this.entityStore = store;
	}

	@Override
	public void setSubject(Subject subject) {
	}

	@Override
	public Subject getSubject() {
		// The subject is whatever the request holds under "securityContext", cast to Subject;
		// without a request it is null.
		return m_request != null ? (Subject) m_request.getAttribute("securityContext") : null;
	}

	public SpanContext getM_parentActivitySpan() {
		throw new RuntimeException("Not Supported For Http Server");
	}
}
