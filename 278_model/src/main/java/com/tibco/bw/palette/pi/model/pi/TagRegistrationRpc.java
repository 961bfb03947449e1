package com.tibco.bw.palette.pi.model.pi;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Tag Registration Rpc</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.TagRegistrationRpc#getServerConnection
 * <em>Server Connection</em>}</li>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.TagRegistrationRpc#getOperation <em>Operation</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.TagRegistrationRpc#getShemaClass
 * <em>Shema Class</em>}</li>
 * </ul>
 * 
 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagRegistrationRpc()
 * @generated
 */
public interface TagRegistrationRpc extends EObject {
	/**
	 * Returns the value of the '<em><b>Server Connection</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Server Connection</em>' attribute.
	 * @see #setServerConnection(String)
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagRegistrationRpc_ServerConnection()
	 * @generated
	 */
	String getServerConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagRegistrationRpc#getServerConnection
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
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagRegistrationRpc_Operation()
	 * @generated
	 */
	String getOperation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagRegistrationRpc#getOperation <em>Operation</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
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
	 * @see com.tibco.bw.palette.pi.model.pi.PiPackage#getTagRegistrationRpc_ShemaClass()
	 * @generated
	 */
	String getShemaClass();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.TagRegistrationRpc#getShemaClass <em>Shema Class</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Shema Class</em>' attribute.
	 * @see #getShemaClass()
	 * @generated
	 */
	void setShemaClass(String value);

} // TagRegistrationRpc
