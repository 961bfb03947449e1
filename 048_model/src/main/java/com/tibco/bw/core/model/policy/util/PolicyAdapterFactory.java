package com.tibco.bw.core.model.policy.util;

import com.tibco.bw.core.model.policy.Policy;
import com.tibco.bw.core.model.policy.PolicyPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class PolicyAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package
	 */
	protected static PolicyPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory
	 */
	public PolicyAdapterFactory() {
		// The cached package is static, so only the first instance assigns it and every later
		// instance reuses it.
		if (modelPackage == null) {
			modelPackage = PolicyPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose class belongs to the policy package qualify; an EObject from any
			// other package returns false.
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * The switch that delegates to the createXXX methods
	 */
	protected PolicySwitch modelSwitch = new PolicySwitch() {
		@Override
		public Object casePolicy(Policy object) {
			return createPolicyAdapter();
		}

		@Override
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Create an adapter for the target
	 */
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a Notifier that is not an EObject throws
		// ClassCastException. A Policy is routed to casePolicy and anything else to defaultCase.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Create a new adapter for an object of class '
	 * {@link com.tibco.bw.core.model.policy.Policy <em>Policy</em>}'. This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway.
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.policy.Policy
	 */
	public Adapter createPolicyAdapter() {
		// Returning null means no adapter is created for a Policy unless a subclass overrides
		// this.
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This default implementation
	 * returns null.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
}
