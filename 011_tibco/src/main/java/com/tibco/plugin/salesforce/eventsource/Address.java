package com.tibco.plugin.salesforce.eventsource;

/**
 * Where an outbound-message listener is reached: the scheme, host, port and path of its URL. Its
 * text is the key under which the domain keeps the event source of that address.
 */
public class Address {

	private final boolean ssl;

	private final String host;

	private final int port;

	private final String uri;

	public Address(boolean ssl, String host, int port, String uri) {
		this.ssl = ssl;
		this.host = host;
		this.port = port;
		this.uri = uri;
	}

	@Override
	public String toString() {
		return (ssl ? "https" : "http") + "://" + host + ":" + port + (uri == null || uri.startsWith("/") ? "" : "/")
				+ (uri == null ? "" : uri);
	}
}
