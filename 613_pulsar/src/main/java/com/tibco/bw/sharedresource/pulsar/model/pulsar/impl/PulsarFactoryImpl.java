/*
 * Creates Pulsar shared resource model objects, either directly or through EMF's reflective
 * create, and finds the factory registered for the Pulsar namespace.
 */
package com.tibco.bw.sharedresource.pulsar.model.pulsar.impl;

import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarFactory;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** EMF factory of the Pulsar shared resource model. */
public class PulsarFactoryImpl extends EFactoryImpl implements PulsarFactory {

	/** The factory registered for the package's namespace, else a new one. */
	public static PulsarFactory init() {
		// Looks the factory up by the namespace URI written out in full; a null result, meaning
		// nothing is registered, falls back to a new factory.
		PulsarFactory thePulsarFactory = (PulsarFactory) EPackage.Registry.INSTANCE
				.getEFactory("http://ns.tibco.com/bw/sharedresource/pulsar");
		return thePulsarFactory != null ? thePulsarFactory : new PulsarFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// PULSAR_SHARED_RESOURCE is the one classifier accepted; any other class raises
		// IllegalArgumentException with its name.
		if (eClass.getClassifierID() == PulsarPackage.PULSAR_SHARED_RESOURCE) {
			return createPulsarSharedResource();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public PulsarSharedResource createPulsarSharedResource() {
		// Each call returns a new object.
		return new PulsarSharedResourceImpl();
	}

	public PulsarPackage getPulsarPackage() {
		return (PulsarPackage) getEPackage();
	}
}
