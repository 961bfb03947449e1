package com.tibco.bw.palette.fhir.model.fhir;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Search</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage#getSearch()
 * @model
 * @generated
 */
public interface Search extends Fhir {
} // Search
