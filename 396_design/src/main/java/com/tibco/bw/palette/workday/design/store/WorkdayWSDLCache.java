package com.tibco.bw.palette.workday.design.store;

import java.util.List;

import org.eclipse.wst.wsdl.Definition;

/**
 * Mutable holder for one WSDL: its EMF Definition, port type, name, path, endpoint and operation
 * names. Nothing is set at construction, so every getter returns null until its setter has been
 * called.
 */
public class WorkdayWSDLCache {

	private Definition definition;
	
	private String portTypeName;
	
	private String wsdlName;
	
	private List<String> operations;
	
	private String wsdlPath;
	
	private String endPointURI;

	/**
	 * @return the definition
	 */
	public Definition getDefinition() {
		return definition;
	}

	/**
	 * @param definition the definition to set
	 */
	public void setDefinition(Definition definition) {
		this.definition = definition;
	}

	/**
	 * @return the portTypeName
	 */
	public String getPortTypeName() {
		return portTypeName;
	}

	/**
	 * @param portTypeName the portTypeName to set
	 */
	public void setPortTypeName(String portTypeName) {
		this.portTypeName = portTypeName;
	}

	/**
	 * @return the wsdlName
	 */
	public String getWsdlName() {
		return wsdlName;
	}

	/**
	 * @param wsdlName the wsdlName to set
	 */
	public void setWsdlName(String wsdlName) {
		this.wsdlName = wsdlName;
	}

	/**
	 * @return the operations
	 */
	public List<String> getOperations() {
		return operations;
	}

	/**
	 * @param operations the operations to set
	 */
	public void setOperations(List<String> operations) {
		// The list passed in is kept as is, so later changes the caller makes to it show through
		// getOperations.
		this.operations = operations;
	}

	/**
	 * @return the wsdlPath
	 */
	public String getWsdlPath() {
		return wsdlPath;
	}

	/**
	 * @param wsdlPath the wsdlPath to set
	 */
	public void setWsdlPath(String wsdlPath) {
		this.wsdlPath = wsdlPath;
	}

	/**
	 * @return the endPointURI
	 */
	public String getEndPointURI() {
		return endPointURI;
	}

	/**
	 * @param endPointURI the endPointURI to set
	 */
	public void setEndPointURI(String endPointURI) {
		this.endPointURI = endPointURI;
	}
	
}
