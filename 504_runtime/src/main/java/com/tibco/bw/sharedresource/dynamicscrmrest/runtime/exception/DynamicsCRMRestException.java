package com.tibco.bw.sharedresource.dynamicscrmrest.runtime.exception;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * A fault of the Dynamics CRM REST shared connection's life cycle.
 */
public class DynamicsCRMRestException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;

	public DynamicsCRMRestException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}
}
