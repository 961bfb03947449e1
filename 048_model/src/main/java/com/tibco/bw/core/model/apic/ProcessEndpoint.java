package com.tibco.bw.core.model.apic;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Process Endpoint</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.core.model.apic.ProcessEndpoint#getProcessName
 * <em>Process Name</em>}</li>
 * <li>{@link com.tibco.bw.core.model.apic.ProcessEndpoint#getServiceName
 * <em>Service Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getProcessEndpoint()
 * @model
 * @generated
 */
public interface ProcessEndpoint extends Endpoint {
	/**
     * Returns the value of the '<em><b>Process Name</b></em>' attribute. <!--
     * begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Process Name</em>' attribute.
     * @see #setProcessName(String)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getProcessEndpoint_ProcessName()
     * @model
     * @generated
     */
	String getProcessName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.ProcessEndpoint#getProcessName <em>Process Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Process Name</em>' attribute.
     * @see #getProcessName()
     * @generated
     */
	void setProcessName(String value);


	/**
     * Returns the value of the '<em><b>Service Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Service Name</em>' attribute.
     * @see #setServiceName(String)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getProcessEndpoint_ServiceName()
     * @model
     * @generated
     */
	String getServiceName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.ProcessEndpoint#getServiceName <em>Service Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Service Name</em>' attribute.
     * @see #getServiceName()
     * @generated
     */
	void setServiceName(String value);

} // ProcessEndpoint
