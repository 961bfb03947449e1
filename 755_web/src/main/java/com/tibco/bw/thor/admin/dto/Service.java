package com.tibco.bw.thor.admin.dto;

/** REST data of the public API. */
public class Service {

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
