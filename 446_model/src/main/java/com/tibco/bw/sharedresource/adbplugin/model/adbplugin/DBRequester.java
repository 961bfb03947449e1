/*
 * Declares the accessors of a model object that references a Table and holds a name, uuid,
 * description, mode, two flags and a list of Procedure entries.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface DBRequester extends SubstitutableObject {
	boolean isDummyNode();

	void setDummyNode(boolean value);

	String getName();

	void setName(String value);

	String getUuid();

	void setUuid(String value);

	/**
	 * No setter is declared, so callers add and remove procedures on the returned EList itself.
	 */
	EList<Procedure> getProcedures();

	String getDescription();

	void setDescription(String value);

	boolean isUseCustomOperation();

	void setUseCustomOperation(boolean value);

	String getMode();

	void setMode(String value);

	Table getTable();

	void setTable(Table value);

} // DBRequester
