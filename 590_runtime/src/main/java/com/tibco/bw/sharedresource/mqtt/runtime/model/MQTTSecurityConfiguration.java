/*
 * Holds references to the SSL client and identity shared resources that an MQTT connection may
 * use. Both stay null until set, and the model creator sets neither.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.model;

import com.tibco.bw.sharedresource.runtime.ResourceReference;

public class MQTTSecurityConfiguration {

	private ResourceReference sslClient;
	
	private ResourceReference identity;
	
	public ResourceReference getSslClient() {
		return sslClient;
	}
	
	public void setSslClient(ResourceReference sslClient) {
		this.sslClient = sslClient;
	}
	
	public ResourceReference getIdentity() {
		return identity;
	}

	public void setIdentity(ResourceReference identity) {
		this.identity = identity;
	}
	
}
