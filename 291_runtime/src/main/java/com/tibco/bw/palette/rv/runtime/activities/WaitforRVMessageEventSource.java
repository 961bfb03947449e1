/*
 * Ties the wait-for-message model configuration and the transport shared resource, both injected
 * as properties, to the generic RV event source, which reads them back through the two overridden
 * getters.
 */
package com.tibco.bw.palette.rv.runtime.activities;

import com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.rvtransport.runtime.RVTransportResource;

public class WaitforRVMessageEventSource<N> extends RVEventSource<N>{

	@Property
	public WaitforRendezvousMessage waitforRendezvousMessage;
	
	/**
	 * Bound under the property name transport rather than the field name.
	 */
	@Property(name="transport")
	public RVTransportResource rvtransportConfig;

	@Override
	public com.tibco.bw.palette.rv.model.rv.RVEventSource getEventSourceConfig() {
		return waitforRendezvousMessage;
	}

	@Override
	public RVTransportResource getRVTranportConfig() {
		return rvtransportConfig;
	}
}
