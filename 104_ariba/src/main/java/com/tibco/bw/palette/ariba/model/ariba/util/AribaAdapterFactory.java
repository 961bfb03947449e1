/*
 * Builds EMF adapters for objects of the Ariba model package by running each target through a type
 * switch whose case methods call per-type hook methods. isFactoryForType decides which objects the
 * factory accepts, and createAdapter dispatches them. Every hook shown returns null, so a subclass
 * must override a hook to produce a real adapter.
 */
package com.tibco.bw.palette.ariba.model.ariba.util;

import com.tibco.bw.palette.ariba.model.ariba.AribaPackage;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class AribaAdapterFactory extends AdapterFactoryImpl {

	/**
	 * This field is shared by all instances and filled on first construction. Later constructors
	 * keep the value already stored.
	 */
	protected static AribaPackage modelPackage;

	public AribaAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = AribaPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		// An EObject is accepted only when its metaclass belongs to this exact package instance.
		// Objects of other packages, and non-EObjects, are rejected.
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	protected AribaSwitch<Adapter> modelSwitch = new AribaSwitch<Adapter>() {
		@Override
		public Adapter caseConsumeAribaData(ConsumeAribaData object) {
			return createConsumeAribaDataAdapter();
		}

		@Override
		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast assumes the notifier is an EObject; any other notifier throws
		// ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createConsumeAribaDataAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
