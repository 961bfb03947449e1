/*
 * EMF factory that creates PulsarSharedResource objects; eINSTANCE is set once from
 * PulsarFactoryImpl.init() when the interface initializes.
 */
package com.tibco.bw.sharedresource.pulsar.model.pulsar;

public interface PulsarFactory extends org.eclipse.emf.ecore.EFactory {

	PulsarFactory eINSTANCE = com.tibco.bw.sharedresource.pulsar.model.pulsar.impl.PulsarFactoryImpl.init();

	PulsarSharedResource createPulsarSharedResource();

	PulsarPackage getPulsarPackage();

} //pulsarFactory
