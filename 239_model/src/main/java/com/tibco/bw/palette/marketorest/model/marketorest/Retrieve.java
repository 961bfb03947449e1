package com.tibco.bw.palette.marketorest.model.marketorest;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Retrieve</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * </ul>
 *
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getRetrieve()
 * @model
 * @generated
 */
public interface Retrieve extends MarketoAbstractModel, CommonField {
} // Retrieve
