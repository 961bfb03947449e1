/*
 * Dispatches an EObject to a type-specific case method and returns that method's result. A null
 * return means "not handled" and passes the object on to the next, more general case, ending at
 * defaultCase. Subclasses override only the cases they need.
 */
package com.tibco.bw.palette.tux.model.tux.util;

import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class TuxSwitch<T> {

	protected static TuxPackage modelPackage;

	public TuxSwitch() {
		if (modelPackage == null)
			modelPackage = TuxPackage.eINSTANCE;
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	@SuppressWarnings("unchecked")
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classes of this package are dispatched by classifier ID. A class from another package is
		// replaced by its first supertype and tried again, so only the first-supertype chain is
		// followed.
		if (theEClass.eContainer() == modelPackage)
			return doSwitch(theEClass.getClassifierID(), theEObject);
		List<EClass> eSuperTypes = theEClass.getESuperTypes();
		return eSuperTypes.isEmpty() ? defaultCase(theEObject)
				: doSwitch(eSuperTypes.get(0), theEObject);
	}

	@SuppressWarnings("unchecked")
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		// ID 0 is RequestResponse. For example, if caseRequestResponse returns null and
		// caseSubstitutableObject returns a value, that value is the result.
		case 0: {
			RequestResponse requestResponse = (RequestResponse) theEObject;
			T result = caseRequestResponse(requestResponse);
			if (result == null)
				result = caseSubstitutableObject(requestResponse);
			if (result == null)
				result = defaultCase(theEObject);

			return result;
		}
		case 1: {
			ReceiveNotification receiveNotification = (ReceiveNotification) theEObject;
			T result = caseReceiveNotification(receiveNotification);
			if (result == null)
				result = caseSubstitutableObject(receiveNotification);
			if (result == null)
				result = defaultCase(theEObject);

			return result;
		}
		}

		// IDs other than 0 and 1 go straight to defaultCase.
		return defaultCase(theEObject);
	}

	public T caseRequestResponse(RequestResponse object) {
		return null;
	}

	public T caseReceiveNotification(ReceiveNotification object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}

}
