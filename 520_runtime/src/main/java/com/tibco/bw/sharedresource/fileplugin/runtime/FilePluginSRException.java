/*
 * Wraps a localized message, and optionally its cause, as a shared resource lifecycle fault; the
 * factory throws it when building a resource descriptor fails.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FilePluginSRException extends SharedResourceLifeCycleFault{

	private static final long serialVersionUID = -289032175581182232L;

	public FilePluginSRException(final LocalizedMessage message, final Throwable e) {
		super(message,e);
	}
	public FilePluginSRException(final LocalizedMessage message) {
		super(message);
	}

}
