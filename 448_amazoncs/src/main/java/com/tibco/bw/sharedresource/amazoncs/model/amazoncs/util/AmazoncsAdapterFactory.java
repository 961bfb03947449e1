/*
 * Creates EMF adapters for objects of the amazoncs model package by passing each target through an
 * AmazoncsSwitch whose cases call the matching create methods. Every create method shown returns
 * null, so a subclass overrides those it needs.
 */
package com.tibco.bw.sharedresource.amazoncs.model.amazoncs.util;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class AmazoncsAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared across instances and set once from the package singleton; isFactoryForType compares
	 * against it by identity.
	 */
	protected static AmazoncsPackage modelPackage;

	public AmazoncsAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = AmazoncsPackage.eINSTANCE;
		}
	}

	/**
	 * True for the package itself or an EObject whose class belongs to it; anything else, null
	 * included, gives false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	protected AmazoncsSwitch<Adapter> modelSwitch = new AmazoncsSwitch<Adapter>() {

		@Override
		public Adapter caseAmazoncsClientConfiguration(AmazoncsClientConfiguration object) {
			return createAmazoncsClientConfigurationAdapter();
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

	/**
	 * The target must be an EObject or the cast throws ClassCastException.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createAmazoncsClientConfigurationAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}
}
