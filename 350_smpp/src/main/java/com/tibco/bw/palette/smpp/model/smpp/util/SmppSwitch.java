/*
 * Routes an EMF object to a type-specific case method and returns that method's result. doSwitch
 * reads the object's class, and for a class of the Smpp package it switches on the classifier ID.
 * Any other class is retried with its first supertype until a match is found or no supertype
 * remains. The case methods and defaultCase return null here.
 */
package com.tibco.bw.palette.smpp.model.smpp.util;

import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class SmppSwitch<T>
{
	/**
	 * Static and shared by all instances, set once by the first constructor call.
	 */
	protected static SmppPackage modelPackage;

	public SmppSwitch() {
		if (modelPackage == null) {
			modelPackage = SmppPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	// Classes outside this package are dispatched via their first supertype.
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Compares by identity: only classes owned by this package instance reach the
		// classifier-ID switch.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		List eSuperTypes = theEClass.getESuperTypes();
		return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
				(EClass) eSuperTypes.get(0), theEObject);
	}

	protected T doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID) {
			// Classifier ID 0 is SendShortMessage and 1 is ReceiveShortMessage; the casts depend
			// on this numbering.
			case 0:
				SendShortMessage sendShortMessage = (SendShortMessage)theEObject;
				Object result = caseSendShortMessage(sendShortMessage);
				// A null case result falls back to defaultCase. For example, with no override, a
				// SendShortMessage ends in defaultCase's null.
				if (result == null) result = defaultCase(theEObject);
				return (T)result;
	
			case 1:
				ReceiveShortMessage receiveShortMessage = (ReceiveShortMessage)theEObject;
				result = caseReceiveShortMessage(receiveShortMessage);
				if (result == null) result = defaultCase(theEObject);
				return (T)result;
	
	    // Unknown IDs go straight to defaultCase.
	    default: return defaultCase(theEObject);
	    }
	}

  public T caseSendShortMessage(SendShortMessage object)
  {
    return null;
  }

  public T caseReceiveShortMessage(ReceiveShortMessage object)
  {
    return null;
  }

  public T defaultCase(EObject object)
  {
    return null;
  }
}
