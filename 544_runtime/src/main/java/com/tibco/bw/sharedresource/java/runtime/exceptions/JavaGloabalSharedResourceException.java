/*
 * Raises a localized message, with or without an underlying cause, as a
 * SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.java.runtime.exceptions;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JavaGloabalSharedResourceException extends
		SharedResourceLifeCycleFault {

	/**
	 * Both constructors only forward to the superclass and add no state.
	 */
	public JavaGloabalSharedResourceException(final LocalizedMessage message,
			final Throwable cause) {
		super(message, cause);
	}

	public JavaGloabalSharedResourceException(final LocalizedMessage message) {
		super(message);
	}

}
