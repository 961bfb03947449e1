package com.tibco.bw.palette.sfbulk.rest.schema;

import com.tibco.bw.sharedresource.salesforce.design.axis.SalesforceSession;

/**
 * A session on the bulk API: the base URL of its calls ({@code https://INSTANCE/services/async/VERSION})
 * and the session id that they carry.
 */
public class SalesforceBulkAPISession {

	private String baseUrl;
	private String sessionId;

	public SalesforceBulkAPISession() {
	}

	/** The bulk API's session of a SOAP login: its server URL's instance and API version, and its session id. */
	public SalesforceBulkAPISession(SalesforceSession session) {
		String[] tokens = session.getServerUrl().split("/");
		this.baseUrl = new StringBuilder("https://").append(tokens[2]).append("/services/async/").append(tokens[6]).toString();
		this.sessionId = session.getSessionId();
	}

	/** The bulk API's session of the design-time (Axis 1) SOAP login, as of the other. */
	public SalesforceBulkAPISession(com.tibco.bw.palette.sfbulk.soap.SalesforceSession session) {
		String[] tokens = session.getServerUrl().split("/");
		this.baseUrl = new StringBuilder("https://").append(tokens[2]).append("/services/async/").append(tokens[6]).toString();
		this.sessionId = session.getSessionId();
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
