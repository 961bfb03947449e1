/*
 * Dispatches on a model object's class: doSwitch finds the object's EClass, climbs to an ancestor
 * belonging to the confidentiality package, and calls the matching case method. A subclass
 * overrides the case methods it cares about; every case and defaultCase here returns null, so an
 * unmodified switch always yields null. A null from a case method falls through to defaultCase.
 */
package com.tibco.bw.palette.confidentiality.model.confidentiality.util;

import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The Switch for the model's inheritance hierarchy: doSwitch calls the case method of the
 * object's class, and defaultCase when that returns null.
 */
public class ConfidentialitySwitch<T> {
	/**
	 * Static and shared by every switch instance; the first constructor call fills it from
	 * ConfidentialityPackage.eINSTANCE.
	 */
	protected static ConfidentialityPackage modelPackage;

	public ConfidentialitySwitch() {
		if (modelPackage == null) {
			modelPackage = ConfidentialityPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classes declared in this package dispatch by classifier ID; for other classes only the
		// first supertype is followed, and a class with no supertypes goes straight to
		// defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		List<EClass> eSuperTypes = theEClass.getESuperTypes();
		return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
	}

	protected T doSwitch(int classifierID, EObject theEObject) {
		T result;
		switch (classifierID) {
			case ConfidentialityPackage.OBFUSCATE_STRING:
				result = caseObfuscateString((ObfuscateString) theEObject);
				break;
			case ConfidentialityPackage.OBFUSCATE_DOCUMENT:
				result = caseObfuscateDocument((ObfuscateDocument) theEObject);
				break;
			case ConfidentialityPackage.ENCRYPT:
				result = caseEncrypt((Encrypt) theEObject);
				break;
			case ConfidentialityPackage.DECRYPT:
				result = caseDecrypt((Decrypt) theEObject);
				break;
			default:
				return defaultCase(theEObject);
		}
		// A case method that returns null is treated as unhandled, so defaultCase is called for it
		// as well.
		return result != null ? result : defaultCase(theEObject);
	}

	public T caseObfuscateString(ObfuscateString object) {
		return null;
	}

	public T caseObfuscateDocument(ObfuscateDocument object) {
		return null;
	}

	public T caseEncrypt(Encrypt object) {
		return null;
	}

	public T caseDecrypt(Decrypt object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}
}
