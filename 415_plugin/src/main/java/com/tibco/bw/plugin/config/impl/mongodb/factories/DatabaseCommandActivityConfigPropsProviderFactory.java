/*
 * Serves the bw.MongoDBCommand activity type: getNewProvider builds a new
 * DatabaseCommandActivityConfigPropsProvider around the descriptor it receives, and
 * getFactoryProviderType returns that type string so callers can tell which activities the factory
 * handles.
 */
package com.tibco.bw.plugin.config.impl.mongodb.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.mongodb.DatabaseCommandActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class DatabaseCommandActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory 
{

	private final String PROVIDER_TYPE = "bw.MongoDBCommand";

	/**
	 * Nothing is cached, so each call yields a separate provider bound to exactly the descriptor
	 * passed in.
	 */
	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor) 
	{
		return new DatabaseCommandActivityConfigPropsProvider(descriptor);
	}

	public String getFactoryProviderType() {

		return PROVIDER_TYPE;
	}
}
