/*
 * Names one component of a module and the process it runs, as a JAXB root element set through
 * setters. Its services and references are names only, unlike the full Service and Reference
 * objects that Archive holds.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Component {

    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String processName;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * Plain name strings; resolving them to Reference objects is left to the caller.
     */
    private Collection<String> references;

    public Collection<String> getReferences() {
        return references;
    }

    public void setReferences(Collection<String> references) {
        this.references = references;
    }

    /**
     * Service names as strings, held by reference, so the caller's collection is shared.
     */
    private Collection<String> services;

    public Collection<String> getServices() {
        return services;
    }

    public void setServices(Collection<String> services) {
        this.services = services;
    }
}
