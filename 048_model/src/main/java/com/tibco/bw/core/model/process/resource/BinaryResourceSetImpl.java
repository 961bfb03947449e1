/*
 * Resource set that creates resources through the registered factory, but swaps a plain XSD
 * resource factory for BinaryXSDResourceFactoryImpl so that schemas get the binary resource type.
 */
package com.tibco.bw.core.model.process.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class BinaryResourceSetImpl extends ResourceSetImpl {
	@Override
	public Resource createResource(URI uri, String contentType) {
		Object object = getResourceFactoryRegistry().getFactory(uri, contentType);
		if(object instanceof XSDResourceFactoryImpl) {
			// An existing binary factory is reused; otherwise a new one is built for each call.
			if(!(object instanceof BinaryXSDResourceFactoryImpl)) {
				object = new BinaryXSDResourceFactoryImpl();
			}
		}
		
		if (object != null) {
			Resource.Factory resourceFactory = ((Resource.Factory)object);
			Resource result = resourceFactory.createResource(uri);
			getResources().add(result);
			return result;
		}
		// Returned when no factory matches the URI or content type; nothing is added in that case.
		return null;
	}
}
