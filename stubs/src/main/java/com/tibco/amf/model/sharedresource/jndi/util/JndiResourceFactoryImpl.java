// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi.util;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/** Makes the resources of shared-resource files, registered by their extension. */
public class JndiResourceFactoryImpl extends ResourceFactoryImpl {
	public JndiResourceFactoryImpl() {
		super();
	}

	@Override
	public Resource createResource(URI uri) {
		JndiPackage.eINSTANCE.eClass();
		return new JndiResourceImpl(uri);
	}
}
