package com.tibco.bw.sharedresource.smpp.runtime.fault;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * A fault of the SMPP connection's life cycle: it could not be created or started, or no session
 * of its pool could be opened.
 */
public class SmppConnectionLifeCycleFault extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;

	public SmppConnectionLifeCycleFault(LocalizedMessage message) {
		super(message);
	}

	public SmppConnectionLifeCycleFault(LocalizedMessage message, Throwable cause) {
		super(message, cause);
	}
}
