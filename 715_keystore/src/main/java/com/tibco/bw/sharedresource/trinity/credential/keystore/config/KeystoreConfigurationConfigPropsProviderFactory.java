/*
 * Hooks into the shared resource config-props framework: for each named resource model it returns
 * a new keystore provider, passing along the resource type and type metadata supplied by the base
 * factory.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore.config;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.SharedResourceConfigPropsProviderFactoryImpl;
import com.tibco.bw.sharedresource.trinity.credential.keystore.config.impl.KeystoreConfigurationConfigPropsProvider;

public class KeystoreConfigurationConfigPropsProviderFactory extends SharedResourceConfigPropsProviderFactoryImpl {
	@Override
	@SuppressWarnings("deprecation")
	public ConfigPropsProvider getNewProvider(NamedResource model) {
		return new KeystoreConfigurationConfigPropsProvider(getSharedResourceType(), getSharedResourceTypeMeta(), model);
	}
}
