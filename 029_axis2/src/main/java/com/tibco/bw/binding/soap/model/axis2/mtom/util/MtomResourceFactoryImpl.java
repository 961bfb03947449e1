/*
 * Creates MTOM model resources as MtomResourceImpl instances with XML load and save defaults
 * already set, so callers get them without passing options.
 */
package com.tibco.bw.binding.soap.model.axis2.mtom.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class MtomResourceFactoryImpl extends ResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		XMLResource result = new MtomResourceImpl(uri);

		// Extended metadata is turned on for both saving and loading, so element and attribute
		// names follow the package's XML annotations in both directions.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, true);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, true);
		result.getDefaultSaveOptions().put("SCHEMA_LOCATION", true);
		result.getDefaultLoadOptions().put("USE_ENCODED_ATTRIBUTE_STYLE", true);
		result.getDefaultSaveOptions().put("USE_ENCODED_ATTRIBUTE_STYLE", true);
		result.getDefaultLoadOptions().put("USE_LEXICAL_HANDLER", true);
		return result;
	}

}
