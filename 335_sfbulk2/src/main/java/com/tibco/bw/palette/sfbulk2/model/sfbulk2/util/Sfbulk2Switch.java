package com.tibco.bw.palette.sfbulk2.model.sfbulk2.util;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package
 * @generated
 */
public class Sfbulk2Switch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static Sfbulk2Package modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Sfbulk2Switch() {
		if (modelPackage == null) {
			modelPackage = Sfbulk2Package.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @parameter ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT: {
				SfbulkIngestAbstractObject sfbulkIngestAbstractObject = (SfbulkIngestAbstractObject)theEObject;
				T result = caseSfbulkIngestAbstractObject(sfbulkIngestAbstractObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION: {
				SfbulkIngestBulkOperation sfbulkIngestBulkOperation = (SfbulkIngestBulkOperation)theEObject;
				T result = caseSfbulkIngestBulkOperation(sfbulkIngestBulkOperation);
				if (result == null) result = caseSfbulkIngestAbstractObject(sfbulkIngestBulkOperation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Sfbulk2Package.STRING_STRING_MAP: {
				@SuppressWarnings("unchecked") Map.Entry<String, String> stringStringMap = (Map.Entry<String, String>)theEObject;
				T result = caseStringStringMap(stringStringMap);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY: {
				SfbulkIngestBulkQuery sfbulkIngestBulkQuery = (SfbulkIngestBulkQuery)theEObject;
				T result = caseSfbulkIngestBulkQuery(sfbulkIngestBulkQuery);
				if (result == null) result = caseSfbulkIngestAbstractObject(sfbulkIngestBulkQuery);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Sfbulk2Package.SFBULK_INGEST_CHECK_STATUS: {
				SfbulkIngestCheckStatus sfbulkIngestCheckStatus = (SfbulkIngestCheckStatus)theEObject;
				T result = caseSfbulkIngestCheckStatus(sfbulkIngestCheckStatus);
				if (result == null) result = caseSfbulkIngestAbstractObject(sfbulkIngestCheckStatus);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Sfbulk2Package.SFBULK_INGEST_GET_RESULT: {
				SfbulkIngestGetResult sfbulkIngestGetResult = (SfbulkIngestGetResult)theEObject;
				T result = caseSfbulkIngestGetResult(sfbulkIngestGetResult);
				if (result == null) result = caseSfbulkIngestAbstractObject(sfbulkIngestGetResult);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Sfbulk2Package.SFBULK_INGEST_CLOSE_JOB: {
				SfbulkIngestCloseJob sfbulkIngestCloseJob = (SfbulkIngestCloseJob)theEObject;
				T result = caseSfbulkIngestCloseJob(sfbulkIngestCloseJob);
				if (result == null) result = caseSfbulkIngestAbstractObject(sfbulkIngestCloseJob);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Sfbulk2Package.PREPARED_PARAMETERS: {
				PreparedParameters preparedParameters = (PreparedParameters)theEObject;
				T result = casePreparedParameters(preparedParameters);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract Object</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSfbulkIngestAbstractObject(SfbulkIngestAbstractObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Bulk Operation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Bulk Operation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSfbulkIngestBulkOperation(SfbulkIngestBulkOperation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>String String Map</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>String String Map</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseStringStringMap(Map.Entry<String, String> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Bulk Query</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Bulk Query</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSfbulkIngestBulkQuery(SfbulkIngestBulkQuery object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Check Status</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Check Status</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSfbulkIngestCheckStatus(SfbulkIngestCheckStatus object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Get Result</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Get Result</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSfbulkIngestGetResult(SfbulkIngestGetResult object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Close Job</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Close Job</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSfbulkIngestCloseJob(SfbulkIngestCloseJob object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Prepared Parameters</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Prepared Parameters</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePreparedParameters(PreparedParameters object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //Sfbulk2Switch
