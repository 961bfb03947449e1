package com.tibco.bw.sharedresource.mqtt.model.mqtt;

import com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MqttFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the MQTT shared resource model. */
public interface MqttFactory extends EFactory {

	MqttFactory eINSTANCE = MqttFactoryImpl.init();

	MQTTSharedResource createMQTTSharedResource();

	MqttPackage getMqttPackage();
}
