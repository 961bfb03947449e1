package com.tibco.bw.binding.soap.model.axis2.wsrmp.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * <!-- begin-user-doc --> The <b>Resource Factory</b> associated with the
 * package. <!-- end-user-doc -->
 * 
 * 
 */
public class WsrmpResourceFactoryImpl extends ResourceFactoryImpl {
	/**
	 * <!-- begin-user-doc --> The copyright statement.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 */
	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";//$NON-NLS-1$

	/**
	 * Creates an instance of the resource factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * 
	 */
	public WsrmpResourceFactoryImpl() {
		// The constructor adds nothing to ResourceFactoryImpl. All per-resource settings are
		// applied in createResource.
		super();
	}

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the new XML Resource instance.
	 */
	@Override
	public Resource createResource(URI uri) {
		// Extended metadata is enabled for both load and save, so names are mapped through the
		// package metadata the same way in both directions. The schema location is written only on
		// save.
		XMLResource result = new WsrmpResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);

		// Encoded attribute style is set for both directions, so references written on save are
		// read back the same way. The lexical handler is requested only for loading.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, true);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, true);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

}
