/*
 * Declares a named table model object that points at one TableConfiguration through a getter and
 * setter pair.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface Table extends SubstitutableObject {

	TableConfiguration getTableConfiguration();

	void setTableConfiguration(TableConfiguration value);

	String getName();

	void setName(String value);

} // Table
