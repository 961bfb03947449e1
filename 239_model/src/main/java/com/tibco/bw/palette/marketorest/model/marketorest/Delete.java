package com.tibco.bw.palette.marketorest.model.marketorest;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Delete</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * </ul>
 *
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getDelete()
 * @model
 * @generated
 */
public interface Delete extends MarketoAbstractModel, CommonField {
} // Delete
