package com.tibco.bw.core.model.apic;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Java Endpoint</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.core.model.apic.JavaEndpoint#getClassName <em>Class
 * Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getJavaEndpoint()
 * @model
 * @generated
 */
public interface JavaEndpoint extends Endpoint {
	/**
     * Returns the value of the '<em><b>Class Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Class Name</em>' attribute.
     * @see #setClassName(String)
     * @see com.tibco.bw.core.model.apic.ApiConnectorPackage#getJavaEndpoint_ClassName()
     * @model
     * @generated
     */
	String getClassName();


	/**
     * Sets the value of the '{@link com.tibco.bw.core.model.apic.JavaEndpoint#getClassName <em>Class Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Class Name</em>' attribute.
     * @see #getClassName()
     * @generated
     */
	void setClassName(String value);

} // JavaEndpoint
