package com.tibco.bw.binding.soap.model.axis2.wsrmp.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource</b> associated with the package. <!--
 * end-user-doc -->
 * 
 * 
 */
public class WsrmpResourceImpl extends XMLResourceImpl {
	/**
	 * <!-- begin-user-doc --> The copyright statement.
	 * <!-- end-user-doc -->
	 * 
	 * 
	 */
	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";//$NON-NLS-1$

	/**
	 * Creates an instance of the resource. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 * @param uri
	 *            the URI of the new resource.
	 */
	public WsrmpResourceImpl(URI uri) {
		// Load and save defaults come only from WsrmpResourceFactoryImpl.createResource. An
		// instance built directly with this constructor gets none of those options.
		super(uri);
	}

}
