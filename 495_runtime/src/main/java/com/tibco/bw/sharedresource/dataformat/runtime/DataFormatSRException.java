/*
 * Lifecycle fault carrying a localized message and an optional cause; the factory's create throws
 * it when building the resource fails.
 */
package com.tibco.bw.sharedresource.dataformat.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class DataFormatSRException extends SharedResourceLifeCycleFault {
	public DataFormatSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public DataFormatSRException(LocalizedMessage message) {
		super(message);
	}
}
