/*
 * Serves the bw.MongoDBUpdate activity type: getNewProvider builds a new
 * UpdateDocumentActivityConfigPropsProvider around the descriptor it receives, and
 * getFactoryProviderType returns that type string so callers can tell which activities the factory
 * handles.
 */
package com.tibco.bw.plugin.config.impl.mongodb.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.mongodb.UpdateDocumentActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class UpdateDocumentActivityConfigPropsProviderFactory
		implements
			ConfigPropsProviderFactory
{

	private final String	PROVIDER_TYPE	= "bw.MongoDBUpdate";

	/**
	 * Nothing is cached, so each call yields a separate provider bound to exactly the descriptor
	 * passed in.
	 */
	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor)
	{
		return new UpdateDocumentActivityConfigPropsProvider(descriptor);
	}

	public String getFactoryProviderType()
	{
		return PROVIDER_TYPE;
	}
}
