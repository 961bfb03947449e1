package com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.util;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls the <code>caseXXX</code> method for each class of the model, from the object's own class up
 * through its supertypes, until one returns a non-null result.
 *
 * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage
 * @generated
 */
public class DynamiccrmrestconnectionSwitch<T> {
	/**
	 * @generated
	 */
	protected static DynamiccrmrestconnectionPackage modelPackage;

	/**
	 * @generated
	 */
	public DynamiccrmrestconnectionSwitch() {
		if (modelPackage == null) {
			modelPackage = DynamiccrmrestconnectionPackage.eINSTANCE;
		}
	}

	/**
	 * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION: {
				DynamicCRMRestConnection dynamicCRMRestConnection = (DynamicCRMRestConnection)theEObject;
				T result = caseDynamicCRMRestConnection(dynamicCRMRestConnection);
				if (result == null) result = caseSubstitutableObject(dynamicCRMRestConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * @generated
	 */
	public T caseDynamicCRMRestConnection(DynamicCRMRestConnection object) {
		return null;
	}

	/**
	 * @generated
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	/**
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

} // DynamiccrmrestconnectionSwitch
