/*
 * Creates adapters for objects of the rvsharedresource package by running each target through an
 * RvsharedresourceSwitch whose cases call the create methods below. As written, all of them return
 * null, so a subclass must override them to supply real adapters.
 */
package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.util;

import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourcePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class RvsharedresourceAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static and set on first construction, so all instances share the package singleton that
	 * isFactoryForType compares against.
	 */
	protected static RvsharedresourcePackage modelPackage;

	public RvsharedresourceAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = RvsharedresourcePackage.eINSTANCE;
		}
	}

	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if ((object instanceof EObject)) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	protected RvsharedresourceSwitch<Adapter> modelSwitch = new RvsharedresourceSwitch<Adapter>() {
		public Adapter caseRVTransport(RVTransport object) {
			return RvsharedresourceAdapterFactory.this.createRVTransportAdapter();
		}

		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return RvsharedresourceAdapterFactory.this.createSubstitutableObjectAdapter();
		}

		public Adapter defaultCase(EObject object) {
			return RvsharedresourceAdapterFactory.this.createEObjectAdapter();
		}
	};

	/**
	 * The target must be an EObject; any other Notifier fails the cast with a ClassCastException.
	 */
	public Adapter createAdapter(Notifier target) {
		return this.modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createRVTransportAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}
}
