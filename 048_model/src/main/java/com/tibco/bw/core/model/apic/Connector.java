package com.tibco.bw.core.model.apic;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Connector</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.core.model.apic.Connector#getName <em>Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.core.model.apic.Connector#getDescription <em>Description
 * </em>}</li>
 * <li>{@link com.tibco.bw.core.model.apic.Connector#getService <em>Service</em>}</li>
 * <li>
 * {@link com.tibco.bw.core.model.apic.Connector#getSmallIconName <em>Small Icon
 * Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.core.model.apic.Connector#getLargeIconName <em>Large Icon
 * Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getConnector()
 * @model
 * @generated
 */
public interface Connector extends EObject {
	/**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getConnector_Name()
     * @model
     * @generated
     */
	String getName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Connector#getName <em>Name</em>}' attribute.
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
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getConnector_Description()
     * @model
     * @generated
     */
	String getDescription();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Connector#getDescription <em>Description</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Description</em>' attribute.
     * @see #getDescription()
     * @generated
     */
	void setDescription(String value);


	/**
     * Returns the value of the '<em><b>Service</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.core.model.apic.Service}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Service</em>' containment reference list.
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getConnector_Service()
     * @model containment="true"
     * @generated
     */
	EList<Service> getService();


	/**
     * Returns the value of the '<em><b>Small Icon Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Small Icon Name</em>' attribute.
     * @see #setSmallIconName(String)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getConnector_SmallIconName()
     * @model
     * @generated
     */
	String getSmallIconName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Connector#getSmallIconName <em>Small Icon Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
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
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getConnector_LargeIconName()
     * @model
     * @generated
     */
	String getLargeIconName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Connector#getLargeIconName <em>Large Icon Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Large Icon Name</em>' attribute.
     * @see #getLargeIconName()
     * @generated
     */
	void setLargeIconName(String value);

} // Connector
