package com.tibco.bw.palette.mqtt.model.mqtt;

import org.eclipse.emf.ecore.EObject;

/**
 * The configuration of the MQTT Publisher: the connection property, the topic, the QoS and
 * whether the broker retains the message.
 */
public interface MQTTPub extends EObject
{
  String getSharedconnection();

  void setSharedconnection(String value);

  String getTopic();

  void setTopic(String value);

  String getQos();

  void setQos(String value);

  boolean isIsRetained();

  void setIsRetained(boolean value);

} // MQTTPub
