package com.tibco.bw.palette.pi.model.pi;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Tag Values</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.TagValues#getServerConnection
 * <em>Server Connection</em>}</li>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.TagValues#getOperation <em>Operation</em>}</li>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.TagValues#getShemaClass <em>Shema Class</em>}</li>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.TagValues#getValueType <em>Value Type</em>}</li>
 * </ul>
 * 
 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagValues()
 * @generated
 */
public interface TagValues extends EObject {
	/**
	 * Returns the value of the '<em><b>Server Connection</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Server Connection</em>' attribute.
	 * @see #setServerConnection(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagValues_ServerConnection()
	 * @generated
	 */
	String getServerConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagValues#getServerConnection
	 * <em>Server Connection</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Server Connection</em>' attribute.
	 * @see #getServerConnection()
	 * @generated
	 */
	void setServerConnection(String value);

	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Operation</em>' attribute.
	 * @see #setOperation(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagValues_Operation()
	 * @generated
	 */
	String getOperation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagValues#getOperation <em>Operation</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Operation</em>' attribute.
	 * @see #getOperation()
	 * @generated
	 */
	void setOperation(String value);

	/**
	 * Returns the value of the '<em><b>Shema Class</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Shema Class</em>' attribute.
	 * @see #setShemaClass(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagValues_ShemaClass()
	 * @generated
	 */
	String getShemaClass();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagValues#getShemaClass <em>Shema Class</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Shema Class</em>' attribute.
	 * @see #getShemaClass()
	 * @generated
	 */
	void setShemaClass(String value);

	/**
	 * Returns the value of the '<em><b>Value Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Value Type</em>' attribute.
	 * @see #setValueType(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagValues_ValueType()
	 * @generated
	 */
	String getValueType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagValues#getValueType <em>Value Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Value Type</em>' attribute.
	 * @see #getValueType()
	 * @generated
	 */
	void setValueType(String value);

} // TagValues
