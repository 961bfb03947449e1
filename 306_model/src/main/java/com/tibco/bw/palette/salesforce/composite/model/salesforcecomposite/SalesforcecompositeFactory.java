package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositeFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model. <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage
 * @generated
 */
public interface SalesforcecompositeFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    SalesforcecompositeFactory eINSTANCE = com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositeFactoryImpl
            .init();

    /**
     * Returns a new object of class '<em>Tree</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Tree</em>'.
     * @generated
     */
    CompositeTree createCompositeTree();

    /**
     * Returns a new object of class '<em>Abstract</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Abstract</em>'.
     * @generated
     */
    CompositeAbstract createCompositeAbstract();

    /**
     * Returns a new object of class '<em>Dependent</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Dependent</em>'.
     * @generated
     */
    CompositeDependent createCompositeDependent();

    /**
     * Returns a new object of class '<em>Batch</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Batch</em>'.
     * @generated
     */
    CompositeBatch createCompositeBatch();

    /**
     * Returns a new object of class '<em>Graph</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Graph</em>'.
     * @generated
     */
    CompositeGraph createCompositeGraph();

    /**
     * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the package supported by this factory.
     * @generated
     */
    SalesforcecompositePackage getSalesforcecompositePackage();

} // SalesforcecompositeFactory
