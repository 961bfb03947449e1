package com.tibco.bw.odata.client;

/**
 * The HTTP proxy through which the client reaches an OData service, with the identity it signs
 * in with, if any.
 */
public class ODataHttpProxy {

	private final String host;

	private final int port;

	private final ODataIdentity indentity;

	public ODataHttpProxy(String host, int port, ODataIdentity indentity) {
		this.host = host;
		this.port = port;
		this.indentity = indentity;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public ODataIdentity getIndentity() {
		return indentity;
	}
}
