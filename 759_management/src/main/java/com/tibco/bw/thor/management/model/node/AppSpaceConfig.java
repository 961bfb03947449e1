/*
 * JAXB root-element bean that describes an appspace by name and domain and holds three string
 * maps: appspace tra file properties, default tra file properties and general properties. Setters
 * store the caller's maps by reference, and nothing here merges them.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppSpaceConfig {
	private String name;
	private String domainName;
	private Map<String, String> traFileProperties; // appspace based tra file properties
	private Map<String, String> defaultTraFileProperties;
	/**
	 * Separate from both tra file maps; no code here copies entries between them.
	 */
	private Map<String, String> properties;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public Map<String, String> getTraFileProperties() {
		return traFileProperties;
	}
	public void setTraFileProperties(Map<String, String> map) {
		this.traFileProperties = map;
	}
	public Map<String, String> getDefaultTraFileProperties() {
		return defaultTraFileProperties;
	}
	public void setDefaultTraFileProperties(Map<String, String> map) {
		this.defaultTraFileProperties = map;
	}
	public Map<String, String> getProperties() {
		return properties;
	}
	public void setProperties(Map<String, String> map) {
		this.properties = map;
	}
	
	
}
