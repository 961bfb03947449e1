/*
 * Lifecycle fault that the OEBS factory raises when building a shared resource fails. It carries a
 * localized message and, in the two-argument form, the underlying cause.
 */
package com.tibco.bw.sharedresource.oebs.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class OebsPaletteSRException extends SharedResourceLifeCycleFault{

	private static final long serialVersionUID = -6033881336449426835L;

	public OebsPaletteSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public OebsPaletteSRException(LocalizedMessage message) {
		super(message);
	}

}
