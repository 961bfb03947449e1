/*
 * An EMF model object made of a name and an ordered, live list of column descriptions
 * (DatabaseColumnInfo) held as its attributes.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>StructDescriptor</b></em>'. */
public interface StructDescriptor extends EObject {
	String getName();

	void setName(String newName);

	EList<DatabaseColumnInfo> getAttributes();
}
