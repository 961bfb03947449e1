/*
 * Describes how a reference is bound: the component and reference it belongs to, the resource it
 * uses, and its transport, SOAP version and attachment style. All of these are strings set through
 * setters with no checks.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class ReferenceBinding {

    private String attachmentStyle;

    public String getAttachmentStyle() {
        return attachmentStyle;
    }

    public void setAttachmentStyle(String attachmentStyle) {
        this.attachmentStyle = attachmentStyle;
    }

    /**
     * The component and reference names here are independent copies of text; nothing links them to
     * actual Component or Reference objects.
     */
    private String componentName;

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String referenceName;

    public String getReferenceName() {
        return referenceName;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }

    private String resource;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * SOAP version and transport type are free text, so any value may be stored, and nothing
     * checks the SOAP version against the transport type.
     */
    private String soapVersion;

    public String getSoapVersion() {
        return soapVersion;
    }

    public void setSoapVersion(String soapVersion) {
        this.soapVersion = soapVersion;
    }

    private String transportType;

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }
}
