/*
 * Carries a localized message, with an optional cause, as the lifecycle fault the MongoDB factory
 * throws when creating the resource fails.
 */
package com.tibco.bw.sharedresource.mongodb.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class MongoDBPluginSRException extends SharedResourceLifeCycleFault{

	private static final long serialVersionUID = 2636520260592532723L;

	public MongoDBPluginSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public MongoDBPluginSRException(LocalizedMessage message) {
		super(message);
	}

}
