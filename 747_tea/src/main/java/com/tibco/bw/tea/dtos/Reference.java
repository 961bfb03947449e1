/*
 * JAXB root element describing a reference by name, WSDL interface, module name and binding, with
 * each property read and written through its getter and setter.
 */
package com.tibco.bw.tea.dtos;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Reference {

	private String name;
	private String wsdlInterface;
	private String moduleName;
	/**
	 * binding holds the ReferenceBinding object exactly as set; no copy is made here.
	 */
	private ReferenceBinding binding;
	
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
	public ReferenceBinding getBinding() {
		return binding;
	}
	public void setBinding(ReferenceBinding binding) {
		this.binding = binding;
	}
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}	
	
}
