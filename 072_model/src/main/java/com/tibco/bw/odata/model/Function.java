/*
 * Describes a function: a name, bound and composable flags, an entity set path, an ordered list of
 * parameters and a return type. It matches Action except for the added composable flag.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface Function extends ExtensibleElement, Annotatable {

	public String getName();

	public void setName(String value);

	public boolean isBound();

	public void setBound(boolean value);

	public boolean isComposable();

	public void setComposable(boolean value);

	public String getEntitySetPath();

	public void setEntitySetPath(String value);

	public EList<Parameter> getParameters();

	public ReturnType getReturnType();

	public void setReturnType(ReturnType value);

}
