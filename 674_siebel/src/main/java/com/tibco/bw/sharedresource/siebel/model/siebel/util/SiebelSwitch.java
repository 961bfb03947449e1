package com.tibco.bw.sharedresource.siebel.model.siebel.util;

import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class SiebelSwitch<T> extends Switch<T> {
 
	protected static SiebelPackage modelPackage;


	public SiebelSwitch() {
		// The static package is filled on first construction and shared by every later instance
		// and subclass.
		if (modelPackage == null) {
			modelPackage = SiebelPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// Compares by identity, so only the SiebelPackage singleton counts as handled.
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// Each case tries the most specific type first and moves to the supertype only while the
		// result is still null. Reordering would let the SubstitutableObject handler shadow the
		// SiebelSharedConfig one.
		switch (classifierID) {
		case SiebelPackage.SIEBEL_SHARED_CONFIG: {
			SiebelSharedConfig siebelSharedConfig = (SiebelSharedConfig) theEObject;
			T result = caseSiebelSharedConfig(siebelSharedConfig);
			if (result == null)
				result = caseSubstitutableObject(siebelSharedConfig);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}
	
	/**
	 * Returns null so dispatch falls through to caseSubstitutableObject. Overriding with a
	 * non-null value ends the switch.
	 */
	public T caseSiebelSharedConfig(SiebelSharedConfig object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Substitutable Object</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Substitutable Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>EObject</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch, but this is
	 * the last case anyway. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>EObject</em>'.
	 * @see org.eclipse.emf.ecore.util.Switch#doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

}
