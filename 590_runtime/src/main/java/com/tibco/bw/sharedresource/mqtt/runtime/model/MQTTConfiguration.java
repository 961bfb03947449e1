/*
 * Pairs the basic and advanced MQTT settings into the single object that
 * MQTTConfigurationModelCreator returns.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.model;

public class MQTTConfiguration {
    
    private MQTTBasicConfiguration mqttBasicConfiguration;
    private MQTTAdvancedConfiguration mqttAdvancedConfiguration;
    
    public MQTTConfiguration() {
        
    }
    
    public void setMqttBasicConfiguration(MQTTBasicConfiguration mqttBasicConfiguration) {
        this.mqttBasicConfiguration = mqttBasicConfiguration;
    }
    
    public void setMqttAdvancedConfiguration(MQTTAdvancedConfiguration mqttAdvancedConfiguration) {
		this.mqttAdvancedConfiguration = mqttAdvancedConfiguration;
	}
    
    /**
     * Returns null until setMqttBasicConfiguration has been called; the advanced getter behaves
     * the same way.
     */
    public MQTTBasicConfiguration getMQTTBasicConfiguration() {
        return mqttBasicConfiguration;
    }
    
    public MQTTAdvancedConfiguration getMQTTAdvancedConfiguration() {
		return mqttAdvancedConfiguration;
	}
}
