/*
 * Plain holder for one reference: its name, owning module, WSDL interface and binding.
 * BWReferenceDto copies all four fields and wraps the binding in a BWReferenceBindingDto.
 */
package com.tibco.bw.thor.management.model.domain;

public class BWReference {

	
	private String name;
    private String moduleName;
    private String wsdlInterface;
    /**
     * The binding type is abstract. When the binding is an Axis2SoapReferenceBinding, the DTO also
     * carries its attachment style and SOAP version.
     */
    private BWReferenceBinding binding;

    public String getWsdlInterface() {
        return wsdlInterface;
    }

    public void setWsdlInterface(String wsdlInterface) {
        this.wsdlInterface = wsdlInterface;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

	public BWReferenceBinding getBinding() {
		return binding;
	}

	public void setBinding(BWReferenceBinding binding) {
		this.binding = binding;
	}

	/**
	 * @return the moduleName
	 */
	public String getModuleName() {
		return moduleName;
	}

	/**
	 * @param moduleName the moduleName to set
	 */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

}
