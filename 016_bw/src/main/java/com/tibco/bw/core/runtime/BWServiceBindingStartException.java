/*
 * Core exception for failures while starting a service binding, carrying a localized message and
 * its cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.neo.localized.LocalizedMessage;

public class BWServiceBindingStartException extends BWCoreException {

	private static final long serialVersionUID = 7156329469089859286L;

	public BWServiceBindingStartException(LocalizedMessage locMsg, Throwable exp) {
		super(locMsg, exp);
	}

}
