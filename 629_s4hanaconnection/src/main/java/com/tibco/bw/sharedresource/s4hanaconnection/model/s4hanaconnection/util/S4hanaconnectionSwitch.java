/*
 * Dispatches an EObject to a type-specific case method, where a null result means "not handled"
 * and passes on to the next, more general case. A class from another package is routed by walking
 * its first supertype until a class of this package is found, else defaultCase answers.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.util;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class S4hanaconnectionSwitch<T> {
	/**
	 * The cached model package
	 */
	protected static S4hanaconnectionPackage   modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public S4hanaconnectionSwitch() {
		if (modelPackage == null) {
			modelPackage = S4hanaconnectionPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}


	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Example: a foreign class whose first supertype is S4Connection recurses once and lands
		// on case 0; second supertypes are never followed.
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
			// S4Connection
			case 0: {
				// ID 0 is the one createEClass(0) gave S4Connection; the cases run from most
				// specific to defaultCase.
				S4Connection s4Connection = (S4Connection)theEObject;
				T result = caseS4Connection(s4Connection);
				if (result == null) result = caseSubstitutableObject(s4Connection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}
	/**
	 * All three cases return null, so a subclass must override at least one to get a non-null
	 * result.
	 */
	public T caseS4Connection(S4Connection object) {
		return null;
	}
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}

}
