/*
 * Dispatches on a model object's class, calling the case method for that class and then those for
 * its supertypes until one returns non-null. Subclasses override the case methods to return
 * results of type T. Every case here returns null, so an unextended switch yields null for any
 * input.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.util;

import com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class TrustSwitch<T> {
	
	public static final String copyright = "TIBCO Software Inc. 2009";

	/**
	 * Static and shared by every instance; the first constructor call fills it from
	 * TrustPackage.eINSTANCE.
	 */
	protected static TrustPackage modelPackage;

	public TrustSwitch() {
		if (modelPackage == null) {
			modelPackage = TrustPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * A class outside the trust package is replaced by its first supertype, recursively, until one
	 * inside the package is found, and a class with no supertypes goes to defaultCase. For
	 * example, a class from another package whose first supertype is TrustConfiguration reaches
	 * the TRUST_CONFIGURATION case, and its later supertypes are never tried.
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

	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// TrustConfiguration
			case TrustPackage.TRUST_CONFIGURATION: {
				TrustConfiguration trustConfiguration = (TrustConfiguration)theEObject;
				// Tries the most specific case first, then SecurityProviderConfiguration, then
				// SubstitutableObject, then defaultCase; the first non-null result wins.
				T result = caseTrustConfiguration(trustConfiguration);
				if (result == null) result = caseSecurityProviderConfiguration(trustConfiguration);
				if (result == null) result = caseSubstitutableObject(trustConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any classifier ID other than TrustConfiguration's goes straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	public T caseTrustConfiguration(TrustConfiguration object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T caseSecurityProviderConfiguration(IdentitySecurityProvider object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}

}
