/*
 * Lifecycle fault thrown by the ADB plugin factory, carrying a localized message and, when there
 * is one, the underlying cause.
 */
package com.tibco.bw.sharedresource.adbplugin.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class ADBPluginSRException extends SharedResourceLifeCycleFault {

	public ADBPluginSRException(LocalizedMessage message, Throwable cause) {
		super(message, cause);
	}

	public ADBPluginSRException(LocalizedMessage message) {
		super(message);
	}

	private static final long serialVersionUID = 1L;

}
