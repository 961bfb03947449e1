package com.tibco.bw.palette.odata.model.odata;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Abstract Object</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getODataConnection <em>OData Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getBackup <em>Backup</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getODataURI <em>OData URI</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getReturnResponseHeaders <em>Return Response Headers</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getODataAbstractObject()
 * @generated
 */
public interface ODataAbstractObject extends EObject {
	/**
	 * Returns the value of the '<em><b>OData Connection</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>OData Connection</em>' attribute.
	 * @see #setODataConnection(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getODataAbstractObject_ODataConnection()
	 * @generated
	 */
	String getODataConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getODataConnection <em>OData Connection</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>OData Connection</em>' attribute.
	 * @see #getODataConnection()
	 * @generated
	 */
	void setODataConnection(String value);

	/**
	 * Returns the value of the '<em><b>Backup</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Backup</em>' attribute.
	 * @see #setBackup(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getODataAbstractObject_Backup()
	 * @generated
	 */
	String getBackup();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getBackup <em>Backup</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Backup</em>' attribute.
	 * @see #getBackup()
	 * @generated
	 */
	void setBackup(String value);

	/**
	 * Returns the value of the '<em><b>OData URI</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>OData URI</em>' attribute.
	 * @see #setODataURI(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getODataAbstractObject_ODataURI()
	 * @generated
	 */
	String getODataURI();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getODataURI <em>OData URI</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>OData URI</em>' attribute.
	 * @see #getODataURI()
	 * @generated
	 */
	void setODataURI(String value);

    /**
     * Returns the value of the '<em><b>Return Response Headers</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @return the value of the '<em>Return Response Headers</em>' attribute.
     * @see #setReturnResponseHeaders(Boolean)
     * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getODataAbstractObject_ReturnResponseHeaders()
     * @generated
     */
	Boolean getReturnResponseHeaders();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.ODataAbstractObject#getReturnResponseHeaders <em>Return Response Headers</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Return Response Headers</em>' attribute.
     * @see #getReturnResponseHeaders()
     * @generated
     */
	void setReturnResponseHeaders(Boolean value);

} // ODataAbstractObject
