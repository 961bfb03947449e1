package com.tibco.bw.sharedresource.pi.model.pi.util;

import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.bw.sharedresource.pi.model.pi.PiPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: calls case methods from the class up to its supertypes.
 * @generated
 */
public class PiSwitch<T> extends Switch<T> {
	protected static PiPackage modelPackage;

	public PiSwitch() {
		if (modelPackage == null) {
			modelPackage = PiPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case PiPackage.PI_SERVER_CONNECTION: {
				PIServerConnection pIServerConnection = (PIServerConnection)theEObject;
				T result = casePIServerConnection(pIServerConnection);
				if (result == null) result = caseSubstitutableObject(pIServerConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T casePIServerConnection(PIServerConnection object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //PiSwitch
