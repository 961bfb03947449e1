package com.tibco.bw.core.model.apic;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Service</b></em>'.
 * <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.apic.Service#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.apic.Service#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.apic.Service#getEndpoint <em>Endpoint</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.apic.Service#getSmallIconName <em>Small Icon Name</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.apic.Service#getLargeIconName <em>Large Icon Name</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getService()
 * @model
 * @generated
 */
public interface Service extends EObject {
	/**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getService_Name()
     * @model
     * @generated
     */
	String getName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Service#getName <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     * @generated
     */
	void setName(String value);


	/**
     * Returns the value of the '<em><b>Description</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Description</em>' attribute.
     * @see #setDescription(String)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getService_Description()
     * @model
     * @generated
     */
	String getDescription();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Service#getDescription <em>Description</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Description</em>' attribute.
     * @see #getDescription()
     * @generated
     */
	void setDescription(String value);


	/**
     * Returns the value of the '<em><b>Endpoint</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Endpoint</em>' containment reference.
     * @see #setEndpoint(Endpoint)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getService_Endpoint()
     * @model containment="true"
     * @generated
     */
	Endpoint getEndpoint();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Service#getEndpoint <em>Endpoint</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Endpoint</em>' containment reference.
     * @see #getEndpoint()
     * @generated
     */
	void setEndpoint(Endpoint value);


	/**
     * Returns the value of the '<em><b>Small Icon Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Small Icon Name</em>' attribute.
     * @see #setSmallIconName(String)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getService_SmallIconName()
     * @model
     * @generated
     */
	String getSmallIconName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Service#getSmallIconName <em>Small Icon Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Small Icon Name</em>' attribute.
     * @see #getSmallIconName()
     * @generated
     */
	void setSmallIconName(String value);


	/**
     * Returns the value of the '<em><b>Large Icon Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Large Icon Name</em>' attribute.
     * @see #setLargeIconName(String)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getService_LargeIconName()
     * @model
     * @generated
     */
	String getLargeIconName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Service#getLargeIconName <em>Large Icon Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Large Icon Name</em>' attribute.
     * @see #getLargeIconName()
     * @generated
     */
	void setLargeIconName(String value);

} // Service
