package com.tibco.bw.binding.rest.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> XML resource holding REST binding model content.
 * <!-- end-user-doc -->
 * 
 */
public class RestResourceImpl extends XMLResourceImpl {

	/**
	 * Creates an instance of the resource. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param uri
	 *            the URI of the new resource.
	 * @generated
	 */
	public RestResourceImpl(URI uri) {
		super(uri);
	}

}
