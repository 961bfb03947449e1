/*
 * Lets callers act on a jsoncompare object by its class: doSwitch picks the case method from the
 * classifier id and, when that case returns null, falls back to defaultCase. Every case here
 * returns null, so subclasses override the ones they need. isSwitchFor lets the base switch accept
 * only objects of this package.
 */
package com.tibco.bw.palette.jsoncompare.model.jsoncompare.util;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.JsoncomparePackage;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonSubset;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsDiff;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsEqual;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/** Calls the case method of an object's class, then of its supertypes, until one answers non-null. */
public class JsoncompareSwitch<T> extends Switch<T> {
	/**
	 * Shared by all switches; the first constructor call fills it and later ones keep it.
	 */
	protected static JsoncomparePackage modelPackage;

	public JsoncompareSwitch() {
		if (modelPackage == null) {
			modelPackage = JsoncomparePackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// An identity check against the one registered package instance.
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case JsoncomparePackage.JSONS_EQUAL: {
				jsonsEqual jsonsEqual = (jsonsEqual) theEObject;
				T result = casejsonsEqual(jsonsEqual);
				// Null from the case method means it had no answer.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JsoncomparePackage.JSON_SUBSET: {
				jsonSubset jsonSubset = (jsonSubset) theEObject;
				T result = casejsonSubset(jsonSubset);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JsoncomparePackage.JSONS_DIFF: {
				jsonsDiff jsonsDiff = (jsonsDiff) theEObject;
				T result = casejsonsDiff(jsonsDiff);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An id outside 0 to 2 goes straight to the default.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Override to answer for jsonsEqual objects; the null here sends them to defaultCase.
	 */
	public T casejsonsEqual(jsonsEqual object) {
		return null;
	}

	public T casejsonSubset(jsonSubset object) {
		return null;
	}

	public T casejsonsDiff(jsonsDiff object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}
}
