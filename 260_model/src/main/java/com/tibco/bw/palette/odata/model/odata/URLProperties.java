package com.tibco.bw.palette.odata.model.odata;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>URL Properties</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.URLProperties#getParameterName <em>Parameter Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.URLProperties#getType <em>Type</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getURLProperties()
 * @generated
 */
public interface URLProperties extends EObject {
	/**
	 * Returns the value of the '<em><b>Parameter Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Parameter Name</em>' attribute.
	 * @see #setParameterName(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getURLProperties_ParameterName()
	 * @generated
	 */
	String getParameterName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.URLProperties#getParameterName <em>Parameter Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parameter Name</em>' attribute.
	 * @see #getParameterName()
	 * @generated
	 */
	void setParameterName(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getURLProperties_Type()
	 * @generated
	 */
	String getType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.URLProperties#getType <em>Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 * @generated
	 */
	void setType(String value);

} // URLProperties
