package com.tibco.bw.core.model.internalactivities;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Error Link Handler</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getErrorLinkHandler()
 * @model 
 * @generated
 */
public interface ErrorLinkHandler extends EObject {
} // ErrorLinkHandler
