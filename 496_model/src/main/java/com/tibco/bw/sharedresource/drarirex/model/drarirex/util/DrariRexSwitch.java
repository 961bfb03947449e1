package com.tibco.bw.sharedresource.drarirex.model.drarirex.util;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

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
 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage
 * @generated
 */
public class DrariRexSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static DrariRexPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DrariRexSwitch() {
		if (modelPackage == null) {
			modelPackage = DrariRexPackage.eINSTANCE;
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
			case 0: {
				DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration)theEObject;
				T result = caseDrariRexConfiguration(drariRexConfiguration);
				if (result == null) result = caseSubstitutableObject(drariRexConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				DrariRexSchema drariRexSchema = (DrariRexSchema)theEObject;
				T result = caseDrariRexSchema(drariRexSchema);
				if (result == null) result = caseSubstitutableObject(drariRexSchema);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				ComponentInterface componentInterface = (ComponentInterface)theEObject;
				T result = caseComponentInterface(componentInterface);
				if (result == null) result = caseSubstitutableObject(componentInterface);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				IntegrationBroker integrationBroker = (IntegrationBroker)theEObject;
				T result = caseIntegrationBroker(integrationBroker);
				if (result == null) result = caseSubstitutableObject(integrationBroker);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				DrariRexIntegration drariRexIntegration = (DrariRexIntegration)theEObject;
				T result = caseDrariRexIntegration(drariRexIntegration);
				if (result == null) result = caseSubstitutableObject(drariRexIntegration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				PsFields psFields = (PsFields)theEObject;
				T result = casePsFields(psFields);
				if (result == null) result = caseSubstitutableObject(psFields);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				CIProperties ciProperties = (CIProperties)theEObject;
				T result = caseCIProperties(ciProperties);
				if (result == null) result = caseSubstitutableObject(ciProperties);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				CreateKeys createKeys = (CreateKeys)theEObject;
				T result = caseCreateKeys(createKeys);
				if (result == null) result = caseSubstitutableObject(createKeys);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				FindKeys findKeys = (FindKeys)theEObject;
				T result = caseFindKeys(findKeys);
				if (result == null) result = caseSubstitutableObject(findKeys);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				GetKeys getKeys = (GetKeys)theEObject;
				T result = caseGetKeys(getKeys);
				if (result == null) result = caseSubstitutableObject(getKeys);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				PsRecords psRecords = (PsRecords)theEObject;
				T result = casePsRecords(psRecords);
				if (result == null) result = caseSubstitutableObject(psRecords);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				IBPsFields ibPsFields = (IBPsFields)theEObject;
				T result = caseIBPsFields(ibPsFields);
				if (result == null) result = caseSubstitutableObject(ibPsFields);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				IBPsRecords ibPsRecords = (IBPsRecords)theEObject;
				T result = caseIBPsRecords(ibPsRecords);
				if (result == null) result = caseSubstitutableObject(ibPsRecords);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				IBCIProperties ibciProperties = (IBCIProperties)theEObject;
				T result = caseIBCIProperties(ibciProperties);
				if (result == null) result = caseSubstitutableObject(ibciProperties);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration <em>People Soft Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>People Soft Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDrariRexConfiguration(DrariRexConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema <em>People Soft Schema</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>People Soft Schema</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDrariRexSchema(DrariRexSchema object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface <em>Component Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Component Interface</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseComponentInterface(ComponentInterface object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker <em>Integration Broker</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Integration Broker</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIntegrationBroker(IntegrationBroker object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration <em>People Soft Integration</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>People Soft Integration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDrariRexIntegration(DrariRexIntegration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields <em>Ps Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ps Fields</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePsFields(PsFields object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties <em>CI Properties</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CI Properties</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCIProperties(CIProperties object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys <em>Create Keys</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Create Keys</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCreateKeys(CreateKeys object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys <em>Find Keys</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Find Keys</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseFindKeys(FindKeys object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys <em>Get Keys</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Get Keys</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGetKeys(GetKeys object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords <em>Ps Records</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ps Records</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePsRecords(PsRecords object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields <em>IB Ps Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IB Ps Fields</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIBPsFields(IBPsFields object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords <em>IB Ps Records</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IB Ps Records</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIBPsRecords(IBPsRecords object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties <em>IBCI Properties</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IBCI Properties</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIBCIProperties(IBCIProperties object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '{@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

}
