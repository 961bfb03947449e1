/*
 * Dispatches on an object's classifier ID within the Ariba package. It tries the most specific
 * case first and falls back through its supertype case to defaultCase whenever a case returns
 * null. Subclasses override the case methods to return non-null results.
 */
package com.tibco.bw.palette.ariba.model.ariba.util;

import com.tibco.bw.palette.ariba.model.ariba.AribaPackage;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class AribaSwitch<T> extends Switch<T> {

	protected static AribaPackage modelPackage;
	public AribaSwitch() {
		if (modelPackage == null) {
			modelPackage = AribaPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		// Classifier ID 0 is handled as ConsumeAribaData: its own case runs first, then
		// caseSubstitutableObject, then defaultCase, stopping at the first non-null result.
		case 0: {
			ConsumeAribaData consumeAribaData = (ConsumeAribaData) theEObject;
			T result = caseConsumeAribaData(consumeAribaData);
			if (result == null)
				result = caseSubstitutableObject(consumeAribaData);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	public T caseConsumeAribaData(ConsumeAribaData object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}

}
