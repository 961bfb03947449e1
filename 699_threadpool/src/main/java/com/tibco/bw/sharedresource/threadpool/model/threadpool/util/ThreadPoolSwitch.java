/*
 * Sends an EObject to a case method chosen by its EClass and returns that method's result. If the
 * class belongs to this package, dispatch is by classifier ID. Otherwise the walk climbs the first
 * supertype until it reaches this package or runs out of supertypes, and in that case defaultCase
 * is used. A null result from a case means it did not handle the object, so the next more general
 * case is tried.
 */
package com.tibco.bw.sharedresource.threadpool.model.threadpool.util;

import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class ThreadPoolSwitch<T> {

	protected static ThreadPoolPackage modelPackage;

	public ThreadPoolSwitch() {
		if (modelPackage == null) {
			modelPackage = ThreadPoolPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// An EClass is contained by its package, so this checks whether the class belongs to this
		// model.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so a class from another package whose first
			// supertype is ThreadPoolConfiguration lands in that case, while its other supertypes
			// are never tried.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
					eSuperTypes.isEmpty() ?
							defaultCase(theEObject) :
								doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION: {
				ThreadPoolConfiguration threadPoolConfiguration = (ThreadPoolConfiguration)theEObject;
				T result = caseThreadPoolConfiguration(threadPoolConfiguration);
				// A null from the specific case passes the same object on to the more general
				// SubstitutableObject case.
				if (result == null) result = caseSubstitutableObject(threadPoolConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any other classifier ID in this package goes straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	public T caseThreadPoolConfiguration(ThreadPoolConfiguration object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}

}
