package com.tibco.bw.sharedresource.trinity.securityprovider.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.util.SecurityProviderResourceFactoryImpl
 * @generated
 */
public class SecurityProviderResourceImpl extends XMIResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public SecurityProviderResourceImpl(URI uri) {
		super(uri);
	}

} // SecurityProviderResourceImpl
