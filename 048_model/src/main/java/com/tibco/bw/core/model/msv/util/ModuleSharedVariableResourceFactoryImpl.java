/*
 * Builds XML resources for the module shared variable model, each preset with the same load and
 * save defaults. createResource makes a ModuleSharedVariableResourceImpl for the given URI and
 * fills that instance's default option maps before returning it.
 */
package com.tibco.bw.core.model.msv.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.ElementHandlerImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource Factory</b> associated with the
 * package. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.core.model.msv.util.ModuleSharedVariableResourceImpl
 */
public class ModuleSharedVariableResourceFactoryImpl extends ResourceFactoryImpl {
	/**
	 * Creates an instance of the resource factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 */
	public ModuleSharedVariableResourceFactoryImpl() {
		super();
	}

	/**
	 * Creates an instance of the resource. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	@Override
	public Resource createResource(URI uri) {
		// Held as XMLResource so its default option maps are reachable; both maps belong to this
		// new instance, so nothing set here touches other resources.
		XMLResource result = new ModuleSharedVariableResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8");
		// Extended metadata is enabled for saving here and for loading on the next line, so names
		// are mapped the same way in both directions.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		// Encoded attribute style is set for load and save alike, keeping references read back in
		// the form they were written.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_ELEMENT_HANDLER, new ElementHandlerImpl(false));
		// Unknown features and any-type namespace declarations are recorded on load rather than
		// dropped.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_ANY_TYPE_NAMESPACE_DECLARATIONS, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_ENCODING, "UTF-8");
		result.getDefaultLoadOptions().put(XMLResource.OPTION_SAVE_ONLY_IF_CHANGED, XMLResource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		return result;
	}

} // ModuleSharedVariableResourceFactoryImpl
