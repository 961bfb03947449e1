/*
 * Builds adapters for objects of the MTOM model by sending each target through a type switch,
 * which forwards to one create method per model type. The first constructor call caches the
 * package instance in a static field, and the type test uses it to accept the package itself or
 * any object whose EClass lives in it. Every create method returns null, so createAdapter yields
 * null until a subclass overrides the method for the type it wants to adapt.
 */
package com.tibco.bw.binding.soap.model.axis2.mtom.util;

import com.tibco.amf.sca.model.extensionpoints.Policy;
import com.tibco.bw.binding.soap.model.axis2.mtom.MTOMPolicy;
import com.tibco.bw.binding.soap.model.axis2.mtom.MtomDocument;
import com.tibco.bw.binding.soap.model.axis2.mtom.MtomPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class MtomAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Shared by all instances and subclasses, and only ever compared by identity.
	 */
	protected static MtomPackage modelPackage;

	public MtomAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = MtomPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {

		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}

		}

		return false;
	}

	protected MtomSwitch<Adapter> modelSwitch = new MtomSwitch<Adapter>() {
		@Override
		public Adapter caseMTOMPolicy(MTOMPolicy object) {
			return createMTOMPolicyAdapter();
		}

		@Override
		public Adapter caseMtomDocument(MtomDocument object) {
			return createMtomDocumentAdapter();
		}

		@Override
		public Adapter casePolicy(Policy object) {
			return createPolicyAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	@Override
	public Adapter createAdapter(Notifier target) {

		// A target that is not an EObject fails this cast with a ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createMTOMPolicyAdapter() {
		return null;
	}

	public Adapter createMtomDocumentAdapter() {
		return null;
	}

	public Adapter createPolicyAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
