package com.tibco.bw.core.model.apic;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Endpoint</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.core.model.apic.Endpoint#getInterfaceName
 * <em>Interface Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getEndpoint()
 * @model abstract="true"
 * @generated
 */
public interface Endpoint extends EObject {
	/**
     * Returns the value of the '<em><b>Interface Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Interface Name</em>' attribute.
     * @see #setInterfaceName(QName)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getEndpoint_InterfaceName()
     * @model
     * @generated
     */
	QName getInterfaceName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.Endpoint#getInterfaceName <em>Interface Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Interface Name</em>' attribute.
     * @see #getInterfaceName()
     * @generated
     */
	void setInterfaceName(QName value);

} // Endpoint
