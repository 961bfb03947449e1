package com.tibco.bw.palette.mqtt.model.mqtt;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage
 * @generated
 */
public interface MqttFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	MqttFactory eINSTANCE = com.tibco.bw.palette.mqtt.model.mqtt.impl.MqttFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>MQTT Sub</em>'.
	 * @generated
	 */
	MQTTSub createMQTTSub();

	/**
	 * Returns a new object of class '<em>MQTT Pub</em>'.
	 * @generated
	 */
	MQTTPub createMQTTPub();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	MqttPackage getMqttPackage();

} //MqttFactory
