package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc;

import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl.SapHanaDbJdbcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * 
 * <!-- begin-user-doc --> The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model. <!--
 * end-user-doc -->
 * 
 */
public interface SapHanaDbJdbcFactory extends EFactory {

    /**
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     */
    SapHanaDbJdbcFactory eINSTANCE = SapHanaDbJdbcFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Sap Hana Db Jdbc</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Sap Hana Db Jdbc</em>'.
     * 
     */
    SapHanaDbJdbc createSapHanaDbJdbc();

    /**
     * Returns a new object of class '<em>Entity</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Entity</em>'.
     * 
     */
    Entity createEntity();

    /**
     * Returns a new object of class '<em>Column</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Column</em>'.
     * 
     */
    Column createColumn();

    /**
     * Returns the package supported by this factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the package supported by this factory.
     */
    SapHanaDbJdbcPackage getSapHanaDbJdbcPackage();

}
