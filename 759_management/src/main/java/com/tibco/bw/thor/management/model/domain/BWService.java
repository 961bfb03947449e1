/*
 * Holder for a service's name, implementing module, WSDL interface and bindings. The bindings
 * collection is fixed at construction, since the field is final and has no setter. Its contents
 * can still change through the reference the getter returns.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.Collection;

public class BWService {
    private String name;
    // name of the module where this service is implemented
    private String moduleName;
    private final Collection<BWServiceBinding> bindings;
	private String wsdlInterface;

    public String getWsdlInterface() {
		return wsdlInterface;
	}

	public void setWsdlInterface(String wsdlInterface) {
		this.wsdlInterface = wsdlInterface;
	}

	public BWService(Collection<BWServiceBinding> bindings) {
        this.bindings = bindings;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Collection<BWServiceBinding> getBindings() {
        return this.bindings;
    }

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
}
