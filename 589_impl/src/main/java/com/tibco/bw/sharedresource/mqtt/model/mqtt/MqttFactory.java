package com.tibco.bw.sharedresource.mqtt.model.mqtt;

import com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MqttFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage
 * @generated
 */
public interface MqttFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	MqttFactory eINSTANCE = MqttFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>MQTTShared Resource</em>'.
	 *
	 * @generated
	 */
	MQTTSharedResource createMQTTSharedResource();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	MqttPackage getMqttPackage();

} //MqttFactory
