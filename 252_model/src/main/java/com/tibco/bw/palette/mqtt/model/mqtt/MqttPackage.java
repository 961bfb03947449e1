package com.tibco.bw.palette.mqtt.model.mqtt;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The Package for the MQTT palette model: the classes MQTTSub and MQTTPub, their features and
 * the ids that MqttPackageImpl gives them.
 */
public interface MqttPackage extends EPackage
{
  String eNAME = "mqtt";

  String eNS_URI = "http://ns.tibco.com/bw/palette/mqtt";

  String eNS_PREFIX = "mqtt";

  MqttPackage eINSTANCE = com.tibco.bw.palette.mqtt.model.mqtt.impl.MqttPackageImpl.init();

  int MQTT_SUB = 0;

  int MQTT_SUB__SHAREDCONNECTION = 0;

  int MQTT_SUB__TOPIC = 1;

  int MQTT_SUB__QOS = 2;

  int MQTT_SUB_FEATURE_COUNT = 3;

  int MQTT_PUB = 1;

  int MQTT_PUB__SHAREDCONNECTION = 0;

  int MQTT_PUB__TOPIC = 1;

  int MQTT_PUB__QOS = 2;

  int MQTT_PUB__IS_RETAINED = 3;

  int MQTT_PUB_FEATURE_COUNT = 4;

  EClass getMQTTSub();

  EAttribute getMQTTSub_Sharedconnection();

  EAttribute getMQTTSub_Topic();

  EAttribute getMQTTSub_Qos();

  EClass getMQTTPub();

  EAttribute getMQTTPub_Sharedconnection();

  EAttribute getMQTTPub_Topic();

  EAttribute getMQTTPub_Qos();

  EAttribute getMQTTPub_IsRetained();

  MqttFactory getMqttFactory();

  interface Literals
  {
    EClass MQTT_SUB = eINSTANCE.getMQTTSub();

    EAttribute MQTT_SUB__SHAREDCONNECTION = eINSTANCE.getMQTTSub_Sharedconnection();

    EAttribute MQTT_SUB__TOPIC = eINSTANCE.getMQTTSub_Topic();

    EAttribute MQTT_SUB__QOS = eINSTANCE.getMQTTSub_Qos();

    EClass MQTT_PUB = eINSTANCE.getMQTTPub();

    EAttribute MQTT_PUB__SHAREDCONNECTION = eINSTANCE.getMQTTPub_Sharedconnection();

    EAttribute MQTT_PUB__TOPIC = eINSTANCE.getMQTTPub_Topic();

    EAttribute MQTT_PUB__QOS = eINSTANCE.getMQTTPub_Qos();

    EAttribute MQTT_PUB__IS_RETAINED = eINSTANCE.getMQTTPub_IsRetained();
  }

} //MqttPackage
