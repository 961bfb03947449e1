/*
 * Lifecycle fault for the transport shared resource, carrying a localized message and optionally
 * its cause; both constructors pass their arguments unchanged to the superclass.
 */
package com.tibco.bw.sharedresource.rvtransport.runtime.fault;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class RVTransportSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;

	public RVTransportSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public RVTransportSRException(LocalizedMessage message) {
			super(message);
		}

}
