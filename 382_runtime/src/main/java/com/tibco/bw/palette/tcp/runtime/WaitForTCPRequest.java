package com.tibco.bw.palette.tcp.runtime;

import com.tibco.bw.palette.tcp.model.tcpPalette.WaitforTCPRequest;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResource;

/**
 * Event source that waits for TCP requests and feeds TCPEventSource its configuration and the SSL
 * server resource bound to the "Security" property, returning both exactly as they were injected.
 */
public class WaitForTCPRequest<N> extends TCPEventSource<N> {
	@Property
	public WaitforTCPRequest activity;
	@Property(name="Security")
	public SSLServerResource sharedResourceConfig;
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.tcp.runtime.TCPEventSource#getEventSourceConfig()
	 */
	@Override
	public WaitforTCPRequest getEventSourceConfig() {
		return activity;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.tcp.runtime.TCPEventSource#getSSLServerResource()
	 */
	@Override
	public SSLServerResource getSSLServerResource() {
		return sharedResourceConfig;
	}

}
