package com.tibco.bw.odata.model;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Primitive Type</b></em>'.
 * <!-- end-user-doc -->
 */
public interface PrimitiveType extends Type {

} // PrimitiveType
