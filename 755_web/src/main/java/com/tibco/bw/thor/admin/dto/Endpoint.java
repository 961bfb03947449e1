/*
 * Describes one endpoint by name, type, URL and extra key-value properties, as a JAXB root element
 * set through setters.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Endpoint {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter returns the same map that was set, so callers can change the entries of this
     * endpoint in place.
     */
    private Map<String,String> properties;

    public Map<String,String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String,String> properties) {
        this.properties = properties;
    }

    /**
     * Both URL fields are plain strings with no format check, and nothing ties reverseProxyUrl to
     * url.
     */
    private String reverseProxyUrl;

    public String getReverseProxyUrl() {
        return reverseProxyUrl;
    }

    public void setReverseProxyUrl(String reverseProxyUrl) {
        this.reverseProxyUrl = reverseProxyUrl;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
