package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeTree;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositeFactory;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 *
 * @generated
 */
public class SalesforcecompositeFactoryImpl extends EFactoryImpl implements SalesforcecompositeFactory {
    /**
     * Creates the default factory implementation. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public static SalesforcecompositeFactory init() {
        try {
            final SalesforcecompositeFactory theSalesforcecompositeFactory = (SalesforcecompositeFactory) EPackage.Registry.INSTANCE
                    .getEFactory("http://ns.tibco.com/bw/palette/salesforcecomposite"); //$NON-NLS-1$
            if (theSalesforcecompositeFactory != null) {
                return theSalesforcecompositeFactory;
            }
        } catch (final Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new SalesforcecompositeFactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public SalesforcecompositeFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case SalesforcecompositePackage.COMPOSITE_TREE:
                return this.createCompositeTree();
            case SalesforcecompositePackage.COMPOSITE_ABSTRACT:
                return this.createCompositeAbstract();
            case SalesforcecompositePackage.COMPOSITE_DEPENDENT:
                return this.createCompositeDependent();
            case SalesforcecompositePackage.COMPOSITE_BATCH:
                return this.createCompositeBatch();
            case SalesforcecompositePackage.COMPOSITE_GRAPH:
                return this.createCompositeGraph();
            default:
                throw new IllegalArgumentException(
                        "The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public CompositeTree createCompositeTree() {
        final CompositeTreeImpl compositeTree = new CompositeTreeImpl();
        return compositeTree;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public CompositeAbstract createCompositeAbstract() {
        final CompositeAbstractImpl compositeAbstract = new CompositeAbstractImpl();
        return compositeAbstract;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public CompositeDependent createCompositeDependent() {
        final CompositeDependentImpl compositeDependent = new CompositeDependentImpl();
        return compositeDependent;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public CompositeBatch createCompositeBatch() {
        final CompositeBatchImpl compositeBatch = new CompositeBatchImpl();
        return compositeBatch;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public CompositeGraph createCompositeGraph() {
        final CompositeGraphImpl compositeGraph = new CompositeGraphImpl();
        return compositeGraph;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public SalesforcecompositePackage getSalesforcecompositePackage() {
        return (SalesforcecompositePackage) this.getEPackage();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @deprecated
     * @generated
     */
    @Deprecated
    public static SalesforcecompositePackage getPackage() {
        return SalesforcecompositePackage.eINSTANCE;
    }

} // SalesforcecompositeFactoryImpl
