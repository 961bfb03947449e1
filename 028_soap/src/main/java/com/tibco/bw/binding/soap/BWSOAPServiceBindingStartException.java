/*
 * Endpoint regulator exception for failures while starting the SOAP service binding. Both
 * constructors forward the localized message, and optionally its cause, to the superclass.
 */
package com.tibco.bw.binding.soap;

import com.tibco.bw.core.runtime.api.ServiceEndpointRegulatorException;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Signals a failure while starting the SOAP service binding.
 * 
 */
public class BWSOAPServiceBindingStartException extends ServiceEndpointRegulatorException {

	/**
	 * A fixed serial version keeps serialized instances compatible.
	 */
	private static final long serialVersionUID = 1L;

	public BWSOAPServiceBindingStartException(LocalizedMessage localizedMsg) {
		super(localizedMsg);
	}

	public BWSOAPServiceBindingStartException(LocalizedMessage localizedMsg, Throwable exp) {
		super(localizedMsg, exp);
	}
}
