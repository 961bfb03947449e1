/*
 * Builds objects of the Pulsar palette model through the EMF factory mechanism. The static init
 * prefers a factory already registered under the package namespace URI and otherwise makes a new
 * one. The generic create dispatches on an EClass's classifier ID to typed creators for producer,
 * consumer and key-value property objects, each returning a new implementation instance.
 */
package com.tibco.bw.palette.pulsar.model.pulsar.impl;

import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarFactory;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class PulsarFactoryImpl extends EFactoryImpl implements PulsarFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static PulsarFactory init() {
		try {
			// The cast throws if the registry holds a factory of another type; that exception is
			// caught below.
			PulsarFactory thePulsarFactory = (PulsarFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/pulsar"); 
			if (thePulsarFactory != null) {
				return thePulsarFactory;
			}
		}
		catch (Exception exception) {
			// Failures are only logged, so the method still falls back to a new factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new PulsarFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public PulsarFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// An EClass whose ID matches none of the three constants is rejected with an
		// IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case PulsarPackage.PULSAR_PRODUCER: return createPulsarProducer();
			case PulsarPackage.PULSAR_CONSUMER: return createPulsarConsumer();
			case PulsarPackage.KEY_VALUE_PROPERTY: return createKeyValueProperty();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public PulsarProducer createPulsarProducer() {
		PulsarProducerImpl pulsarProducer = new PulsarProducerImpl();
		return pulsarProducer;
	}

	@Override
	public PulsarConsumer createPulsarConsumer() {
		PulsarConsumerImpl pulsarConsumer = new PulsarConsumerImpl();
		return pulsarConsumer;
	}

	@Override
	public KeyValueProperty createKeyValueProperty() {
		KeyValuePropertyImpl keyValueProperty = new KeyValuePropertyImpl();
		return keyValueProperty;
	}

	@Override
	public PulsarPackage getPulsarPackage() {
		// The cast assumes this factory's package is the Pulsar package.
		return (PulsarPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static PulsarPackage getPackage() {
		// Reads the package singleton statically, without needing a factory instance.
		return PulsarPackage.eINSTANCE;
	}

} //PulsarFactoryImpl
