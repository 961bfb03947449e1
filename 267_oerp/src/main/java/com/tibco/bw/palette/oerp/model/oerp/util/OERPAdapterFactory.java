package com.tibco.bw.palette.oerp.model.oerp.util;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The factory answers only for this model's package and its objects. Every adapter method here
 * returns null.
 */
public class OERPAdapterFactory extends AdapterFactoryImpl{
	/**
	 * The cached model package
	 */
	protected static OERPPackage modelPackage;

	public OERPAdapterFactory() {
		// The static cache is shared by all instances, and the first constructed factory fills it.
		if (modelPackage == null) {
			modelPackage = OERPPackage.eINSTANCE;
		}
	}

	public boolean isFactoryForType(Object object) {
		
		// The package object itself counts as a supported type. An EObject counts only when its
		// class belongs to this package.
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

	
	/**
	 * The switch that delegates to the <code>createXXX</code> methods.  
	 */

	protected OERPSwitch<Adapter> modelSwitch = new OERPSwitch<Adapter>() {
		public Adapter caseOERP(OERP object) {
			return createOERPAdapter();
		}

		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt
	 * @return the adapter for the <code>target</code>
	 */
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a Notifier that is not an EObject throws
		// ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}
	/**
	 * Because this returns null, the switch falls back to createEObjectAdapter, which also returns
	 * null.
	 */
	public Adapter createOERPAdapter() {
		return null;
	}
	public Adapter createEObjectAdapter() {
		return null;
	}

}
