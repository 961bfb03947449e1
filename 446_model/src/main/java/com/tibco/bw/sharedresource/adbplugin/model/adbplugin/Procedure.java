/*
 * Extends DBRequester, so every procedure also carries all requester properties, including its own
 * procedure list, and adds procedure, operation, schema and package names plus column rows.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import org.eclipse.emf.common.util.EList;

public interface Procedure extends DBRequester {
	EList<TableColumnRow> getProcedureData();

	String getProcedureName();

	void setProcedureName(String value);

	String getOperationName();

	void setOperationName(String value);

	String getSchemaName();

	void setSchemaName(String value);

	String getPackageName();

	void setPackageName(String value);

} // Procedure
