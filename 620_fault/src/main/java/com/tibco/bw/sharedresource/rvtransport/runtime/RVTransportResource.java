package com.tibco.bw.sharedresource.rvtransport.runtime;

import com.tibco.bw.sharedresource.rvtransport.runtime.fault.TransportException;
import com.tibco.tibrv.Tibrv;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvRvdTransport;
import com.tibco.tibrv.TibrvTransport;

/**
 * The RV transport shared resource at run time: the transport on its service, network and daemon
 * that the activities and event sources that name it send and listen on, created on first use.
 */
public class RVTransportResource {

	private final String service;
	private final String network;
	private final String daemon;
	private TibrvTransport transport;

	public RVTransportResource(String service, String network, String daemon) {
		this.service = service;
		this.network = network;
		this.daemon = daemon;
	}

	public synchronized TibrvTransport getRVResourceInstance() throws TransportException {
		if (transport == null) {
			try {
				Tibrv.open();
				transport = new TibrvRvdTransport(service, network, daemon);
			} catch (TibrvException e) {
				throw new TransportException(e.getMessage(), e);
			}
		}
		return transport;
	}
}
