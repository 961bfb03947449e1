package com.tibco.bw.palette.fhir.model.fhir;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Fhir</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.fhir.model.fhir.Fhir#getSharedResource <em>Shared Resource</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fhir.model.fhir.Fhir#getSelectResource <em>Select Resource</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage#getFhir()
 * @model
 * @generated
 */
public interface Fhir extends EObject {
	/**
	 * Returns the value of the '<em><b>Shared Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Shared Resource</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Shared Resource</em>' attribute.
	 * @see #setSharedResource(String)
	 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage#getFhir_SharedResource()
	 * @model required="true"
	 * @generated
	 */
	String getSharedResource();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.fhir.model.fhir.Fhir#getSharedResource <em>Shared Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Shared Resource</em>' attribute.
	 * @see #getSharedResource()
	 * @generated
	 */
	void setSharedResource(String value);

	/**
	 * Returns the value of the '<em><b>Select Resource</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.palette.fhir.model.fhir.SelectResource}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Select Resource</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Select Resource</em>' attribute.
	 * @see com.tibco.bw.palette.fhir.model.fhir.SelectResource
	 * @see #setSelectResource(SelectResource)
	 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage#getFhir_SelectResource()
	 * @model
	 * @generated
	 */
	SelectResource getSelectResource();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.fhir.model.fhir.Fhir#getSelectResource <em>Select Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Select Resource</em>' attribute.
	 * @see com.tibco.bw.palette.fhir.model.fhir.SelectResource
	 * @see #getSelectResource()
	 * @generated
	 */
	void setSelectResource(SelectResource value);

} // Fhir
