package com.tibco.bw.core.model.internalactivities;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>End</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getEnd()
 * @model 
 * @generated
 */
public interface End extends EObject {
} // End
