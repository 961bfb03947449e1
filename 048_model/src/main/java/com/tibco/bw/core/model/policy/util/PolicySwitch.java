package com.tibco.bw.core.model.policy.util;

import com.tibco.bw.core.model.policy.Policy;
import com.tibco.bw.core.model.policy.PolicyPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the policy model's inheritance hierarchy: doSwitch(object) calls
 * <code>caseXXX</code> for each class of the model until one returns a non null result, then
 * <code>defaultCase</code>.
 * @see com.tibco.bw.core.model.policy.PolicyPackage
 * @generated
 */
public class PolicySwitch {
	protected static PolicyPackage modelPackage;

	public PolicySwitch() {
		if (modelPackage == null) {
			modelPackage = PolicyPackage.eINSTANCE;
		}
	}

	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case PolicyPackage.POLICY: {
				Policy policy = (Policy)theEObject;
				Object result = casePolicy(policy);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Policy</em>'; this
	 * implementation returns null, so that the switch goes on.
	 * @generated
	 */
	public Object casePolicy(Policy object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>': the
	 * last case, whatever the model class. This implementation returns null.
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //PolicySwitch
