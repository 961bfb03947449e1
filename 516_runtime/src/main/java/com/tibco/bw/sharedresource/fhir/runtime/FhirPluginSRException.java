package com.tibco.bw.sharedresource.fhir.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Lifecycle fault raised by this plug-in's shared resource factory. The two-argument form keeps
 * the original exception as the cause.
 */
public class FhirPluginSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 3963836106431290806L;

	/**
	 * FhirPluginSRException
	 * 
	 * @param message
	 *            The localized message
	 * @param e
	 *            The Throwable instance
	 */
	public FhirPluginSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	/**
	 * FhirPluginSRException
	 * 
	 * @param message
	 *            The localized message
	 */
	public FhirPluginSRException(LocalizedMessage message) {
		super(message);
	}
}
