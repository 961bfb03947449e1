package com.tibco.bw.palette.fhir.model.fhir;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>CRUD</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.fhir.model.fhir.CRUD#getFhirCrudOperation <em>Fhir Crud Operation</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage#getCRUD()
 * @model
 * @generated
 */
public interface CRUD extends Fhir {
	/**
	 * Returns the value of the '<em><b>Fhir Crud Operation</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.palette.fhir.model.fhir.CRUDOperation}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Fhir Crud Operation</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Fhir Crud Operation</em>' attribute.
	 * @see com.tibco.bw.palette.fhir.model.fhir.CRUDOperation
	 * @see #setFhirCrudOperation(CRUDOperation)
	 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage#getCRUD_FhirCrudOperation()
	 * @model
	 * @generated
	 */
	CRUDOperation getFhirCrudOperation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.fhir.model.fhir.CRUD#getFhirCrudOperation <em>Fhir Crud Operation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Fhir Crud Operation</em>' attribute.
	 * @see com.tibco.bw.palette.fhir.model.fhir.CRUDOperation
	 * @see #getFhirCrudOperation()
	 * @generated
	 */
	void setFhirCrudOperation(CRUDOperation value);

} // CRUD
