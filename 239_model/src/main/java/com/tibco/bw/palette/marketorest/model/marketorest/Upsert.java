package com.tibco.bw.palette.marketorest.model.marketorest;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Upsert</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * </ul>
 *
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage#getUpsert()
 * @model
 * @generated
 */
public interface Upsert extends MarketoAbstractModel, CommonField {
} // Upsert
