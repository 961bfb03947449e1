/*
 * Creates a new XMLConfigPropsProvider for each named resource it is given. It passes along the
 * shared resource type name and type metadata that it inherits from the base factory.
 */
package com.tibco.bw.sharedresource.trinity.authn.xml.model;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.SharedResourceConfigPropsProviderFactoryImpl;
import com.tibco.bw.sharedresource.trinity.authn.xml.model.impl.XMLConfigPropsProvider;

public class XMLConfigPropsProviderFactory extends
		SharedResourceConfigPropsProviderFactoryImpl {

	public ConfigPropsProvider getNewProvider(NamedResource resource) {
		return new XMLConfigPropsProvider(getSharedResourceType(), getSharedResourceTypeMeta(), resource);
	}

}
