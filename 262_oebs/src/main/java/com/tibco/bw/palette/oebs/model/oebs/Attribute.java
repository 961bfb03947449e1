/*
 * Base type for argument values, with a name, a type name, a DATA_TYPE string and an int sequeue;
 * SimpleAttribute, TableTypeAttribute and RecordTypeAttribute extend it.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.ecore.EObject;

public interface Attribute extends EObject {

	String getName();

	void setName(String value);

	String getTypeName();

	void setTypeName(String value);

	String getDATA_TYPE();

	void setDATA_TYPE(String value);
	

	int getSequeue();

	void setSequeue(int value);
}
