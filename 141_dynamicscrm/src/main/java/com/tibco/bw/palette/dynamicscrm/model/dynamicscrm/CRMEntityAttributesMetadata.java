/*
 * EMF model interface describing one attribute of a CRM entity: its XSD and CRM types, names, key
 * and changeable flags, the create, read and update validity flags, whether it is used as input or
 * output, and its schema name.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>CRMEntityAttributesMetadata</b></em>'. */
public interface CRMEntityAttributesMetadata extends EObject {
	String getXsdType();

	void setXsdType(String newXsdType);

	String getCRMType();

	void setCRMType(String newCRMType);

	boolean isPrimaryId();

	void setPrimaryId(boolean newPrimaryId);

	boolean isChangeable();

	void setChangeable(boolean newChangeable);

	String getEntityLogicalName();

	void setEntityLogicalName(String newEntityLogicalName);

	/**
	 * The logical name; EntityAttributeSelectionDialogSorter orders attributes by this value.
	 */
	String getLogicName();

	void setLogicName(String newLogicName);

	String getDisplayName();

	void setDisplayName(String newDisplayName);

	boolean isValidForCreate();

	void setValidForCreate(boolean newValidForCreate);

	boolean isValidForRead();

	void setValidForRead(boolean newValidForRead);

	boolean isValidForUpdate();

	void setValidForUpdate(boolean newValidForUpdate);

	/**
	 * Unlike the validity and input or output flags, this setting is held as a String, not a
	 * boolean.
	 */
	String getRequried();

	void setRequried(String newRequried);

	boolean isAsInput();

	void setAsInput(boolean newAsInput);

	String getAttributeOf();

	void setAttributeOf(String newAttributeOf);

	boolean isAsOutput();

	void setAsOutput(boolean newAsOutput);

	String getSchemaName();

	void setSchemaName(String newSchemaName);
}
