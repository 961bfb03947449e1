package com.tibco.bw.java.model.jaxb.annox.annoxsca;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Context</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getContext()
 * @generated
 */
public interface Context extends EObject
{
} // Context
