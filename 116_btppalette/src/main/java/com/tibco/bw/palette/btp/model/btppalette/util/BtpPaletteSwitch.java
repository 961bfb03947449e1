/*
 * Dispatches on an object's classifier: for a BTPService it tries caseBTPService, then
 * caseSubstitutableObject, then defaultCase, stopping at the first non-null answer. Subclasses
 * override only the case methods they need; here each returns null, so an unhandled object ends at
 * defaultCase's null.
 */
package com.tibco.bw.palette.btp.model.btppalette.util;

import com.tibco.bw.palette.btp.model.btppalette.BTPService;
import com.tibco.bw.palette.btp.model.btppalette.BtpPalettePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/** Calls the case method of an object's class, then of its supertypes, until one answers non-null. */
public class BtpPaletteSwitch<T> extends Switch<T> {
	/**
	 * Static and shared by all instances, filled on first construction; isSwitchFor compares
	 * packages against it by identity.
	 */
	protected static BtpPalettePackage modelPackage;

	public BtpPaletteSwitch() {
		if (modelPackage == null) {
			modelPackage = BtpPalettePackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case BtpPalettePackage.BTP_SERVICE: {
				BTPService bTPService = (BTPService) theEObject;
				T result = caseBTPService(bTPService);
				// Each fallback runs only when the more specific case returned null.
				if (result == null) result = caseSubstitutableObject(bTPService);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseBTPService(BTPService object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}
}
