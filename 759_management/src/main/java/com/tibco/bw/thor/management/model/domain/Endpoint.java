/*
 * JAXB root element describing an endpoint by name, URL, reverse-proxy URL, type and a map of
 * string properties. No field has a default, so properties stays null until it is set. The getter
 * returns the stored map itself, so edits made through it change this endpoint.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Endpoint {
    private String name;
    private String url;
    private String reverseProxyUrl;
    private Map<String, String> properties;
    private String type;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getProperties() {
        return this.properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReverseProxyUrl() {
		return reverseProxyUrl;
	}

	public void setReverseProxyUrl(String reverseProxyUrl) {
		this.reverseProxyUrl = reverseProxyUrl;
	}
    
    
}
