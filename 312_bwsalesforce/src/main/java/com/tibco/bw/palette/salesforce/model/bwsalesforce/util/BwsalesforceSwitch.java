package com.tibco.bw.palette.salesforce.model.bwsalesforce.util;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceRetrieve;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpdate;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpsert;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance hierarchy until a non-null result is
 * returned, which is the result of the switch. <!-- end-user-doc -->
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage
 * @generated
 */
public class BwsalesforceSwitch<T> extends Switch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static BwsalesforcePackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public BwsalesforceSwitch() {
		if (modelPackage == null) {
			modelPackage = BwsalesforcePackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case 0: {
			SalesforceAbstractObject salesforceAbstractObject = (SalesforceAbstractObject)theEObject;
			T result = caseSalesforceAbstractObject(salesforceAbstractObject);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			SalesforceQuery salesforceQuery = (SalesforceQuery)theEObject;
			T result = caseSalesforceQuery(salesforceQuery);
			if (result == null)
				result = caseSalesforceAbstractObject(salesforceQuery);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			SalesforceCreate salesforceCreate = (SalesforceCreate)theEObject;
			T result = caseSalesforceCreate(salesforceCreate);
			if (result == null)
				result = caseSalesforceAbstractObject(salesforceCreate);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			SalesforceUpdate salesforceUpdate = (SalesforceUpdate)theEObject;
			T result = caseSalesforceUpdate(salesforceUpdate);
			if (result == null)
				result = caseSalesforceAbstractObject(salesforceUpdate);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			SalesforceUpsert salesforceUpsert = (SalesforceUpsert)theEObject;
			T result = caseSalesforceUpsert(salesforceUpsert);
			if (result == null)
				result = caseSalesforceAbstractObject(salesforceUpsert);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			SalesforceDelete salesforceDelete = (SalesforceDelete)theEObject;
			T result = caseSalesforceDelete(salesforceDelete);
			if (result == null)
				result = caseSalesforceAbstractObject(salesforceDelete);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			SalesforceRetrieve salesforceRetrieve = (SalesforceRetrieve)theEObject;
			T result = caseSalesforceRetrieve(salesforceRetrieve);
			if (result == null)
				result = caseSalesforceAbstractObject(salesforceRetrieve);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			SalesforceGetSession salesforceGetSession = (SalesforceGetSession)theEObject;
			T result = caseSalesforceGetSession(salesforceGetSession);
			if (result == null)
				result = caseSalesforceAbstractObject(salesforceGetSession);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			SalesforceOutboundListener salesforceOutboundListener = (SalesforceOutboundListener)theEObject;
			T result = caseSalesforceOutboundListener(salesforceOutboundListener);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			PreparedParameterType preparedParameterType = (PreparedParameterType)theEObject;
			T result = casePreparedParameterType(preparedParameterType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			SalesforceTopicSubscriber salesforceTopicSubscriber = (SalesforceTopicSubscriber)theEObject;
			T result = caseSalesforceTopicSubscriber(salesforceTopicSubscriber);
			if (result == null)
				result = caseSalesforceAbstractObject(salesforceTopicSubscriber);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract Object</em>'. <!-- begin-user-doc
	 * --> This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceAbstractObject(SalesforceAbstractObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Query</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Query</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceQuery(SalesforceQuery object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Create</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Create</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceCreate(SalesforceCreate object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Update</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Update</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceUpdate(SalesforceUpdate object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Upsert</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Upsert</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceUpsert(SalesforceUpsert object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Delete</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Delete</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceDelete(SalesforceDelete object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Retrieve</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Retrieve</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceRetrieve(SalesforceRetrieve object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Get Session</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Get Session</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceGetSession(SalesforceGetSession object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Outbound Listener</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Outbound Listener</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceOutboundListener(SalesforceOutboundListener object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Prepared Parameter Type</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Prepared Parameter Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePreparedParameterType(PreparedParameterType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Topic Subscriber</em>'. <!-- begin-user-doc
	 * --> This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc
	 * -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Topic Subscriber</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSalesforceTopicSubscriber(SalesforceTopicSubscriber object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} // BwsalesforceSwitch
