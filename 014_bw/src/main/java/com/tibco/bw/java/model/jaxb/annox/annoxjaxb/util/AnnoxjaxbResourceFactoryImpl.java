/*
 * Creates the package's XML resources with load and save options preset, so callers need not pass
 * them on each call.
 */
package com.tibco.bw.java.model.jaxb.annox.annoxjaxb.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * The <b>Resource Factory</b> associated with the package.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.util.AnnoxjaxbResourceImpl
 */
public class AnnoxjaxbResourceFactoryImpl extends ResourceFactoryImpl {
	/**
	 * Creates an instance of the resource factory.
	 */
	public AnnoxjaxbResourceFactoryImpl() {
		super();
	}

	/**
	 * Creates an instance of the resource.
	 */
	public Resource createResource(URI uri) {
		// The casts hold because AnnoxjaxbResourceImpl extends XMLResourceImpl; entries put into
		// the default option maps are used by later load and save calls: extended metadata both
		// ways, schema location on save, encoded attribute style both ways, and the lexical
		// handler on load.
		Resource result = new AnnoxjaxbResourceImpl(uri);
        ((XMLResource)result).getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, true);
        ((XMLResource)result).getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, true);
        ((XMLResource)result).getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, true);

        ((XMLResource)result).getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, true);
        ((XMLResource)result).getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, true);
        ((XMLResource)result).getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, true);


		return result;
	}

} //AnnoxjaxbResourceFactoryImpl
