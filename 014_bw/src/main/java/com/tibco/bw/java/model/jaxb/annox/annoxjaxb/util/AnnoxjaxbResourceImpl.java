package com.tibco.bw.java.model.jaxb.annox.annoxjaxb.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The <b>Resource </b> associated with the package.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.util.AnnoxjaxbResourceFactoryImpl
 */
public class AnnoxjaxbResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * @param uri the URI of the new resource.
	 */
	public AnnoxjaxbResourceImpl(URI uri) {
		// Plain XML resource. The load and save option defaults come only from
		// AnnoxjaxbResourceFactoryImpl.
		super(uri);
	}

} //AnnoxjaxbResourceImpl
