package com.tibco.bw.palette.ldap.cloud.model.Azure;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>CRUD</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getCloudConnection <em>Cloud Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getSelectResource <em>Select Resource</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getSelectOperation <em>Select Operation</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage#getCRUD()
 * @model
 * @generated
 */
public interface CRUD extends EObject {
	/**
	 * Returns the value of the '<em><b>Cloud Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cloud Connection</em>' attribute.
	 * @see #setCloudConnection(String)
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage#getCRUD_CloudConnection()
	 * @generated
	 */
	String getCloudConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getCloudConnection <em>Cloud Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cloud Connection</em>' attribute.
	 * @see #getCloudConnection()
	 * @generated
	 */
	void setCloudConnection(String value);

	/**
	 * Returns the value of the '<em><b>Select Resource</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Select Resource</em>' attribute.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource
	 * @see #setSelectResource(SelectResource)
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage#getCRUD_SelectResource()
	 * @generated
	 */
	SelectResource getSelectResource();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getSelectResource <em>Select Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Select Resource</em>' attribute.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource
	 * @see #getSelectResource()
	 * @generated
	 */
	void setSelectResource(SelectResource value);

	/**
	 * Returns the value of the '<em><b>Select Operation</b></em>' attribute.
	 * The default value is <code>"CREATE"</code>.
	 * The literals are from the enumeration {@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Select Operation</em>' attribute.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations
	 * @see #setSelectOperation(CRUDOperations)
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage#getCRUD_SelectOperation()
	 * @generated
	 */
	CRUDOperations getSelectOperation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD#getSelectOperation <em>Select Operation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Select Operation</em>' attribute.
	 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations
	 * @see #getSelectOperation()
	 * @generated
	 */
	void setSelectOperation(CRUDOperations value);

} // CRUD
