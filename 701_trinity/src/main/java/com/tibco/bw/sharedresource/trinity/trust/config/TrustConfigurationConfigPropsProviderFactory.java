/*
 * Builds a trust-configuration property provider for a named resource model, passing the resource
 * type and type metadata held by the inherited factory.
 */
package com.tibco.bw.sharedresource.trinity.trust.config;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.SharedResourceConfigPropsProviderFactoryImpl;
import com.tibco.bw.sharedresource.trinity.trust.config.impl.TrustConfigurationConfigPropsProvider;

public class TrustConfigurationConfigPropsProviderFactory extends
		SharedResourceConfigPropsProviderFactoryImpl {
	public ConfigPropsProvider getNewProvider(NamedResource model) {
		// Each call builds a new provider; nothing is cached, so two calls for the same model give
		// separate instances.
		return new TrustConfigurationConfigPropsProvider(getSharedResourceType(), getSharedResourceTypeMeta(), model);
	}
}
