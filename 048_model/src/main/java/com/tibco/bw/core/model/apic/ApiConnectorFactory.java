package com.tibco.bw.core.model.apic;

import com.tibco.bw.core.model.apic.impl.ApiConnectorFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each
 * non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.core.model.apic.ApiConnectorPackage
 * @generated
 */
public interface ApiConnectorFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    ApiConnectorFactory eINSTANCE = ApiConnectorFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Connector</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Connector</em>'.
     * @generated
     */
    Connector createConnector();

    /**
     * Returns a new object of class '<em>Service</em>'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Service</em>'.
     * @generated
     */
    Service createService();

    /**
     * Returns a new object of class '<em>Process Endpoint</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Process Endpoint</em>'.
     * @generated
     */
    ProcessEndpoint createProcessEndpoint();

    /**
     * Returns a new object of class '<em>Java Endpoint</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Java Endpoint</em>'.
     * @generated
     */
    JavaEndpoint createJavaEndpoint();

    /**
     * Returns the package supported by this factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the package supported by this factory.
     * @generated
     */
    ApiConnectorPackage getApiConnectorPackage();

} // ApiConnectorFactory
