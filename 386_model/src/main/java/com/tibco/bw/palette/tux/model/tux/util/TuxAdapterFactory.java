/*
 * Creates EMF adapters for tux model objects by running a TuxSwitch over the target: createAdapter
 * dispatches through modelSwitch, whose cases call the matching create method. Every create method
 * here returns null, so subclasses override the ones they need.
 */
package com.tibco.bw.palette.tux.model.tux.util;

import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class TuxAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Shared by all instances and filled in by the first construction.
	 */
	protected static TuxPackage modelPackage;

	public TuxAdapterFactory() {
		if (modelPackage == null)
			modelPackage = TuxPackage.eINSTANCE;
	}

	public boolean isFactoryForType(Object object) {
		// True for the package itself or for any EObject whose class belongs to it; any other
		// object gets false.
		if (object == modelPackage)
			return true;
		if ((object instanceof EObject))
			if (((EObject) object).eClass().getEPackage() == modelPackage)
				return true;

		return false;
	}

	protected TuxSwitch<Adapter> modelSwitch = new TuxSwitch<Adapter>() {
		public Adapter caseRequestResponse(RequestResponse object) {
			return TuxAdapterFactory.this.createRequestResponseAdapter();
		}

		public Adapter caseReceiveNotification(ReceiveNotification object) {
			return TuxAdapterFactory.this.createReceiveNotificationAdapter();
		}

		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return TuxAdapterFactory.this.createSubstitutableObjectAdapter();
		}

		public Adapter defaultCase(EObject object) {
			return TuxAdapterFactory.this.createEObjectAdapter();
		}
	};

	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws ClassCastException.
		return this.modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createRequestResponseAdapter() {
		return null;
	}

	public Adapter createReceiveNotificationAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
