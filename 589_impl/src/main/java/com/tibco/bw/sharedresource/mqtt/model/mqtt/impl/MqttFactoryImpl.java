/*
 * Creates MQTT shared-resource model objects for the EMF runtime. init looks the factory up in the
 * global package registry by the package namespace URI and falls back to a new instance; create
 * then maps a classifier ID to the one concrete class this factory builds.
 */
package com.tibco.bw.sharedresource.mqtt.model.mqtt.impl;

import com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttFactory;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MqttFactoryImpl extends EFactoryImpl implements MqttFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static MqttFactory init() {
		try {
			MqttFactory theMqttFactory = (MqttFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/mqtt"); 
			if (theMqttFactory != null) {
				return theMqttFactory;
			}
		}
		catch (Exception exception) {
			// A failed lookup or cast is only logged, so init still returns a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MqttFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public MqttFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Only classifier ID 0 is handled; an EClass with any other ID ends in
		// IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			// MQTTSharedResource classifier
			case 0: return createMQTTSharedResource();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public MQTTSharedResource createMQTTSharedResource() {
		MQTTSharedResourceImpl mqttSharedResource = new MQTTSharedResourceImpl();
		return mqttSharedResource;
	}

	@Override
	public MqttPackage getMqttPackage() {
		return (MqttPackage)getEPackage();
	}

	@Deprecated
	public static MqttPackage getPackage() {
		return MqttPackage.eINSTANCE;
	}

} // MqttFactoryImpl
