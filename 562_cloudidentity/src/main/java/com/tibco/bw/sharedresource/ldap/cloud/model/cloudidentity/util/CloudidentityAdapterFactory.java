package com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.util;

import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory for this package. Each create method returns null unless a subclass overrides
 * it.
 */
public class CloudidentityAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static CloudidentityPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public CloudidentityAdapterFactory() {
		// The package is cached in a static field on first construction and shared by all
		// instances.
		if (modelPackage == null) {
			modelPackage = CloudidentityPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// Matches by identity: the package object itself, or an EObject whose EClass belongs to
		// this exact package.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Non-EObject values, including null, are never handled here.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected CloudidentitySwitch<Adapter> modelSwitch = new CloudidentitySwitch<Adapter>() {
		@Override
		public Adapter caseCloudIdentityConfiguration(CloudIdentityConfiguration object) {
			return createCloudIdentityConfigurationAdapter();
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
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast means a Notifier that is not an EObject throws a ClassCastException.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link CloudIdentityConfiguration <em>Configuration</em>}'.
		 * This default implementation returns null so that we can easily ignore cases;
			 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see CloudIdentityConfiguration
	 */
	public Adapter createCloudIdentityConfigurationAdapter() {
		// Returning null passes the object on to the SubstitutableObject case and then to the
		// default case.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link SubstitutableObject <em>Substitutable Object</em>}'.
		 * This default implementation returns null so that we can easily ignore cases;
			 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see SubstitutableObject
	 */
	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// With no overrides, every case returns null, so createAdapter yields null.
		return null;
	}

} // CloudidentityAdapterFactory
