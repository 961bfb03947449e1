/*
 * Mutable holder for a name and a flag marking whether it refers to a ServiceNow WSDL; the flag is
 * false until set.
 */
package com.tibco.bw.palette.servicenow.design.store;

public class WsdlDefinitionCache
{
	private String name;
	
	private boolean servicenowWsdl;
	
	public String getName()
	{
		return this.name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isServicenowWdsl()
	{
		return this.servicenowWsdl;
	}
	
	public void setServicenowWdsl(boolean servicenowWsdl)
	{
		this.servicenowWsdl = servicenowWsdl;
	}
}
