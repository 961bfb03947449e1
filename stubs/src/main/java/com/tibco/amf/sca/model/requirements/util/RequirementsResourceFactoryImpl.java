// Stand-in for the SCA requirements model of the platform (com.tibco.amf.sca.model.requirements): makes the resources
// of requirements files, read and written by extended metadata.
package com.tibco.amf.sca.model.requirements.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class RequirementsResourceFactoryImpl extends XMLResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		XMLResource resource = (XMLResource) super.createResource(uri);
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		return resource;
	}
}
