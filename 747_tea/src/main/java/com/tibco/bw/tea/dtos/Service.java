/*
 * JAXB root element describing a service by name, module, WSDL interface and a fixed collection of
 * bindings.
 */
package com.tibco.bw.tea.dtos;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Service {

	private String name;
	private String moduleName;	
	/**
	 * Final with no setter, so bindings change only by mutating the collection from getBindings,
	 * the same one given to the constructor.
	 */
	private final Collection<ServiceBinding> bindings;
	private String wsdlInterface;
	
	public String getWsdlInterface() {
		return wsdlInterface;
	}
	public void setWsdlInterface(String wsdlInterface) {
		this.wsdlInterface = wsdlInterface;
	}
	public Service(Collection<ServiceBinding> bindings){
		this.bindings = bindings;
	}
	/**
	 * The private no-arg constructor starts with an empty ArrayList, giving JAXB an instance to
	 * fill.
	 */
	private Service(){
		this(new ArrayList<ServiceBinding>());
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Collection<ServiceBinding> getBindings() {
		return bindings;
	}
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}	
	

	
	

}
