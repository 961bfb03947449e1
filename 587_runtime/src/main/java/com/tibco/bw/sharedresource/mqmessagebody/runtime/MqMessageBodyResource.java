/*
 * Holds the configuration map of one shared resource and, on construction, copies its bundle name
 * and service factory PID entries into fields; the factory hands an instance to the reference
 * descriptor as its resource object.
 */
package com.tibco.bw.sharedresource.mqmessagebody.runtime;

import java.util.Map;

public class MqMessageBodyResource {




	private String pid;
	private String serviceFactoryPid;
	private String bundleName;
	
	Map<String,?> properties;

	/**
	 * The map must not be null, and a listed key must not map to null, because toString is called
	 * on it; pid is left unset here.
	 */
	public MqMessageBodyResource(Map<String,?> prop) {
		this.properties = prop;
		if (properties.containsKey(".bundle.name")) {
			this.setBundleName(properties.get(".bundle.name").toString());
		}
		if (properties.containsKey("service.factoryPid")) {
			this.setServiceFactoryPid(properties.get("service.factoryPid").toString());
		}
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}




	

	public String getServiceFactoryPid() {
		return serviceFactoryPid;
	}

	public void setServiceFactoryPid(String serviceFactoryPid) {
		this.serviceFactoryPid = serviceFactoryPid;
	}

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}


	public Map<String, ?> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, ?> properties) {
		this.properties = properties;
	}


	


}
