/*
 * The lifecycle fault the factory throws when building the resource fails. It carries a localized
 * message and can carry the underlying cause.
 */
package com.tibco.bw.sharedresource.as400.runtime.exception;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class AS400PluginSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 326344889482559955L;

	public AS400PluginSRException(LocalizedMessage message, Throwable e) {
		super(message,e);
		
	}
	
	public AS400PluginSRException(LocalizedMessage message) {
		super(message);

	}

}
