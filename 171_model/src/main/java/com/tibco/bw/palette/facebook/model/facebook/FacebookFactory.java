package com.tibco.bw.palette.facebook.model.facebook;

import com.tibco.bw.palette.facebook.model.facebook.impl.FacebookFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the
 * model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage
 * @generated
 */
public interface FacebookFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    FacebookFactory eINSTANCE = FacebookFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Publish</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Publish</em>'.
     * @generated
     */
    Publish createPublish();

    /**
     * Returns a new object of class '<em>Delete</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Delete</em>'.
     * @generated
     */
    Delete createDelete();

    /**
     * Returns a new object of class '<em>Search</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Search</em>'.
     * @generated
     */
    Search createSearch();

    /**
     * Returns a new object of class '<em>Graph Query</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Graph Query</em>'.
     * @generated
     */
    GraphQuery createGraphQuery();

    /**
     * Returns a new object of class '<em>FQL Query</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>FQL Query</em>'.
     * @generated
     */
    FQLQuery createFQLQuery();

    /**
     * Returns a new object of class '<em>Real Time Listener</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Real Time Listener</em>'.
     * @generated
     */
    RealTimeListener createRealTimeListener();

    /**
     * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the package supported by this factory.
     * @generated
     */
    FacebookPackage getFacebookPackage();

} // FacebookFactory
