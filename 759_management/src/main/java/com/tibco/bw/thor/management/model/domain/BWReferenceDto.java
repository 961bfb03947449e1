/*
 * Transfer form of a BWReference that copies the name, module name and WSDL interface. The binding
 * is always wrapped in a new BWReferenceBindingDto, even when the source binding is null, so a
 * converted DTO never returns a null binding.
 */
package com.tibco.bw.thor.management.model.domain;

public class BWReferenceDto {
    private String name;
    private String moduleName;
    private String wsdlInterface;
    private BWReferenceBindingDto binding;

    public BWReferenceDto() {
    }
    
    /**
     * Unlike the other converting constructors, this one does not check for a null reference and
     * throws NullPointerException on one. BWProcessDto filters out nulls before calling it.
     */
    public BWReferenceDto(BWReference reference) {
    	this.name = reference.getName();
    	this.moduleName = reference.getModuleName();
    	this.wsdlInterface = reference.getWsdlInterface();
    	this.binding = new BWReferenceBindingDto(reference.getBinding());
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getWsdlInterface() {
		return wsdlInterface;
	}

	public void setWsdlInterface(String wsdlInterface) {
		this.wsdlInterface = wsdlInterface;
	}

	public BWReferenceBindingDto getBinding() {
		return binding;
	}

	public void setBinding(BWReferenceBindingDto binding) {
		this.binding = binding;
	}

}
