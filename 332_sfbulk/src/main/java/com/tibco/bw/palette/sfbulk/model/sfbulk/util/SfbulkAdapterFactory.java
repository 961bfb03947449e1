package com.tibco.bw.palette.sfbulk.model.sfbulk.util;

import com.tibco.bw.palette.sfbulk.model.sfbulk.PreparedParameterType;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkAbstractObject;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * @see com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage
 * @generated
 */
public class SfbulkAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected static SfbulkPackage modelPackage;

    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public SfbulkAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = SfbulkPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc --> This implementation returns <code>true</code> if the
     * object is either the model's package or is an instance object of the model. <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == SfbulkAdapterFactory.modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject) object).eClass().getEPackage() == SfbulkAdapterFactory.modelPackage) {
                return true;
            }
        }
        else {
            return false;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected SfbulkSwitch<Adapter> modelSwitch = new SfbulkSwitch<Adapter>() {
        @Override
        public Adapter caseSalesforceBulkAbstractObject(final SalesforceBulkAbstractObject object) {
            return createSalesforceBulkAbstractObjectAdapter();
        }

        @Override
        public Adapter caseSalesforceBulkOperation(final SalesforceBulkOperation object) {
            return createSalesforceBulkOperationAdapter();
        }

        @Override
        public Adapter caseSalesforceBulkQuery(final SalesforceBulkQuery object) {
            return createSalesforceBulkQueryAdapter();
        }

        @Override
        public Adapter caseSalesforceCheckStatus(final SalesforceCheckStatus object) {
            return createSalesforceCheckStatusAdapter();
        }

        @Override
        public Adapter caseSalesforceGetResult(final SalesforceGetResult object) {
            return createSalesforceGetResultAdapter();
        }

        @Override
        public Adapter caseStringStringMap(final Map.Entry<String, String> object) {
            return createStringStringMapAdapter();
        }

        @Override
        public Adapter casePreparedParameterType(final PreparedParameterType object) {
            return createPreparedParameterTypeAdapter();
        }

        @Override
        public Adapter caseSalesforceGetOperationResult(final SalesforceGetOperationResult object) {
            return createSalesforceGetOperationResultAdapter();
        }

        @Override
        public Adapter caseSalesforceCloseJob(final SalesforceCloseJob object) {
            return createSalesforceCloseJobAdapter();
        }

        @Override
        public Adapter defaultCase(final EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(final Notifier target) {
        return this.modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkAbstractObject <em>Salesforce Bulk Abstract
     * Object</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
     * inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkAbstractObject
     * @generated
     */
    public Adapter createSalesforceBulkAbstractObjectAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation
     * <em>Salesforce Bulk Operation</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
     * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation
     * @generated
     */
    public Adapter createSalesforceBulkOperationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery
     * <em>Salesforce Bulk Query</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
     * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery
     * @generated
     */
    public Adapter createSalesforceBulkQueryAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus <em>Salesforce Check
     * Status</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
     * inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus
     * @generated
     */
    public Adapter createSalesforceCheckStatusAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult <em>Salesforce Get Result</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult
     * @generated
     */
    public Adapter createSalesforceGetResultAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>String String Map</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * @return the new adapter.
     * @see java.util.Map.Entry
     * @generated
     */
    public Adapter createStringStringMapAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk.model.sfbulk.PreparedParameterType <em>Prepared Parameter
     * Type</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
     * inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.sfbulk.model.sfbulk.PreparedParameterType
     * @generated
     */
    public Adapter createPreparedParameterTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult <em>Salesforce Get Operation
     * Result</em>}'. <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
     * inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult
     * @generated
     */
    public Adapter createSalesforceGetOperationResultAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob <em>Salesforce Close Job</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob
     * @generated
     */
    public Adapter createSalesforceCloseJobAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns null. <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} // SfbulkAdapterFactory
