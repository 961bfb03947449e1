/*
 * EMF model of a named structure whose attributes are a list of DatabaseColumnInfo entries.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>StructDescriptor</b></em>'. */
public interface StructDescriptor extends EObject {
	String getName();

	void setName(String value);

	EList<DatabaseColumnInfo> getAttributes();
}
