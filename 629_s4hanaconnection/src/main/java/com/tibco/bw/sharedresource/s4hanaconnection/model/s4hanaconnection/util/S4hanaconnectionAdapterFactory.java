/*
 * Builds EMF adapters for S4Connection model objects by running each target through an
 * S4hanaconnectionSwitch whose cases each call one create method. The cases fall through on null,
 * and every create method here returns null, so createAdapter yields null unless a subclass
 * overrides one of them.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.util;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class S4hanaconnectionAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Static cache, filled by the first constructor call and shared by every instance afterwards.
	 */
	protected static S4hanaconnectionPackage  modelPackage;

	public S4hanaconnectionAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = S4hanaconnectionPackage.eINSTANCE;
		}
	}


	public boolean isFactoryForType(Object object) {
		// True only for the package object or an EObject whose class belongs to this package;
		// svarmodel objects are refused.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	protected S4hanaconnectionSwitch<Adapter> modelSwitch = new S4hanaconnectionSwitch<Adapter>() {
			public Adapter caseS4Connection(S4Connection object) {
				return createS4ConnectionAdapter();
			}
			public Adapter caseSubstitutableObject(SubstitutableObject object) {
				return createSubstitutableObjectAdapter();
			}
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// Unchecked cast: a Notifier that is not an EObject throws ClassCastException.
		return modelSwitch.doSwitch((EObject)target);
	}

	public Adapter createS4ConnectionAdapter() {
		return null;
	}
	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}
	public Adapter createEObjectAdapter() {
		return null;
	}

}
