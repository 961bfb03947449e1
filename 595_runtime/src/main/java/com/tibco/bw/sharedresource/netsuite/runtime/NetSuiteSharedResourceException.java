/*
 * Life-cycle fault that carries a localized message and, optionally, the underlying cause; the
 * factory throws the two-argument form when building the connection resource fails.
 */
package com.tibco.bw.sharedresource.netsuite.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 *SharedResourceLifeCycleFault specific to resource life cycle events for {@code SharedResource} implementation.
 *
 */
public class NetSuiteSharedResourceException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 326344889482559955L;

	public NetSuiteSharedResourceException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public NetSuiteSharedResourceException(LocalizedMessage message) {
		super(message);
	}
}
