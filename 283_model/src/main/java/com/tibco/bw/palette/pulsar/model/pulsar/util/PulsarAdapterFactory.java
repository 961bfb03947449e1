package com.tibco.bw.palette.pulsar.model.pulsar.util;

import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 *
 * Adapter factory for the Pulsar model.
 *
 */
public class PulsarAdapterFactory extends AdapterFactoryImpl {

	/**
	 * model package reference
	 */
	protected static PulsarPackage modelPackage;

	/**
	 * Constructs a new pulsar adapter factory instance
	 */
	public PulsarAdapterFactory() {
		// The package reference is static and filled on first construction; isFactoryForType
		// compares by identity, so it must hold the eINSTANCE singleton.
		if (modelPackage == null) {
			modelPackage = PulsarPackage.eINSTANCE;
		}
	}

	/**
	 * Returns true if the object is the model package or an instance of one of its classes.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, so callers asking by package get
		// true.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Compares the object's package by identity; an object from any other package returns
			// false even if its class names match.
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		} else {
			return false;
		}

	}

	/**
	 * Model switch that delegates to the createXXX methods.
	 */
	protected PulsarSwitch<Adapter> modelSwitch = new PulsarSwitch<Adapter>() {

		/**
		 * create PulsarProducer adapter
		 *
		 * @param pulsarProducer
		 *            for adapting.
		 */
		@Override
		public Adapter casePulsarProducer(PulsarProducer pulsarProducer) {
			return createPulsarProducerAdapter();
		}

		/**
		 * create PulsarConsumer adapter.
		 *
		 * @param pulsarConsumer
		 *            for adapting.
		 */
		@Override
		public Adapter casePulsarConsumer(PulsarConsumer pulsarConsumer) {
			return createPulsarConsumerAdapter();
		}

		/**
		 * create KeyValueProperty adapter.
		 *
		 * @param KeyValueProperty
		 * @return KeyValueProperty adapter object.
		 */
		@Override
		public Adapter caseKeyValueProperty(KeyValueProperty KeyValueProperty) {
			return createKeyValuePropertyAdapter();
		}

		/**
		 * @param object
		 *            for adapting.
		 * @return default case
		 */
		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}

	};

	/**
	 * Creates an adapter for the target.
	 *
	 * @param target
	 *            the object.
	 * @return the adapter for the target.
	 */

	public Adapter createAdapter(Notifier target) {
		// Every target must be an EObject, or the cast throws ClassCastException. The result may
		// be null, because all create methods here return null.
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 *
	 * @see com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer
	 * @return PulsarProducer adapter object.
	 */
	public Adapter createPulsarProducerAdapter() {
		// Subclasses override these; a null result from any of them makes the switch fall back to
		// defaultCase, which also yields null here.
		return null;
	}

	/**
	 *
	 * @see com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer
	 * @return PulsarConsumer adapter object.
	 */
	public Adapter createPulsarConsumerAdapter() {
		return null;
	}

	/**
	 *
	 * @see com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty
	 * @return KeyValueProperty adapter object.
	 */
	public Adapter createKeyValuePropertyAdapter() {
		return null;
	}

	/**
	 *
	 * @see org.eclipse.emf.ecore.EObject
	 * @return EObject adapter object.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
