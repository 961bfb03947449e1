package com.tibco.bw.palette.pi.model.pi;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>AF Meta Data Search Rpc</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc#getServerConnection <em>Server Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc#getShemaClass <em>Shema Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc#isIsGetAttributesEnabled <em>Is Get Attributes Enabled</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface AFMetaDataSearchRpc extends EObject {
	/**
	 * Returns the value of the '<em><b>Server Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Server Connection</em>' attribute.
	 * @see #setServerConnection(String)
	 * @generated
	 */
	String getServerConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc#getServerConnection <em>Server Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Server Connection</em>' attribute.
	 * @see #getServerConnection()
	 * @generated
	 */
	void setServerConnection(String value);

	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Operation</em>' attribute.
	 * @see #setOperation(String)
	 * @generated
	 */
	String getOperation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc#getOperation <em>Operation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Operation</em>' attribute.
	 * @see #getOperation()
	 * @generated
	 */
	void setOperation(String value);

	/**
	 * Returns the value of the '<em><b>Shema Class</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Shema Class</em>' attribute.
	 * @see #setShemaClass(String)
	 * @generated
	 */
	String getShemaClass();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc#getShemaClass <em>Shema Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Shema Class</em>' attribute.
	 * @see #getShemaClass()
	 * @generated
	 */
	void setShemaClass(String value);

	/**
	 * Returns the value of the '<em><b>Is Get Attributes Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Get Attributes Enabled</em>' attribute.
	 * @see #setIsGetAttributesEnabled(boolean)
	 * @generated
	 */
	boolean isIsGetAttributesEnabled();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc#isIsGetAttributesEnabled <em>Is Get Attributes Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Get Attributes Enabled</em>' attribute.
	 * @see #isIsGetAttributesEnabled()
	 * @generated
	 */
	void setIsGetAttributesEnabled(boolean value);

} // AFMetaDataSearchRpc
