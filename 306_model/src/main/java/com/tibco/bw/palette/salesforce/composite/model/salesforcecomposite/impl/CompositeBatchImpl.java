package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.impl;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Batch</b></em>'. <!-- end-user-doc -->
 *
 * @generated
 */
public class CompositeBatchImpl extends CompositeAbstractImpl implements CompositeBatch {
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected CompositeBatchImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return SalesforcecompositePackage.Literals.COMPOSITE_BATCH;
    }

} // CompositeBatchImpl
