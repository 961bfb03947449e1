package com.tibco.bw.palette.mqtt.model.mqtt;

import org.eclipse.emf.ecore.EFactory;

/**
 * The Factory for the MQTT palette model: one create method a class.
 */
public interface MqttFactory extends EFactory
{
  MqttFactory eINSTANCE = com.tibco.bw.palette.mqtt.model.mqtt.impl.MqttFactoryImpl.init();

  MQTTSub createMQTTSub();

  MQTTPub createMQTTPub();

  MqttPackage getMqttPackage();

} //MqttFactory
