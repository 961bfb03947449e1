package com.tibco.bw.palette.sfbulk.model.sfbulk.impl;

import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Close Job</b></em>'. <!-- end-user-doc -->
 * 
 * @generated
 */
public class SalesforceCloseJobImpl extends SalesforceBulkAbstractObjectImpl implements SalesforceCloseJob {
    protected SalesforceCloseJobImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SfbulkPackage.Literals.SALESFORCE_CLOSE_JOB;
    }

} //SalesforceCloseJobImpl
