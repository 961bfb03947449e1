/*
 * Links a named import to an Action and to an EntitySet, both held as object references rather
 * than names.
 */
package com.tibco.bw.odata.model;

public interface ActionImport extends ExtensibleElement,Annotatable {

    public String getName();
	
	public void setName(String value);
	
	public Action getAction();
	
	public void setAction(Action value);
	
	public EntitySet getEntitySet();
	
	public void setEntitySet(EntitySet value);
	
}
