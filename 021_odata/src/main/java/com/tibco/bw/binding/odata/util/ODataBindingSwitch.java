package com.tibco.bw.binding.odata.util;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.bw.binding.odata.EntitySetRef;
import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.Import;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.SingletonRef;
import com.tibco.bw.binding.odata.StatusLine;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 *
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.binding.odata.ODataBindingPackage
 * @generated
 */
public class ODataBindingSwitch<T> extends Switch<T> {
	
	/**
	* The cached model package
	* <!-- begin-user-doc -->
	* <!-- end-user-doc -->
	* @generated
	*/

	protected static ODataBindingPackage modelPackage;


	/**
	* Creates an instance of the switch.
	* <!-- begin-user-doc -->
	* <!-- end-user-doc -->
	* @generated
	*/
	public ODataBindingSwitch() {
		if (modelPackage == null) {
			modelPackage = ODataBindingPackage.eINSTANCE;
		}
	}

	/**
	* Checks whether this is a switch for the given package.
	* <!-- begin-user-doc -->
	* <!-- end-user-doc -->
	* @param ePackage the package in question.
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
				ODataBinding oDataBinding = (ODataBinding)theEObject;
				T result = caseODataBinding(oDataBinding);
				if (result == null) result = caseBinding(oDataBinding);
				if (result == null) result = casePolicyEnabled(oDataBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				ODataServiceBinding oDataServiceBinding = (ODataServiceBinding)theEObject;
				T result = caseODataServiceBinding(oDataServiceBinding);
				if (result == null) result = caseODataBinding(oDataServiceBinding);
				if (result == null) result = caseBinding(oDataServiceBinding);
				if (result == null) result = casePolicyEnabled(oDataServiceBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				ODataReferenceBinding oDataReferenceBinding = (ODataReferenceBinding)theEObject;
				T result = caseODataReferenceBinding(oDataReferenceBinding);
				if (result == null) result = caseODataBinding(oDataReferenceBinding);
				if (result == null) result = caseBinding(oDataReferenceBinding);
				if (result == null) result = casePolicyEnabled(oDataReferenceBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				EntityTypeRef entityTypeRef = (EntityTypeRef)theEObject;
				T result = caseEntityTypeRef(entityTypeRef);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				EntitySetRef entitySetRef = (EntitySetRef)theEObject;
				T result = caseEntitySetRef(entitySetRef);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				SingletonRef singletonRef = (SingletonRef)theEObject;
				T result = caseSingletonRef(singletonRef);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				RestOperation restOperation = (RestOperation)theEObject;
				T result = caseRestOperation(restOperation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				ParameterMapping parameterMapping = (ParameterMapping)theEObject;
				T result = caseParameterMapping(parameterMapping);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				Parameters parameters = (Parameters)theEObject;
				T result = caseParameters(parameters);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				StatusLine statusLine = (StatusLine)theEObject;
				T result = caseStatusLine(statusLine);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				Import importObject = (Import)theEObject;
				T result = caseImport(importObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}


	/**
	* Returns the result of interpreting the object as an instance of '<em>OData Binding</em>'.
	* <!-- begin-user-doc -->
	* This implementation returns null;
	* returning a non-null result will terminate the switch.
	* <!-- end-user-doc -->
	* @param object the target of the switch.
	* @return the result of interpreting the object as an instance of '<em>OData Binding</em>'.
	* @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	* @generated
	*/

	public T caseODataBinding(ODataBinding object) {
		return null;
	}


	/**
	* Returns the result of interpreting the object as an instance of '<em>OData Service Binding</em>'.
	* <!-- begin-user-doc -->
	* This implementation returns null;
	* returning a non-null result will terminate the switch.
	* <!-- end-user-doc -->
	* @param object the target of the switch.
	* @return the result of interpreting the object as an instance of '<em>OData Service Binding</em>'.
	* @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	* @generated
	*/

	public T caseODataServiceBinding(ODataServiceBinding object) {
		return null;
	}


	/**
	* Returns the result of interpreting the object as an instance of '<em>OData Reference Binding</em>'.
	* <!-- begin-user-doc -->
	* This implementation returns null;
	* returning a non-null result will terminate the switch.
	* <!-- end-user-doc -->
	* @param object the target of the switch.
	* @return the result of interpreting the object as an instance of '<em>OData Reference Binding</em>'.
	* @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	* @generated
	*/

	public T caseODataReferenceBinding(ODataReferenceBinding object) {
		return null;
	}


	/**
	* Returns the result of interpreting the object as an instance of '<em>Entity Set Ref</em>'.
	* <!-- begin-user-doc -->
	* This implementation returns null;
	* returning a non-null result will terminate the switch.
	* <!-- end-user-doc -->
	* @param object the target of the switch.
	* @return the result of interpreting the object as an instance of '<em>Entity Set Ref</em>'.
	* @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	* @generated
	*/

	public T caseEntitySetRef(EntitySetRef object) {
		return null;
	}


	/**
	* Returns the result of interpreting the object as an instance of '<em>Singleton Ref</em>'.
	* <!-- begin-user-doc -->
	* This implementation returns null;
	* returning a non-null result will terminate the switch.
	* <!-- end-user-doc -->
	* @param object the target of the switch.
	* @return the result of interpreting the object as an instance of '<em>Singleton Ref</em>'.
	* @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	* @generated
	*/

	public T caseSingletonRef(SingletonRef object) {
		return null;
	}


	/**
	* Returns the result of interpreting the object as an instance of '<em>Rest Operation</em>'.
	* <!-- begin-user-doc -->
	* This implementation returns null;
	* returning a non-null result will terminate the switch.
	* <!-- end-user-doc -->
	* @param object the target of the switch.
	* @return the result of interpreting the object as an instance of '<em>Rest Operation</em>'.
	* @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	* @generated
	*/

	public T caseRestOperation(RestOperation object) {
		return null;
	}


	/**
	* Returns the result of interpreting the object as an instance of '<em>Parameter Mapping</em>'.
	* <!-- begin-user-doc -->
	* This implementation returns null;
	* returning a non-null result will terminate the switch.
	* <!-- end-user-doc -->
	* @param object the target of the switch.
	* @return the result of interpreting the object as an instance of '<em>Parameter Mapping</em>'.
	* @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	* @generated
	*/

	public T caseParameterMapping(ParameterMapping object) {
		return null;
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parameters</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parameters</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */

	public T caseParameters(Parameters object) {
		return null;
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>Status Line</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Status Line</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */

	public T caseStatusLine(StatusLine object) {
		return null;
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>Import</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Import</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */

	public T caseImport(Import object) {
		return null;
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Type Ref</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entity Type Ref</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */

	public T caseEntityTypeRef(EntityTypeRef object) {
		return null;
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>Policy Enabled</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Policy Enabled</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */

	public T casePolicyEnabled(PolicyEnabled object) {
		return null;
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>Binding</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Binding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */

	public T caseBinding(Binding object) {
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
