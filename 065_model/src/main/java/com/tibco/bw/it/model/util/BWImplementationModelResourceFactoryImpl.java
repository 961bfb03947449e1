/*
 * Creates XML resources for the model and sets the same default load and save options on each new
 * resource. Callers that pass their own options can still override these defaults.
 */
package com.tibco.bw.it.model.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class BWImplementationModelResourceFactoryImpl extends ResourceFactoryImpl {
	
	@Override
	public Resource createResource(URI uri) {
		XMLResource result = new BWImplementationModelResourceImpl(uri);
		// Extended metadata lets loading and saving follow the package's XML naming annotations
		// rather than raw feature names.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, true);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, true);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, true);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, true);
		// Encoded attribute style is set for both save and load, so references are read in the
		// same form they are written.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, true);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, true);
		return result;
	}
}
