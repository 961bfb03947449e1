/*
 * Creates SblSchemaResourceImpl resources and presets their default load and save options, so
 * every resource from this factory reads and writes XML the same way without callers passing
 * options.
 */
package com.tibco.bw.palette.siebel.sblcom.res;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.ElementHandlerImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class SblSchemaResourceFactoryImpl extends XMIResourceFactoryImpl {

public Resource createResource(URI uri) {
		
		XMLResource result = new SblSchemaResourceImpl(uri);
		// Lets the resource report whether it has changed since it was loaded or saved.
		result.setTrackingModification(true);
		
		// Extended metadata maps XML names through the model's schema annotations; it is set for
		// both load and save so the names match both ways.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_ELEMENT_HANDLER, 
				new ElementHandlerImpl(false));
		
		
		// Unknown elements are recorded instead of failing the load, and content loads without a
		// document root wrapper.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_SUPPRESS_DOCUMENT_ROOT, Boolean.TRUE);
		
		return result;
	}

}
