package com.tibco.bw.it.model.util;

import com.tibco.amf.sca.model.extensionpoints.Implementation;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.bw.it.model.BWComponentImplementation;
import com.tibco.bw.it.model.BWImplementationModelPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: calls the case method of the object's
 * class, then of its supertypes, until one returns a non-null result.
 * @see com.tibco.bw.it.model.BWImplementationModelPackage
 * @generated
 */
public class BWImplementationModelSwitch<T> {
	protected static BWImplementationModelPackage modelPackage;

	public BWImplementationModelSwitch() {
		if (modelPackage == null) {
			modelPackage = BWImplementationModelPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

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

	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case BWImplementationModelPackage.BW_COMPONENT_IMPLEMENTATION: {
				BWComponentImplementation bwComponentImplementation = (BWComponentImplementation)theEObject;
				T result = caseBWComponentImplementation(bwComponentImplementation);
				if (result == null) result = caseImplementation(bwComponentImplementation);
				if (result == null) result = casePolicyEnabled(bwComponentImplementation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseBWComponentImplementation(BWComponentImplementation object) {
		return null;
	}

	public T casePolicyEnabled(PolicyEnabled object) {
		return null;
	}

	public T caseImplementation(Implementation object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}

} //BWImplementationModelSwitch
