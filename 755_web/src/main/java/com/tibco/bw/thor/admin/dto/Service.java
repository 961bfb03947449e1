/*
 * Describes one service by name, module and WSDL interface, along with its bindings, as a JAXB
 * root element. The bindings can be given to the one-argument constructor or through the setter.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Service {

    private Collection<ServiceBinding> bindings;

    /**
     * JAXB uses this constructor; bindings then stay null rather than becoming an empty
     * collection.
     */
    public Service() {
    }

    /**
     * Stores the given collection itself, so later changes by the caller show through
     * getBindings().
     */
    public Service(Collection<ServiceBinding> bindings) {
        this.bindings = bindings;
    }

    public Collection<ServiceBinding> getBindings() {
        return bindings;
    }

    public void setBindings(Collection<ServiceBinding> bindings) {
        this.bindings = bindings;
    }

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

    private String wsdlInterface;

    public String getWsdlInterface() {
        return wsdlInterface;
    }

    public void setWsdlInterface(String wsdlInterface) {
        this.wsdlInterface = wsdlInterface;
    }
}
