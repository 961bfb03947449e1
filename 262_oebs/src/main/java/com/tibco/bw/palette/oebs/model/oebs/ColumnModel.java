/*
 * One column of an InterfaceTableModel, with its name, its type string and a required flag.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.ecore.EObject;

public interface ColumnModel extends EObject{

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	boolean isRequired();

	void setRequired(boolean value);
}
