package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositeFactory
 * @model kind="package"
 * @generated
 */
public interface SalesforcecompositePackage extends EPackage {
    /**
     * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @SuppressWarnings("hiding")
    String eNAME = "salesforcecomposite";

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @SuppressWarnings("hiding")
    String eNS_URI = "http://ns.tibco.com/bw/palette/salesforcecomposite";

    /**
     * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @SuppressWarnings("hiding")
    String eNS_PREFIX = "salesforcecomposite";

    /**
     * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    SalesforcecompositePackage eINSTANCE = com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl
            .init();

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeTreeImpl
     * <em>Tree</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeTreeImpl
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeTree()
     * @generated
     */
    int COMPOSITE_TREE = 0;

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeAbstractImpl
     * <em>Abstract</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeAbstractImpl
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeAbstract()
     * @generated
     */
    int COMPOSITE_ABSTRACT = 1;

    /**
     * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION = 0;

    /**
     * The number of structural features of the '<em>Abstract</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_ABSTRACT_FEATURE_COUNT = 1;

    /**
     * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_TREE__SALESFORCE_CONNECTION = COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION;

    /**
     * The number of structural features of the '<em>Tree</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_TREE_FEATURE_COUNT = COMPOSITE_ABSTRACT_FEATURE_COUNT + 0;

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeDependentImpl
     * <em>Dependent</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeDependentImpl
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeDependent()
     * @generated
     */
    int COMPOSITE_DEPENDENT = 2;

    /**
     * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_DEPENDENT__SALESFORCE_CONNECTION = COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION;

    /**
     * The number of structural features of the '<em>Dependent</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_DEPENDENT_FEATURE_COUNT = COMPOSITE_ABSTRACT_FEATURE_COUNT + 0;

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeBatchImpl
     * <em>Batch</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeBatchImpl
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeBatch()
     * @generated
     */
    int COMPOSITE_BATCH = 3;

    /**
     * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_BATCH__SALESFORCE_CONNECTION = COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION;

    /**
     * The number of structural features of the '<em>Batch</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_BATCH_FEATURE_COUNT = COMPOSITE_ABSTRACT_FEATURE_COUNT + 0;

    /**
     * The meta object id for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeGraphImpl
     * <em>Graph</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeGraphImpl
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeGraph()
     * @generated
     */
    int COMPOSITE_GRAPH = 4;

    /**
     * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_GRAPH__SALESFORCE_CONNECTION = COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION;

    /**
     * The number of structural features of the '<em>Graph</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int COMPOSITE_GRAPH_FEATURE_COUNT = COMPOSITE_ABSTRACT_FEATURE_COUNT + 0;

    /**
     * Returns the meta object for class
     * '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeTree
     * <em>Tree</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Tree</em>'.
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeTree
     * @generated
     */
    EClass getCompositeTree();

    /**
     * Returns the meta object for class
     * '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract
     * <em>Abstract</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Abstract</em>'.
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract
     * @generated
     */
    EClass getCompositeAbstract();

    /**
     * Returns the meta object for the attribute
     * '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract#getSalesforceConnection
     * <em>Salesforce Connection</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Salesforce Connection</em>'.
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract#getSalesforceConnection()
     * @see #getCompositeAbstract()
     * @generated
     */
    EAttribute getCompositeAbstract_SalesforceConnection();

    /**
     * Returns the meta object for class
     * '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent
     * <em>Dependent</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Dependent</em>'.
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent
     * @generated
     */
    EClass getCompositeDependent();

    /**
     * Returns the meta object for class
     * '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch
     * <em>Batch</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Batch</em>'.
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch
     * @generated
     */
    EClass getCompositeBatch();

    /**
     * Returns the meta object for class
     * '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph
     * <em>Graph</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Graph</em>'.
     * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph
     * @generated
     */
    EClass getCompositeGraph();

    /**
     * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the factory that creates the instances of the model.
     * @generated
     */
    SalesforcecompositeFactory getSalesforcecompositeFactory();

    /**
     * <!-- begin-user-doc --> Defines literals for the meta objects that represent
     * <ul>
     * <li>each class,</li>
     * <li>each feature of each class,</li>
     * <li>each enum,</li>
     * <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeTreeImpl
         * <em>Tree</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeTreeImpl
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeTree()
         * @generated
         */
        EClass COMPOSITE_TREE = eINSTANCE.getCompositeTree();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeAbstractImpl
         * <em>Abstract</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeAbstractImpl
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeAbstract()
         * @generated
         */
        EClass COMPOSITE_ABSTRACT = eINSTANCE.getCompositeAbstract();

        /**
         * The meta object literal for the '<em><b>Salesforce Connection</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute COMPOSITE_ABSTRACT__SALESFORCE_CONNECTION = eINSTANCE.getCompositeAbstract_SalesforceConnection();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeDependentImpl
         * <em>Dependent</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeDependentImpl
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeDependent()
         * @generated
         */
        EClass COMPOSITE_DEPENDENT = eINSTANCE.getCompositeDependent();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeBatchImpl
         * <em>Batch</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeBatchImpl
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeBatch()
         * @generated
         */
        EClass COMPOSITE_BATCH = eINSTANCE.getCompositeBatch();

        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeGraphImpl
         * <em>Graph</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.CompositeGraphImpl
         * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl.SalesforcecompositePackageImpl#getCompositeGraph()
         * @generated
         */
        EClass COMPOSITE_GRAPH = eINSTANCE.getCompositeGraph();

    }

} // SalesforcecompositePackage
