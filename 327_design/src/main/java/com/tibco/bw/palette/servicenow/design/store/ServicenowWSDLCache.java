/*
 * Holds the details taken from one WSDL: its path and name, endpoint URI, port type and service
 * names, the operation names, and the parsed Eclipse WST Definition. It is a plain mutable holder
 * with no logic; each getter returns the field as stored, which is null until its setter is
 * called.
 */
package com.tibco.bw.palette.servicenow.design.store;

import java.util.List;

import org.eclipse.wst.wsdl.Definition;

public class ServicenowWSDLCache
{
	private String wsdlPath;
	
	private String wsdlName;
	
	private String endPointURI;
	
	private String portTypeName;
	
	private String serviceName;
	
	/**
	 * setOperations stores the given list itself, so later changes made through the caller's
	 * reference are seen by getOperations.
	 */
	private List<String> operations;
	
	/**
	 * Nothing here keeps the Definition in step with wsdlPath or the other strings; callers set
	 * each one separately.
	 */
	private Definition definition;
	
	public Definition getDefinition()
	{
		return this.definition; 
	}
	
	public void setDefinition(Definition definition)
	{
		this.definition = definition;
	}

	

	public String getPortTypeName()
	{
		return this.portTypeName;
	}

	public void setPortTypeName(String portTypeName)
	{
		this.portTypeName = portTypeName;
	}

	public String getWsdlName()
	{
		return this.wsdlName;
	}

	public void setWsdlName(String wsdlName)
	{
		this.wsdlName = wsdlName;
	}

	public List<String> getOperations()
	{
		return this.operations;
	}
	
	public void setOperations(List<String> operations)
	{
		this.operations = operations;
	}

	public String getWsdlPath()
	{
		return this.wsdlPath;
	}

	public void setWsdlPath(String wsdlPath)
	{
		this.wsdlPath = wsdlPath;
	}

	public String getEndPointURI()
	{
		return this.endPointURI;
	}

	public void setEndPointURI(String endPointURI)
	{
		this.endPointURI = endPointURI;
	}
	public void setServiceName(String serviceName)
	{
		this.serviceName = serviceName;
	}

	public String getServiceName()
	{
		return this.serviceName;
	}
	
}
