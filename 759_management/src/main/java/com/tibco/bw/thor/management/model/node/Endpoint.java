/*
 * Plain JAXB root bean describing an endpoint: name, URL, reverse proxy URL, type and a free-form
 * string property map. No getter carries @XmlElement, so JAXB maps the class through its default
 * public getter and setter pairs.
 */
package com.tibco.bw.thor.management.model.node;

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
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map show through getProperties.
     */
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
