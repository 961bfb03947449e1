package com.tibco.bw.palette.http.model.http;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Parameter</b></em>'. <!--
 * end-user-doc -->
 * 
 * 
 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPParameter()
 * @model
 * @generated
 */
public interface HTTPParameter extends EObject {
	/**
	 * Returns the value of the '<em><b>Parameter Name</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Parameter Name</em>' attribute isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Parameter Name</em>' attribute.
	 * @see #setParameterName(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPParameter_ParameterName()
	 * @model
	 * @generated
	 */
	String getParameterName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPParameter#getParameterName <em>Parameter Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Parameter Name</em>' attribute.
	 * @see #getParameterName()
	 * @generated
	 */
	void setParameterName(String value);

	/**
	 * Returns the value of the '<em><b>Parameter Data Type</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Parameter Data Type</em>' attribute isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Parameter Data Type</em>' attribute.
	 * @see #setParameterDataType(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPParameter_ParameterDataType()
	 * @model
	 * @generated
	 */
	String getParameterDataType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPParameter#getParameterDataType <em>Parameter Data Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Parameter Data Type</em>' attribute.
	 * @see #getParameterDataType()
	 * @generated
	 */
	void setParameterDataType(String value);

	/**
	 * Returns the value of the '<em><b>Parameter Cardinality</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Parameter Cardinality</em>' attribute isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Parameter Cardinality</em>' attribute.
	 * @see #setParameterCardinality(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPParameter_ParameterCardinality()
	 * @model
	 * @generated
	 */
	String getParameterCardinality();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPParameter#getParameterCardinality <em>Parameter Cardinality</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value the new value of the '<em>Parameter Cardinality</em>' attribute.
	 * @see #getParameterCardinality()
	 * @generated
	 */
	void setParameterCardinality(String value);

} // HTTPParameter
