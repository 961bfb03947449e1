/*
 * Creates one configuration property provider for each named SSL client resource. It hands each
 * provider the resource type name and the type metadata from the factory base, so the provider can
 * record reference information in that metadata.
 */
package com.tibco.bw.sharedresource.trinity.ssl.client.model.config;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.SharedResourceConfigPropsProviderFactoryImpl;
import com.tibco.bw.sharedresource.trinity.ssl.client.model.config.impl.SSLClientConfigurationConfigPropsProvider;

/**
 * This class creates provider instances for SSLClientConfiguration shared resource instances.
 */
public class SSLClientConfigurationConfigPropsProviderFactory extends SharedResourceConfigPropsProviderFactoryImpl {
    @Override
    public ConfigPropsProvider getNewProvider(NamedResource namedResource) {
        // Each call builds a fresh provider and nothing is cached here, so every provider writes
        // its own "References" entry into the shared metadata map.
        return new SSLClientConfigurationConfigPropsProvider(getSharedResourceType(),
                                                                 getSharedResourceTypeMeta(), namedResource);
    }
}
