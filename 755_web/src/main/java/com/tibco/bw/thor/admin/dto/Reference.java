/*
 * Describes one reference by name, module and WSDL interface, with an optional ReferenceBinding,
 * as a JAXB root element set through setters.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class Reference {

    /**
     * A single binding object, unlike Service, which holds a collection of bindings; it stays null
     * until set.
     */
    private ReferenceBinding binding;

    public ReferenceBinding getBinding() {
        return binding;
    }

    public void setBinding(ReferenceBinding binding) {
        this.binding = binding;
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

    /**
     * The interface name is kept as text, with no parsing or lookup.
     */
    private String wsdlInterface;

    public String getWsdlInterface() {
        return wsdlInterface;
    }

    public void setWsdlInterface(String wsdlInterface) {
        this.wsdlInterface = wsdlInterface;
    }
}
