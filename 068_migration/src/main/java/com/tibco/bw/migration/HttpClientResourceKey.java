package com.tibco.bw.migration;

import java.util.Objects;

/**
 * The key of an HTTP client shared resource that the migration made, in the context's map of them:
 * the host and port it connects to.
 */
public class HttpClientResourceKey {

	private final String host;

	private final String port;

	public HttpClientResourceKey(String host, String port) {
		this.host = host;
		this.port = port;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof HttpClientResourceKey && Objects.equals(host, ((HttpClientResourceKey) other).host)
				&& Objects.equals(port, ((HttpClientResourceKey) other).port);
	}

	@Override
	public int hashCode() {
		return Objects.hash(host, port);
	}
}
