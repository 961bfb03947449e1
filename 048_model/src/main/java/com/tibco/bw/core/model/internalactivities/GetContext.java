package com.tibco.bw.core.model.internalactivities;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Get Context</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getGetContext()
 * @model 
 * @generated
 */
public interface GetContext extends ContextBase {
} // GetContext
