/*
 * JAXB root-element bean describing one application node by name, along with its appspace and
 * domain names and four string-to-string property maps. The maps hold node-specific, appspace and
 * default tra file properties, plus a separate general property map. Each setter stores the
 * caller's map by reference, so later changes to that map show through the getter. Nothing here
 * merges the levels or chooses which one wins; callers must do that.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppNodeConfig {
	private String name;
	private String appSpaceName;
	private String domainName;
	private Map<String, String> traFileProperties; //appnode specific properties
	private Map<String, String> appSpaceTraFileProperties; //appSpace tra file properties
	/**
	 * Unlike the two maps above, this one is not tied to the node or its appspace.
	 */
	private Map<String, String> defaultTraFileProperties;
	/**
	 * Kept apart from the tra file maps; the three maps are never combined here.
	 */
	private Map<String, String> properties;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAppSpaceName() {
		return appSpaceName;
	}
	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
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
	
	public Map<String, String> getAppSpaceTraFileProperties() {
		return appSpaceTraFileProperties;
	}
	public void setAppSpaceTraFileProperties(
			Map<String, String> appSpaceTraFileProperties) {
		this.appSpaceTraFileProperties = appSpaceTraFileProperties;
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
