package com.tibco.bw.palette.servicenow.design.store;

import java.util.List;

import org.eclipse.wst.wsdl.Definition;

/**
 * Holds what was read from one WSDL: its path, name, endpoint URI, port type, service, operation
 * names and parsed Definition. Setters keep the references as given, and getOperations returns
 * that same list, so a caller's changes to it show up here.
 */
public class ServicenowWSDLCache
{
	private String wsdlPath;
	
	private String wsdlName;
	
	private String endPointURI;
	
	private String portTypeName;
	
	private String serviceName;
	
	private List<String> operations;
	
	private Definition definition;
	
	public Definition getDefinition()
	{
		return this.definition; 
	}
	
	public void setDefinition(Definition paramDefinition)
	{
		this.definition = paramDefinition;
	}

	

	public String getPortTypeName()
	{
		return this.portTypeName;
	}

	public void setPortTypeName(String paramString)
	{
		this.portTypeName = paramString;
	}

	public String getWsdlName()
	{
		return this.wsdlName;
	}

	public void setWsdlName(String paramString)
	{
		this.wsdlName = paramString;
	}

	public List<String> getOperations()
	{
		return this.operations;
	}
	
	public void setOperations(List<String> paramList)
	{
		this.operations = paramList;
	}

	public String getWsdlPath()
	{
		return this.wsdlPath;
	}

	public void setWsdlPath(String paramString)
	{
		this.wsdlPath = paramString;
	}

	public String getEndPointURI()
	{
		return this.endPointURI;
	}

	public void setEndPointURI(String paramString)
	{
		this.endPointURI = paramString;
	}
	public void setServiceName(String paramString)
	{
		this.serviceName = paramString;
	}

	public String getServiceName()
	{
		return this.serviceName;
	}
	
}
