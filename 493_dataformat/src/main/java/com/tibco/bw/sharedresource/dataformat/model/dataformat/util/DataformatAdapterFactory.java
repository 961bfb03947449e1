/*
 * Produces adapters for data-format model objects by passing each object through a
 * DataformatSwitch that tries the most specific case first. Every create method here returns null,
 * so createAdapter yields null unless a subclass overrides one of them. isFactoryForType accepts
 * the package itself or any object whose class belongs to that package.
 */
package com.tibco.bw.sharedresource.dataformat.model.dataformat.util;

import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class DataformatAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static and shared by all instances; the first constructor call fills it from the package's
	 * singleton.
	 */
	protected static DataformatPackage modelPackage;

	public DataformatAdapterFactory() {
		if (modelPackage == null)
			modelPackage = DataformatPackage.eINSTANCE;
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// Compared by identity with the package instance.
		if (object == modelPackage)
			return true;
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage)
				return true;
			else
				return false;
		} else
			return false;
	}

	/**
	 * A null from a case makes the switch try the next supertype case, then defaultCase.
	 */
	protected DataformatSwitch<Adapter> modelSwitch = new DataformatSwitch<Adapter>() {
		@Override
		public Adapter caseDataFormat(DataFormat object) {
			return createDataFormatAdapter();
		}

		@Override
		public Adapter caseDataFormatFieldOffset(DataFormatFieldOffset object) {
			return createDataFormatFieldOffsetAdapter();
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
		// Casts without checking, so a Notifier that is not an EObject throws ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Returning null lets a DataFormat fall through to the SubstitutableObject adapter; override
	 * this method to supply a specific one.
	 */
	public Adapter createDataFormatAdapter() {
		return null;
	}

	public Adapter createDataFormatFieldOffsetAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}
}
