/*
 * Describes an OData action as a model element: a name, a bound flag, an entity set path as a
 * string, an ordered list of parameters and one return type.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface Action extends ExtensibleElement,Annotatable {

    public String getName();
	
	public void setName(String value);
	
	public boolean isBound();
	
	public void setBound(boolean value);
	
	public String getEntitySetPath();
	
	public void setEntitySetPath(String value);
	
	public EList<Parameter> getParameters();
	
	public ReturnType getReturnType();
	
	public void setReturnType(ReturnType value);
	
}
