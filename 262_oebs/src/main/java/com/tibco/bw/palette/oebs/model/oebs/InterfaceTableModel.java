/*
 * Named, typed interface table that lists its ColumnModel columns; ConcurrentProgramDetails holds
 * a list of these.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface InterfaceTableModel extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	EList<ColumnModel> getColumn();
}
