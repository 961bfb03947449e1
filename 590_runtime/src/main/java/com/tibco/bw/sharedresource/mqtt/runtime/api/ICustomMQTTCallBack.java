/*
 * Declares callbacks for a lost connection, a message arriving on a topic, a completed delivery
 * and a caught exception, each as its own hook.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.api;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface ICustomMQTTCallBack {
	void action4connectionLost(Throwable cause);
	void messageArrived(String topic, MqttMessage message) throws Exception;
	void deliveryComplete(IMqttDeliveryToken token);
	void catchException(Throwable exception);
}
