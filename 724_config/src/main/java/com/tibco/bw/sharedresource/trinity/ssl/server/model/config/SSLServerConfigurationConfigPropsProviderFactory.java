/*
 * Builds SSL server configuration props providers. Each one gets the factory's shared resource
 * type and type metadata, along with the named resource it serves.
 */
package com.tibco.bw.sharedresource.trinity.ssl.server.model.config;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.SharedResourceConfigPropsProviderFactoryImpl;
import com.tibco.bw.sharedresource.trinity.ssl.server.model.config.impl.SSLServerConfigurationConfigPropsProvider;

public class SSLServerConfigurationConfigPropsProviderFactory extends
		SharedResourceConfigPropsProviderFactoryImpl {

	/**
	 * A new provider is created on every call; nothing is cached here.
	 */
	@Override
	public ConfigPropsProvider getNewProvider(NamedResource namedResource) {
		
		return new SSLServerConfigurationConfigPropsProvider(this.getSharedResourceType(), 
				this.getSharedResourceTypeMeta(), namedResource);
	}

}
