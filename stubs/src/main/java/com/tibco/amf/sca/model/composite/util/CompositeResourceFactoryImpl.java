// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): makes the resources of
// composite files, read and written by the model's extended metadata (the composite is the document's root element).
package com.tibco.amf.sca.model.composite.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class CompositeResourceFactoryImpl extends XMLResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		XMLResource resource = (XMLResource) super.createResource(uri);
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		return resource;
	}
}
