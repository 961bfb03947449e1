/*
 * Pooled commons-httpclient connection manager whose parameters come from HTTPClientConfiguration,
 * with a slot for an HTTPS Protocol. The configuration constructor copies stale checking, socket
 * and connection timeouts, TCP no-delay, and the per-host and total connection limits.
 * ConnectionManagerUtils sets the protocol only when one was built.
 */
package com.tibco.bw.sharedresource.http.client.primitive.pcm;

import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;

import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.protocol.Protocol;

public class BwMultiThreadedConnectionManager extends
		 MultiThreadedHttpConnectionManager {

	private Protocol httpsProtocol;

	public BwMultiThreadedConnectionManager( ) {
		super();
	}

	public BwMultiThreadedConnectionManager(HTTPClientConfiguration configuration) {
		getParams().setStaleCheckingEnabled(configuration.isStaleCheck());
		getParams().setSoTimeout(configuration.getSoTimeout());
		// The long timeout is narrowed to int by the cast, so values above Integer.MAX_VALUE wrap.
		getParams().setConnectionTimeout((int)configuration.getConnectionTimeout());
		getParams().setTcpNoDelay(configuration.isTcpNoDelay());
		getParams().setStaleCheckingEnabled(configuration.isStaleCheck());
		getParams().setDefaultMaxConnectionsPerHost(configuration.getMaxTotalConnectionsPerHost());
		getParams().setMaxTotalConnections(configuration.getMaxTotalConnections());
	}

	public Protocol getHttpsProtocol() {
		return httpsProtocol;
	}

	public void setHttpsProtocol(Protocol httpsProtocol) {
		this.httpsProtocol = httpsProtocol;
	}

}
