/*
 * Dispatches on an EObject's class. If the class belongs to this package, it goes by classifier
 * ID; otherwise it climbs to the first supertype until it reaches this package or runs out, and
 * then ends in defaultCase. Subclasses override the case methods, and a null result passes control
 * to the next, more general case.
 */
package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.util;

import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourcePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class RvsharedresourceSwitch<T> {
	protected static RvsharedresourcePackage modelPackage;

	public RvsharedresourceSwitch() {
		if (modelPackage == null) {
			modelPackage = RvsharedresourcePackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		// Only the first supertype is followed, so a class that reaches this package only through
		// a later supertype ends in defaultCase.
		List<EClass> eSuperTypes = theEClass.getESuperTypes();
		return eSuperTypes.isEmpty() ? defaultCase(theEObject)
				: doSwitch(eSuperTypes.get(0), theEObject);
	}

	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case RvsharedresourcePackage.RV_TRANSPORT: {
			RVTransport rvTransport = (RVTransport) theEObject;
			T result = caseRVTransport(rvTransport);
			// For RVTransport, its own case is tried first, then the SubstitutableObject case,
			// then defaultCase; the first non-null result is returned.
			if (result == null)
				result = caseSubstitutableObject(rvTransport);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		}
		return defaultCase(theEObject);
	}

	public T caseRVTransport(RVTransport object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}
}
