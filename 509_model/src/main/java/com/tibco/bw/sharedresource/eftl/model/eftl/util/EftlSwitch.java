package com.tibco.bw.sharedresource.eftl.model.eftl.util;

import com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls {@code caseXXX} for each class of the model, from the object's own class up to its super
 * types, until one returns a non-null result.
 *
 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage
 * @generated
 */
public class EftlSwitch<T> extends Switch<T> {
	protected static EftlPackage modelPackage;

	public EftlSwitch() {
		if (modelPackage == null) {
			modelPackage = EftlPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case EftlPackage.EFTL_CONNECTION: {
				EftlConnection eftlConnection = (EftlConnection)theEObject;
				T result = caseEftlConnection(eftlConnection);
				if (result == null) result = caseSubstitutableObject(eftlConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseEftlConnection(EftlConnection object) {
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
