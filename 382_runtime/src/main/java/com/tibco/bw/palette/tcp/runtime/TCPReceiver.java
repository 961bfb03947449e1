/*
 * Supplies TCPEventSource with its configuration: the injected receiver model serves as the event
 * source configuration, and the injected Security resource provides the SSL server settings.
 */
package com.tibco.bw.palette.tcp.runtime;

import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResource;

/**
 * An EventSource for TCP listeners.
 */
public class TCPReceiver<N> extends TCPEventSource<N> {

	@Property(name = "Security")
	public SSLServerResource sharedResourceConfig;

	/**
	 * Receiver model returned by getEventSourceConfig, which carries host, port and DNS-lookup
	 * flag.
	 */
	@Property
	public com.tibco.bw.palette.tcp.model.tcpPalette.TCPReceiver activity;

	@Override
	public com.tibco.bw.palette.tcp.model.tcpPalette.TCPEventSource getEventSourceConfig() {
		return activity;
	}

	@Override
	public SSLServerResource getSSLServerResource() {
		return sharedResourceConfig;
	}

}
