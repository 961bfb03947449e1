/*
 * Turns the flat property map of an MQTT shared resource into an MQTTConfiguration. The basic part
 * covers the broker URL, client ID and retry settings. The advanced part covers the SSL,
 * authentication, clean-session, persistence and last-will flags and their nested objects. Each
 * step reads its keys straight from the map and casts them, so the values must already have the
 * expected types.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.model.creator;

import com.tibco.bw.sharedresource.mqtt.runtime.model.MQTTAdvancedConfiguration;
import com.tibco.bw.sharedresource.mqtt.runtime.model.MQTTBasicConfiguration;
import com.tibco.bw.sharedresource.mqtt.runtime.model.MQTTConfiguration;
import com.tibco.bw.sharedresource.mqtt.runtime.model.MQTTLWTConfiguration;
import com.tibco.bw.sharedresource.mqtt.runtime.model.MQTTSecurityConfiguration;

import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttClient;

/**
 * This class builds the MQTT configuration Model
 */
public class MQTTConfigurationModelCreator {

	public MQTTConfigurationModelCreator() {
	}

	/**
	 * Both steps write into the same new configuration object, and each reads the map on its own.
	 */
	public MQTTConfiguration buildMQTTConfigModel(final Map<String, ?> properties) {
		MQTTConfiguration mqttConfiguration = new MQTTConfiguration();
		setBasicConfiguration(mqttConfiguration, properties);
		setAdvancedConfiguration(mqttConfiguration, properties);
		return mqttConfiguration;
	}

	private void setBasicConfiguration(MQTTConfiguration mqttConfiguration, Map<String, ?> properties) {

		MQTTBasicConfiguration mqttBasicConfiguration = new MQTTBasicConfiguration();
		// Without a brokerUrl value, setBroker is not called and the broker is left unset.
		if(properties.get("brokerUrl") != null) {
			mqttBasicConfiguration.setBroker((String)properties.get("brokerUrl"));
		}
		retrieveClientId(properties, mqttBasicConfiguration);
		mqttBasicConfiguration.setRetryInterval((Integer)properties.get("retryIntervalTime"));
		mqttBasicConfiguration.setRetryTotalAttempts((Integer)properties.get("reconnectionTryTimes"));
		
		mqttConfiguration.setMqttBasicConfiguration(mqttBasicConfiguration);
	
	}

	private void retrieveClientId(Map<String, ?> properties, MQTTBasicConfiguration mqttBasicConfiguration) {
		String clientID = null;
		clientID = (String) properties.get("ClientID");
		// A null, empty or blank ID such as "  " is replaced with one generated by Paho's
		// MqttClient, so each build without an ID gets a newly generated one.
		if(clientID == null || clientID.trim().length()<1){
			// If clientID is not provided, we have generate temp client ID.
			clientID = MqttClient.generateClientId();
		}
		mqttBasicConfiguration.setClientId(clientID);
	}
	
	private void setAdvancedConfiguration(MQTTConfiguration mqttConfiguration, Map<String, ?> properties) {
		// These five flags are unboxed below, so each key must be present with a Boolean value, or
		// the build fails.
		Boolean isAuthentication = (Boolean) properties.get("isAuthentication");
		Boolean shouldUseSSL = (Boolean)properties.get("isUsedSSL");
		Boolean shouldUseLWT = (Boolean)properties.get("enableLWT");
		Boolean shouldCleanSession = (Boolean)properties.get("isCleanSession");
		Boolean isPersistence = (Boolean)properties.get("isPersistence");
		MQTTAdvancedConfiguration mqttAdvancedConfiguration = new MQTTAdvancedConfiguration();
		MQTTSecurityConfiguration mqttSecurityConfiguration = null;
		mqttAdvancedConfiguration.setUsedSSL(shouldUseSSL);
		mqttAdvancedConfiguration.setShouldCleanSession(shouldCleanSession);
		mqttAdvancedConfiguration.setEnablePersistence(isPersistence);
		mqttAdvancedConfiguration.setAuthentication(isAuthentication);
		mqttAdvancedConfiguration.setEnableHighAvailability(false);
		// The security object is created empty, and its SSL client and identity references are not
		// set here.
		if(isAuthentication || shouldUseSSL) {
			mqttSecurityConfiguration = new MQTTSecurityConfiguration();
		}
		mqttAdvancedConfiguration.setMqttSecurityConfiguration(mqttSecurityConfiguration);
		MQTTLWTConfiguration mqttLwtConfiguration = null;
		if(shouldUseLWT) {
			mqttLwtConfiguration = new MQTTLWTConfiguration();
			createMqttLWTConfiguration(mqttLwtConfiguration, properties);
		}
		mqttAdvancedConfiguration.setMqttLWTConfiguration(mqttLwtConfiguration);
		mqttConfiguration.setMqttAdvancedConfiguration(mqttAdvancedConfiguration);
	
	}

	private void createMqttLWTConfiguration(MQTTLWTConfiguration mqttLwtConfiguration, Map<String, ?> properties) {
		
		String topic = (String) properties.get("lwtTopic");
		// QoS for the last-will message is fixed at 1, and no property overrides it.
		int qosValue = 1;
		Boolean isRetained = (Boolean) properties.get("lwtIsRetained");
		String message = (String) properties.get("lwtMessage");
		Boolean isHex = (Boolean) properties.get("lwtHex");
		mqttLwtConfiguration.setMessage(message);
		mqttLwtConfiguration.setQos(qosValue);
		mqttLwtConfiguration.setRetained(isRetained);
		mqttLwtConfiguration.setTopic(topic);
		mqttLwtConfiguration.setLwtHex(isHex);
	
	}

}
