/*
 * Serves the bw.MongoDBInsert activity type: getNewProvider builds a new
 * InsertDocumentActivityConfigPropsProvider around the descriptor it receives, and
 * getFactoryProviderType returns that type string so callers can tell which activities the factory
 * handles.
 */
package com.tibco.bw.plugin.config.impl.mongodb.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.mongodb.InsertDocumentActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class InsertDocumentActivityConfigPropsProviderFactory
		implements
			ConfigPropsProviderFactory
{

	private final String	PROVIDER_TYPE	= "bw.MongoDBInsert";

	/**
	 * Nothing is cached, so each call yields a separate provider bound to exactly the descriptor
	 * passed in.
	 */
	public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor)
	{
		return new InsertDocumentActivityConfigPropsProvider(descriptor);
	}

	public String getFactoryProviderType()
	{
		return PROVIDER_TYPE;
	}
}
