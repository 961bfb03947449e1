/*
 * Dispatches on a model object's class by calling the case method for that class, then for its
 * supertypes, until one returns non-null, with defaultCase as the last resort. A subtype defined
 * in another package climbs its first supertype until it reaches a class of this package. Every
 * case returns null here, so subclasses override the cases they handle.
 */
package com.tibco.bw.sharedresource.dataformat.model.dataformat.util;

import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class DataformatSwitch<T> {
	protected static DataformatPackage modelPackage;

	public DataformatSwitch() {
		if (modelPackage == null)
			modelPackage = DataformatPackage.eINSTANCE;
	}

	/**
	 * Entry point: dispatches on the object's own EClass.
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classes of this package dispatch by classifier ID. Any other class follows only its
		// first supertype, so a foreign subclass whose first supertype is DataFormat reaches the
		// DATA_FORMAT branch; a class with no supertypes goes straight to defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
					eSuperTypes.get(0), theEObject);
		}
	}

	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		// The tried order follows the inheritance chain: DataFormat, then SubstitutableObject,
		// then defaultCase.
		case DataformatPackage.DATA_FORMAT: { // DataFormat
			DataFormat dataFormat = (DataFormat) theEObject;
			T result = caseDataFormat(dataFormat);
			if (result == null)
				result = caseSubstitutableObject(dataFormat);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// This class has no modeled supertype, so only its own case and defaultCase are tried.
		case DataformatPackage.DATA_FORMAT_FIELD_OFFSET: { // DataFormatFieldOffset
			DataFormatFieldOffset dataFormatFieldOffset = (DataFormatFieldOffset) theEObject;
			T result = caseDataFormatFieldOffset(dataFormatFieldOffset);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Null means "not handled" and lets dispatch continue to the next case.
	 */
	public T caseDataFormat(DataFormat object) {
		return null;
	}

	public T caseDataFormatFieldOffset(DataFormatFieldOffset object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}
}
