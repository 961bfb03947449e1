/*
 * Describes one entry of an AbstractObject's schema list: its name, description, AS400 type with
 * length, precision, CCSID and variability, a plugin type, sequence, I/O type and format, and
 * required and use-attribute flags. A parent reference links an entry to the entry above it, and
 * SchemaObjectNode adds the list of children.
 */
package com.tibco.bw.palette.as400.model.as400;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>SchemaObjectMetadata</b></em>'. */
public interface SchemaObjectMetadata extends EObject {
	String getName();

	void setName(String newName);

	boolean isUseAttribute();

	void setUseAttribute(boolean newUseAttribute);

	String getDescription();

	void setDescription(String newDescription);

	String getAs400Type();

	void setAs400Type(String newAs400Type);

	int getAs400Length();

	void setAs400Length(int newAs400Length);

	int getAs400Precision();

	void setAs400Precision(int newAs400Precision);

	String getPluginType();

	void setPluginType(String newPluginType);

	int getSequence();

	void setSequence(int newSequence);

	boolean isRequired();

	void setRequired(boolean newRequired);

	String getIOType();

	void setIOType(String newIOType);

	String getFormat();

	void setFormat(String newFormat);

	String getCcsid();

	void setCcsid(String newCcsid);

	SchemaObjectMetadata getParent();

	void setParent(SchemaObjectMetadata newParent);

	/**
	 * Variability takes FIXED, VARIABLE2 or VARIABLE4.
	 */
	Variability getVariability();

	void setVariability(Variability newVariability);
}
