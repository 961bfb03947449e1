/*
 * Maps objects of the BW implementation model package to EMF adapters. isFactoryForType accepts
 * the package object itself or any EObject whose EClass belongs to that package. createAdapter
 * runs the target through a model switch, which calls one of four create methods by the object's
 * type, with the EObject one as the fallback. Each create method here returns null, so subclasses
 * must override them to supply real adapters.
 */
package com.tibco.bw.it.model.util;

import com.tibco.amf.sca.model.extensionpoints.Implementation;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.bw.it.model.BWComponentImplementation;
import com.tibco.bw.it.model.BWImplementationModelPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class BWImplementationModelAdapterFactory extends AdapterFactoryImpl {
	
	/**
	 * Static, so it is shared by every instance; the first constructor call fills it from the
	 * package singleton.
	 */
	protected static BWImplementationModelPackage modelPackage;

	public BWImplementationModelAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = BWImplementationModelPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * @param object Type checked
	 * @return Boolean
	 */
	public boolean isFactoryForType(Object object) {
		// Identity check: only the singleton package instance matches, not an equal copy.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
		} else {
			// Any object that is neither the package nor an EObject, including null, is rejected
			// here.
			return false;
		}
		return false;
	}
	protected BWImplementationModelSwitch<Adapter> modelSwitch = new BWImplementationModelSwitch<Adapter>() {

		@Override
		public Adapter caseBWComponentImplementation(BWComponentImplementation object) {
			return createBWComponentImplementationAdapter();
		}
		
		@Override
		public Adapter casePolicyEnabled(PolicyEnabled object) {
			return createPolicyEnabledAdapter();
		}
		
		@Override
		public Adapter caseImplementation(Implementation object) {
			return createImplementationAdapter();
		}
		
		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};
	

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target Notifier the target to adapt
	 * @return an instance of Adapter or null.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast throws ClassCastException for a Notifier that is not an EObject.
		return modelSwitch.doSwitch((EObject) target);
	}
	
	/**
	 * Override hook; returning null means no adapter is attached for this type.
	 */
	public Adapter createBWComponentImplementationAdapter() {
		return null;
	}
	

	public Adapter createPolicyEnabledAdapter() {
		return null;
	}
	

	public Adapter createImplementationAdapter() {
		return null;
	}
	

	public Adapter createEObjectAdapter() {
		return null;
	}
}
