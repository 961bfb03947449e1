/*
 * Creates EMF adapters for objects of the thread pool model package by handing each target to a
 * ThreadPoolSwitch whose cases call the create methods below. A ThreadPoolConfiguration asks for
 * its own adapter first, then a SubstitutableObject adapter, then the EObject one. Each create
 * method here returns null, so the switch falls through to the next case and createAdapter ends up
 * returning null.
 */
package com.tibco.bw.sharedresource.threadpool.model.threadpool.util;

import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class ThreadPoolAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Static and shared by every instance; the first constructor call fills it with the package
	 * singleton.
	 */
	protected static ThreadPoolPackage modelPackage;

	public ThreadPoolAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ThreadPoolPackage.eINSTANCE;
		}
	}

	public boolean isFactoryForType(Object object) {
		// The package object itself is supported, and an EObject is supported only when its EClass
		// belongs to this package.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	protected ThreadPoolSwitch<Adapter> modelSwitch = new ThreadPoolSwitch<Adapter>() {
		public Adapter caseThreadPoolConfiguration(ThreadPoolConfiguration object) {
			return createThreadPoolConfigurationAdapter();
		}
		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	public Adapter createAdapter(Notifier target) {
		// A Notifier that is not an EObject fails this cast with a ClassCastException.
		return modelSwitch.doSwitch((EObject)target);
	}

	public Adapter createThreadPoolConfigurationAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
