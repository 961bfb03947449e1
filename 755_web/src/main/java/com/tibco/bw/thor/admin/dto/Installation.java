/*
 * Holds an installation's name, location and the software installed there as a JAXB root element,
 * so the REST layer can marshal it to XML. Each setter keeps the caller's object itself, with no
 * copy.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Installation {

    /**
     * Null until set; any Collection implementation is accepted.
     */
    private Collection<InstalledSoftware> installedSoftware;

    public Collection<InstalledSoftware> getInstalledSoftware() {
        return installedSoftware;
    }

    public void setInstalledSoftware(Collection<InstalledSoftware> installedSoftware) {
        this.installedSoftware = installedSoftware;
    }

    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
