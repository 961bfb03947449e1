/*
 * Core exception for failures while stopping a service binding, carrying a localized message and
 * its cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.neo.localized.LocalizedMessage;

public class BWServiceBindingStopException extends BWCoreException {

	private static final long serialVersionUID = -1310466455379512472L;

	public BWServiceBindingStopException(LocalizedMessage locMsg, Throwable exp) {
		super(locMsg, exp);
	}

	
}
