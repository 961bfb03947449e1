package com.tibco.bw.sharedresource.googlecs.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * This class extends from SharedResourceLifeCycleFault class Which Represents
 * Googlecs Shared Resource Exception
 * 
 */
public class GooglecsSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1689453220930828056L;

	/**
	 * Both constructors hand the localized message to SharedResourceLifeCycleFault; the
	 * two-argument form also keeps the cause.
	 */
	public GooglecsSRException(final LocalizedMessage message) {
		super(message);
	}

	public GooglecsSRException(final LocalizedMessage message, Throwable e) {
		super(message, e);
	}
}
