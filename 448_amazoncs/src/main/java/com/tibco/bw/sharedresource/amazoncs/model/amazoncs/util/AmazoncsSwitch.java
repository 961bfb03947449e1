/*
 * Dispatches on an EObject's class to typed case methods and returns the first non-null result.
 * Subclasses override the cases; the base versions all return null.
 */
package com.tibco.bw.sharedresource.amazoncs.model.amazoncs.util;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class AmazoncsSwitch<T> {
	protected static AmazoncsPackage modelPackage;

	public AmazoncsSwitch() {
		if (modelPackage == null) {
			modelPackage = AmazoncsPackage.eINSTANCE;
		}
	}

	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Cases run from most to least specific, each only if the previous one returned null; unknown
	 * IDs go straight to defaultCase.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION: { // AmazoncsClientConfiguration
			AmazoncsClientConfiguration amazoncsClientConfiguration = (AmazoncsClientConfiguration) theEObject;
			T result = caseAmazoncsClientConfiguration(amazoncsClientConfiguration);
			if (result == null)
				result = caseSubstitutableObject(amazoncsClientConfiguration);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * A class from another package is retried through its first supertype only. Example: a foreign
	 * class whose first supertype is AmazoncsClientConfiguration recurses once, then dispatches by
	 * that type's ID; a class with no supertypes ends in defaultCase.
	 */
	protected T doSwitch(EClass eClass, EObject theEObject) {
		if (eClass.eContainer() == modelPackage) {
			return doSwitch(eClass.getClassifierID(), theEObject);
		} else {
			List<EClass> eSuperTypes = eClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	public T caseAmazoncsClientConfiguration(AmazoncsClientConfiguration object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}
}
