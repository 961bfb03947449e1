/*
 * EMF model object describing one attribute of a CRM entity. It holds its logical, display and
 * schema names, its XSD and CRM types, and flags for which operations accept it. It also records
 * whether it appears as activity input or output, and lookup targets and format. QueryEntity keeps
 * these objects in string-keyed maps.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.ecore.EObject;

public interface CRMEntityAttributesMetadata extends EObject {
	String getEntityLogicalName();

	void setEntityLogicalName(String value);

	String getLogicName();

	void setLogicName(String value);

	String getDisplayName();

	void setDisplayName(String value);

	String getSchemaName();

	void setSchemaName(String value);

	String getXsdType();

	void setXsdType(String value);

	String getCRMType();

	void setCRMType(String value);

	boolean isPrimaryId();

	void setPrimaryId(boolean value);

	boolean isChangeable();

	void setChangeable(boolean value);

	boolean isValidForCreate();

	void setValidForCreate(boolean value);

	boolean isValidForRead();

	void setValidForRead(boolean value);

	boolean isValidForUpdate();

	void setValidForUpdate(boolean value);
	
	/**
	 * The required level is held as text, unlike the boolean flags around it.
	 */
	String getRequried();

	void setRequried(String value);
	
	boolean isAsInput();

	void setAsInput(boolean value);
	
	String getAttributeOf();

	void setAttributeOf(String value);
	
	boolean isAsOutput();
	
	void setAsOutput(boolean value);

	boolean isMultipleTargets();

	void setMultipleTargets(boolean value);
	
	String getTarget();

	void setTarget(String value);
	
	String getFormat();

	void setFormat(String value);
	
	boolean isIsCustomAttribute();
		
	void setIsCustomAttribute(boolean value);
	
	
	/**
	 * Narrows the return type to this interface, but callers must still handle
	 * CloneNotSupportedException.
	 */
	CRMEntityAttributesMetadata clone() throws CloneNotSupportedException;

}
