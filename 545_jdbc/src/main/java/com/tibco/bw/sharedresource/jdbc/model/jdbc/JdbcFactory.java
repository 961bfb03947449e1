package com.tibco.bw.sharedresource.jdbc.model.jdbc;

import com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.JdbcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc
 * -->
 *
 * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage
 * @generated
 */
public interface JdbcFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    JdbcFactory eINSTANCE = JdbcFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Jdbc Data Source</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Jdbc Data Source</em>'.
     * @generated
     */
    JdbcDataSource createJdbcDataSource();

    /**
     * Returns a new object of class '<em>Non Xa Connection</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Non Xa Connection</em>'.
     * @generated
     */
    NonXaConnection createNonXaConnection();

    /**
     * Returns a new object of class '<em>Xa Connection</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Xa Connection</em>'.
     * @generated
     */
    XaConnection createXaConnection();

    /**
     * Returns the package supported by this factory.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the package supported by this factory.
     * @generated
     */
    JdbcPackage getJdbcPackage();

} // JdbcFactory
