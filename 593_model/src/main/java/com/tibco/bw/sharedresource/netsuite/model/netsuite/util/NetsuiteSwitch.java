package com.tibco.bw.sharedresource.netsuite.model.netsuite.util;

import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls {@code caseXXX} for each class of the model, from the object's own class up to its super
 * types, until one returns a non-null result.
 *
 * @see com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage
 * @generated
 */
public class NetsuiteSwitch<T> extends Switch<T> {
	protected static NetsuitePackage modelPackage;

	public NetsuiteSwitch() {
		if (modelPackage == null) {
			modelPackage = NetsuitePackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case NetsuitePackage.NET_SUITE_CONNECTION: {
				NetSuiteConnection netSuiteConnection = (NetSuiteConnection)theEObject;
				T result = caseNetSuiteConnection(netSuiteConnection);
				if (result == null) result = caseSubstitutableObject(netSuiteConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseNetSuiteConnection(NetSuiteConnection object) {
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
