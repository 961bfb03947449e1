package com.tibco.bw.java.model.jaxb.annox.annoxsca;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Destroy</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getDestroy()
 * @generated
 */
public interface Destroy extends EObject
{
} // Destroy
