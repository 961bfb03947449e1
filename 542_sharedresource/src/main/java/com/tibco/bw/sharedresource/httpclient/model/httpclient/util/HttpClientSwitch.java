/*
 * Dispatches on an EObject's class to per-type case methods that return T, where null means "not
 * handled". Classes from the HTTP client package are dispatched by classifier ID. Other classes
 * are retried through their first supertype until one belongs to the package or none remain, which
 * ends in defaultCase.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient.util;

import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class HttpClientSwitch<T> {

	protected static HttpClientPackage modelPackage;

	public HttpClientSwitch() {
		if (modelPackage == null) {
			modelPackage = HttpClientPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Only the first supertype is followed, so a class whose link to this package comes only
		// through a later supertype reaches defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case HttpClientPackage.HTTP_CLIENT_CONFIGURATION: {
			HttpClientConfiguration httpClientConfiguration = (HttpClientConfiguration) theEObject;
			// Tries the most specific case first; for a configuration object, a null from
			// caseHttpClientConfiguration falls to caseSubstitutableObject and then to
			// defaultCase.
			T result = caseHttpClientConfiguration(httpClientConfiguration);
			if (result == null)
				result = caseSubstitutableObject(httpClientConfiguration);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	public T caseHttpClientConfiguration(HttpClientConfiguration object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}

}
