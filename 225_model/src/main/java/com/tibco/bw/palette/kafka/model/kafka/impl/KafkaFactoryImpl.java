/*
 * Creates the Kafka palette model objects for EMF. init reuses a factory registered for the
 * palette namespace URI and otherwise builds a new one. create maps a classifier ID to one of the
 * typed create methods, and each of those returns a new implementation object. getKafkaPackage
 * returns the package this factory is attached to.
 */
package com.tibco.bw.palette.kafka.model.kafka.impl;

import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.kafka.KafkaFactory;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.model.kafka.Send;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class KafkaFactoryImpl extends EFactoryImpl implements KafkaFactory {
	/**
	 * Returns the registered factory, or creates the default factory implementation.
	 */
	public static KafkaFactory init() {
		try {
			// If the entry registered under this URI is not a KafkaFactory, the cast throws a
			// ClassCastException; the catch below handles it.
			KafkaFactory theKafkaFactory = (KafkaFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/kafka");
			if (theKafkaFactory != null) {
				return theKafkaFactory;
			}
		}
		catch (Exception exception) {
			// The exception is logged and not rethrown, so init falls through to the fallback and
			// still returns a factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new KafkaFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public KafkaFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// These case values must equal the classifier IDs given to createEClass in
		// KafkaPackageImpl: 0 Send, 1 Receiver, 2 KeyValueProperty, 3 GetMessages. Any other ID throws.
		switch (eClass.getClassifierID()) {
			case 0: return createSend();
			case 1: return createReceiver();
			case 2: return createKeyValueProperty();
			case 3: return createGetMessages();
			default:
				// IDs outside 0 to 3 end here, and the message names the rejected class.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Send createSend() {
		// No caching, so every call yields a distinct object.
		SendImpl send = new SendImpl();
		return send;
	}

	@Override
	public Receiver createReceiver() {
		ReceiverImpl receiver = new ReceiverImpl();
		return receiver;
	}

	@Override
	public KeyValueProperty createKeyValueProperty() {
		KeyValuePropertyImpl keyValueProperty = new KeyValuePropertyImpl();
		return keyValueProperty;
	}

	@Override
	public GetMessages createGetMessages() {
		GetMessagesImpl getMessages = new GetMessagesImpl();
		return getMessages;
	}

	@Override
	public KafkaPackage getKafkaPackage() {
		// The cast throws if the attached package is not a KafkaPackage.
		return (KafkaPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static KafkaPackage getPackage() {
		// Reads the static package singleton, not the package attached to this instance.
		return KafkaPackage.eINSTANCE;
	}

} //KafkaFactoryImpl
