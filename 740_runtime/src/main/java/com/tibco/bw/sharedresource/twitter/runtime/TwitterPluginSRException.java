/*
 * Wraps a localized message, with or without a causing Throwable, as a
 * SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.twitter.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class TwitterPluginSRException extends SharedResourceLifeCycleFault {
	/**
	 * A fixed value keeps serialized instances compatible when this class is recompiled.
	 */
	private static final long serialVersionUID = 2636520260592532723L;

	public TwitterPluginSRException(LocalizedMessage msg, Throwable e) {
		super(msg, e);
	}

	public TwitterPluginSRException(LocalizedMessage msg) {
		super(msg);
	}

}
