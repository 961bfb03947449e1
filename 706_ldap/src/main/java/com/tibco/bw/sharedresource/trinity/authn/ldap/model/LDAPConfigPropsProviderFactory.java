/*
 * Factory that creates a new LDAPConfigPropsProvider for each shared resource definition passed to
 * it.
 */
package com.tibco.bw.sharedresource.trinity.authn.ldap.model;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.SharedResourceConfigPropsProviderFactoryImpl;
import com.tibco.bw.sharedresource.trinity.authn.ldap.model.impl.LDAPConfigPropsProvider;

public class LDAPConfigPropsProviderFactory extends SharedResourceConfigPropsProviderFactoryImpl{
	
	@Override
    public ConfigPropsProvider getNewProvider(NamedResource sharedResourceDef) {
        // Passes the factory's inherited resource type and type metadata map to the provider,
        // whose constructor writes a "References" entry into that same map.
        return new LDAPConfigPropsProvider(getSharedResourceType(), getSharedResourceTypeMeta(), sharedResourceDef);
    }

}
