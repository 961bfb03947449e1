package com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.util;

import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage
 * @generated
 */
public class DynamicscrmconnectionSwitch<T> extends Switch<T> {
	protected static DynamicscrmconnectionPackage modelPackage;

	public DynamicscrmconnectionSwitch() {
		if (modelPackage == null) {
			modelPackage = DynamicscrmconnectionPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case DynamicscrmconnectionPackage.DYNAMICS_CRM_CONNECTION: {
				DynamicsCRMConnection dynamicsCRMConnection = (DynamicsCRMConnection)theEObject;
				T result = caseDynamicsCRMConnection(dynamicsCRMConnection);
				if (result == null) result = caseSubstitutableObject(dynamicsCRMConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseDynamicsCRMConnection(DynamicsCRMConnection object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //DynamicscrmconnectionSwitch
