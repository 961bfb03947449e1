package com.tibco.bw.sharedresource.mqtt.runtime;

import com.tibco.bw.sharedresource.mqtt.runtime.api.ICustomMQTTCallBack;
import com.tibco.bw.sharedresource.mqtt.runtime.api.MQTTConnectionHandler;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * One client of the MQTT shared resource with the options it connects with. When the broker drops
 * the connection, the handler that made it tries to reconnect; the messages, the loss and the
 * deliveries go on to the custom callback that its user sets.
 */
public class MQTTConnection {
	private final CustomMqttClient mqttClient;
	private final MqttConnectOptions mqttConnectOptions;
	private final MQTTConnectionHandler mqttConnectionHandler;
	/** Set once the handler starts its last reconnection attempt. */
	private volatile boolean lastConnected;
	/** The user's hooks (a subscriber's); null while none is set. */
	private volatile ICustomMQTTCallBack customMQTTCallBack;

	public MQTTConnection(CustomMqttClient mqttClient, MqttConnectOptions mqttConnectOptions,
			MQTTConnectionHandler mqttConnectionHandler) {
		this.mqttClient = mqttClient;
		this.mqttConnectOptions = mqttConnectOptions;
		this.mqttConnectionHandler = mqttConnectionHandler;
		mqttClient.setCallback(new MqttCallback() {
			@Override
			public void connectionLost(Throwable cause) {
				MQTTConnection.this.mqttConnectionHandler.reconnectConnection(MQTTConnection.this);
				if (customMQTTCallBack != null) {
					customMQTTCallBack.action4connectionLost(cause);
				}
			}

			@Override
			public void messageArrived(String topic, MqttMessage message) {
				if (customMQTTCallBack != null) {
					// a failure goes to the user's hook, so that the client keeps its connection
					try {
						customMQTTCallBack.messageArrived(topic, message);
					} catch (Exception e) {
						customMQTTCallBack.catchException(e);
					}
				}
			}

			@Override
			public void deliveryComplete(IMqttDeliveryToken token) {
				if (customMQTTCallBack != null) {
					customMQTTCallBack.deliveryComplete(token);
				}
			}
		});
	}

	public void connect() throws MqttException {
		mqttClient.connect(mqttConnectOptions);
	}

	public boolean isConnected() {
		return mqttClient.isConnected();
	}

	public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener callback)
			throws MqttException {
		return mqttClient.publish(topic, message, userContext, callback);
	}

	public CustomMqttClient getMqttClient() {
		return mqttClient;
	}

	public MqttConnectOptions getMqttConnectOptions() {
		return mqttConnectOptions;
	}

	public void setCustomMQTTCallBack(ICustomMQTTCallBack customMQTTCallBack) {
		this.customMQTTCallBack = customMQTTCallBack;
	}

	public boolean isLastConnected() {
		return lastConnected;
	}

	public void setLastConnected(boolean lastConnected) {
		this.lastConnected = lastConnected;
	}
}
