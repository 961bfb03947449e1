/*
 * EMF model of a single IDoc segment field, with name, description, SAP data type, a type string,
 * and separate internal and external lengths as ints.
 */
package com.tibco.bw.palette.sap.model.sap;

import org.eclipse.emf.ecore.EObject;

public interface IDocSegmentField extends EObject{
	public String getName();
	public void setName(String name);
	public String getDescription();
	public void setDescription(String description);
	public int getInternalLength();
	public void setInternalLength(int internalLength);
	public int getExternalLength();
	public void setExternalLength(int length);
	public String getSapDataType();
	public void setSapDataType(String dataType);
	public String getType();
	public void setType(String type);
}
