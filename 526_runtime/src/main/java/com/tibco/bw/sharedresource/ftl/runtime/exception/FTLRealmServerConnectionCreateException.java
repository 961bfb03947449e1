/*
 * Lifecycle fault that the factory's create throws when building a realm server connection fails,
 * holding a localized message and optionally the underlying throwable.
 */
package com.tibco.bw.sharedresource.ftl.runtime.exception;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * exception class for FTL server  create exception
 */
public class FTLRealmServerConnectionCreateException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 620L;

	public FTLRealmServerConnectionCreateException(LocalizedMessage message,
			Throwable e) {
		super(message, e);
	}

	public FTLRealmServerConnectionCreateException(LocalizedMessage message) {
		super(message);
	}

}
