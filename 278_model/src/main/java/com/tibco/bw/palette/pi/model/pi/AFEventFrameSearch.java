package com.tibco.bw.palette.pi.model.pi;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>AF Event Frame Search</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch#getServerConnection <em>Server Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch#getShemaClass <em>Shema Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch#getSearchMode <em>Search Mode</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface AFEventFrameSearch extends EObject {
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
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch#getServerConnection <em>Server Connection</em>}' attribute.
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
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch#getOperation <em>Operation</em>}' attribute.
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
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch#getShemaClass <em>Shema Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Shema Class</em>' attribute.
	 * @see #getShemaClass()
	 * @generated
	 */
	void setShemaClass(String value);

	/**
	 * Returns the value of the '<em><b>Search Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Search Mode</em>' attribute.
	 * @see #setSearchMode(String)
	 * @generated
	 */
	String getSearchMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch#getSearchMode <em>Search Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Search Mode</em>' attribute.
	 * @see #getSearchMode()
	 * @generated
	 */
	void setSearchMode(String value);

} // AFEventFrameSearch
