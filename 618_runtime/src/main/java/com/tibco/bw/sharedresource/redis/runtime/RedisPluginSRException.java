/*
 * Wraps a localized message, with or without a causing throwable, in a shared-resource life-cycle
 * fault; both constructors only pass their arguments to the superclass.
 */
package com.tibco.bw.sharedresource.redis.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class RedisPluginSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 2636520260592532723L;


	public RedisPluginSRException(LocalizedMessage message, Throwable e) {
	        super(message, e);
	}

	public RedisPluginSRException(LocalizedMessage message) {
		super(message);
	}
}
