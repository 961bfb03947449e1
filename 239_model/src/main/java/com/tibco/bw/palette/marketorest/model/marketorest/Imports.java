package com.tibco.bw.palette.marketorest.model.marketorest;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Imports</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * </ul>
 *
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getImports()
 * @model
 * @generated
 */
public interface Imports extends MarketoAbstractModel {
} // Imports
