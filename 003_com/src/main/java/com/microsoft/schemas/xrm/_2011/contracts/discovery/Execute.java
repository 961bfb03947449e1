/*
 * Wraps one discovery request as the top-level Execute element. The empty type name makes the type
 * anonymous, so it is reachable only through this root element.
 */
package com.microsoft.schemas.xrm._2011.contracts.discovery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"request"})
@XmlRootElement(name = "Execute")
public class Execute {

    // No element name is given, so the element takes its name from the field.
    @XmlElement(nillable = true)
    protected DiscoveryRequest request;

    public DiscoveryRequest getRequest() {
        return request;
    }

    public void setRequest(DiscoveryRequest value) {
        this.request = value;
    }

}
