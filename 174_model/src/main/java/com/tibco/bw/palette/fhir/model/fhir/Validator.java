package com.tibco.bw.palette.fhir.model.fhir;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Validator</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.fhir.model.fhir.Validator#getValidationType <em>Validation Type</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage#getValidator()
 * @model
 * @generated
 */
public interface Validator extends Fhir {
	/**
	 * Returns the value of the '<em><b>Validation Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.palette.fhir.model.fhir.ValidationType}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Validation Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Validation Type</em>' attribute.
	 * @see com.tibco.bw.palette.fhir.model.fhir.ValidationType
	 * @see #setValidationType(ValidationType)
	 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage#getValidator_ValidationType()
	 * @model
	 * @generated
	 */
	ValidationType getValidationType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.fhir.model.fhir.Validator#getValidationType <em>Validation Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Validation Type</em>' attribute.
	 * @see com.tibco.bw.palette.fhir.model.fhir.ValidationType
	 * @see #getValidationType()
	 * @generated
	 */
	void setValidationType(ValidationType value);

} // Validator
