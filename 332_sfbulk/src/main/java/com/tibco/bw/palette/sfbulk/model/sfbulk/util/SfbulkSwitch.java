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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call <code>{@link #doSwitch doSwitch(object)}</code> to
 * invoke the <code>caseXXX</code> method for each class of the model, starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the switch. <!-- end-user-doc -->
 * @see com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage
 * @generated
 */
public class SfbulkSwitch<T> extends Switch<T> {
    /**
     * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected static SfbulkPackage modelPackage;

    /**
     * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public SfbulkSwitch() {
        if (modelPackage == null) {
            modelPackage = SfbulkPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param ePackage the package in question.
     * @return whether this is a switch for the given package.
     * @generated
     */
    @Override
    protected boolean isSwitchFor(final EPackage ePackage) {
        if (ePackage == SfbulkSwitch.modelPackage) {
            return true;
        }
        return false;
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    @Override
    protected T doSwitch(final int classifierID, final EObject theEObject) {
        // Case labels are the classifier IDs of the model package.
        switch (classifierID) {
            case 0: {
                final SalesforceBulkAbstractObject salesforceBulkAbstractObject = (SalesforceBulkAbstractObject) theEObject;
                T result = caseSalesforceBulkAbstractObject(salesforceBulkAbstractObject);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 1: {
                final SalesforceBulkOperation salesforceBulkOperation = (SalesforceBulkOperation) theEObject;
                T result = caseSalesforceBulkOperation(salesforceBulkOperation);
                if (result == null) {
                    result = caseSalesforceBulkAbstractObject(salesforceBulkOperation);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 2: {
                final SalesforceBulkQuery salesforceBulkQuery = (SalesforceBulkQuery) theEObject;
                T result = caseSalesforceBulkQuery(salesforceBulkQuery);
                if (result == null) {
                    result = caseSalesforceBulkAbstractObject(salesforceBulkQuery);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 3: {
                final SalesforceCheckStatus salesforceCheckStatus = (SalesforceCheckStatus) theEObject;
                T result = caseSalesforceCheckStatus(salesforceCheckStatus);
                if (result == null) {
                    result = caseSalesforceBulkAbstractObject(salesforceCheckStatus);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 4: {
                final SalesforceGetResult salesforceGetResult = (SalesforceGetResult) theEObject;
                T result = caseSalesforceGetResult(salesforceGetResult);
                if (result == null) {
                    result = caseSalesforceBulkAbstractObject(salesforceGetResult);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 5: {
                @SuppressWarnings("unchecked") final Map.Entry<String, String> stringStringMap = (Map.Entry<String, String>) theEObject;
                T result = caseStringStringMap(stringStringMap);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 6: {
                final PreparedParameterType preparedParameterType = (PreparedParameterType) theEObject;
                T result = casePreparedParameterType(preparedParameterType);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 7: {
                final SalesforceGetOperationResult salesforceGetOperationResult = (SalesforceGetOperationResult) theEObject;
                T result = caseSalesforceGetOperationResult(salesforceGetOperationResult);
                if (result == null) {
                    result = caseSalesforceBulkAbstractObject(salesforceGetOperationResult);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 8: {
                final SalesforceCloseJob salesforceCloseJob = (SalesforceCloseJob) theEObject;
                T result = caseSalesforceCloseJob(salesforceCloseJob);
                if (result == null) {
                    result = caseSalesforceBulkAbstractObject(salesforceCloseJob);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Salesforce Bulk Abstract Object</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Salesforce Bulk Abstract Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T caseSalesforceBulkAbstractObject(final SalesforceBulkAbstractObject object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Salesforce Bulk Operation</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Salesforce Bulk Operation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T caseSalesforceBulkOperation(final SalesforceBulkOperation object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Salesforce Bulk Query</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Salesforce Bulk Query</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T caseSalesforceBulkQuery(final SalesforceBulkQuery object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Salesforce Check Status</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Salesforce Check Status</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T caseSalesforceCheckStatus(final SalesforceCheckStatus object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Salesforce Get Result</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Salesforce Get Result</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T caseSalesforceGetResult(final SalesforceGetResult object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>String String Map</em>'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>String String Map</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T caseStringStringMap(final Map.Entry<String, String> object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Prepared Parameter Type</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Prepared Parameter Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T casePreparedParameterType(final PreparedParameterType object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Salesforce Get Operation Result</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Salesforce Get Operation Result</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T caseSalesforceGetOperationResult(final SalesforceGetOperationResult object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Salesforce Close Job</em>'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Salesforce Close Job</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T caseSalesforceCloseJob(final SalesforceCloseJob object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This implementation returns null; returning a
     * non-null result will terminate the switch, but this is the last case anyway. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    @Override
    public T defaultCase(final EObject object) {
        return null;
    }

} // SfbulkSwitch
