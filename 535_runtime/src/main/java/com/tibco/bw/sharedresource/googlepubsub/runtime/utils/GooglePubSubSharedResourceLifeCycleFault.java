/*
 * Carries a localized message and its cause. BaseSharedResourceFactory.create and
 * SharedResourceExceptionUtil throw it as their SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.googlepubsub.runtime.utils;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * The Google Pub/Sub connection's lifecycle fault.
 */
public class GooglePubSubSharedResourceLifeCycleFault extends SharedResourceLifeCycleFault {
	private static final long serialVersionUID = 1L;

	public GooglePubSubSharedResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}
}
