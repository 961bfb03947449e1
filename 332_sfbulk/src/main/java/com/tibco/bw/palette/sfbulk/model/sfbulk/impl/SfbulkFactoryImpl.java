package com.tibco.bw.palette.sfbulk.model.sfbulk.impl;

import com.tibco.bw.palette.sfbulk.model.sfbulk.PreparedParameterType;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class SfbulkFactoryImpl extends EFactoryImpl implements SfbulkFactory {
    /**
     * Creates the default factory implementation. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public static SfbulkFactory init() {
        try {
            SfbulkFactory theSfbulkFactory = (SfbulkFactory) EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/sfbulk"); //$NON-NLS-1$
            if (theSfbulkFactory != null) {
                return theSfbulkFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new SfbulkFactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public SfbulkFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case 1 :
                return createSalesforceBulkOperation();
            case 2 :
                return createSalesforceBulkQuery();
            case 3 :
                return createSalesforceCheckStatus();
            case 4 :
                return createSalesforceGetResult();
            case 5 :
                return (EObject)createStringStringMap();
            case 6 :
                return createPreparedParameterType();
            case 7 :
                return createSalesforceGetOperationResult();
            case 8 :
                return createSalesforceCloseJob();
            default :
                throw new IllegalArgumentException(
                        "The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public SalesforceBulkOperation createSalesforceBulkOperation() {
        SalesforceBulkOperationImpl salesforceBulkOperation = new SalesforceBulkOperationImpl();
        return salesforceBulkOperation;
    }

    public SalesforceBulkQuery createSalesforceBulkQuery() {
        SalesforceBulkQueryImpl salesforceBulkQuery = new SalesforceBulkQueryImpl();
        return salesforceBulkQuery;
    }

    public SalesforceCheckStatus createSalesforceCheckStatus() {
        SalesforceCheckStatusImpl salesforceCheckStatus = new SalesforceCheckStatusImpl();
        return salesforceCheckStatus;
    }

    public SalesforceGetResult createSalesforceGetResult() {
        SalesforceGetResultImpl salesforceGetResult = new SalesforceGetResultImpl();
        return salesforceGetResult;
    }

    public Map.Entry<String, String> createStringStringMap() {
        StringStringMapImpl stringStringMap = new StringStringMapImpl();
        return stringStringMap;
    }

    public PreparedParameterType createPreparedParameterType() {
        PreparedParameterTypeImpl preparedParameterType = new PreparedParameterTypeImpl();
        return preparedParameterType;
    }

    public SalesforceGetOperationResult createSalesforceGetOperationResult() {
        SalesforceGetOperationResultImpl salesforceGetOperationResult = new SalesforceGetOperationResultImpl();
        return salesforceGetOperationResult;
    }

    public SalesforceCloseJob createSalesforceCloseJob() {
        SalesforceCloseJobImpl salesforceCloseJob = new SalesforceCloseJobImpl();
        return salesforceCloseJob;
    }

    public SfbulkPackage getSfbulkPackage() {
        return (SfbulkPackage) getEPackage();
    }

    @Deprecated
    public static SfbulkPackage getPackage() {
        return SfbulkPackage.eINSTANCE;
    }

} //SfbulkFactoryImpl
