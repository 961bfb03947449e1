package com.tibco.bw.java.model.jaxb.annox.annox.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource </b> associated with the package. <!--
 * end-user-doc -->
 * 
 * @see com.tibco.bw.java.model.jaxb.annox.annox.util.AnnoxResourceFactoryImpl
 * @generated
 */
public class AnnoxResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param uri
	 *            the URI of the new resource.
	 * @generated
	 */
	public AnnoxResourceImpl(URI uri) {
		super(uri);
	}

} //AnnoxResourceImpl
