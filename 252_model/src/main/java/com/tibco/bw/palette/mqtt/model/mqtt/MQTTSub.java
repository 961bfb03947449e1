package com.tibco.bw.palette.mqtt.model.mqtt;

import org.eclipse.emf.ecore.EObject;

/**
 * The configuration of the MQTT Subscriber: the connection property, the topic and the QoS.
 */
public interface MQTTSub extends EObject
{
  String getSharedconnection();

  void setSharedconnection(String value);

  String getTopic();

  void setTopic(String value);

  String getQos();

  void setQos(String value);

} // MQTTSub
