/*
 * Holds the configuration for one stored procedure call: names, default SQL text, row limit, cache
 * flag, package and schema, plus the procedure's parameter entries as a list of ProcedureRow
 * objects. All other state is set and read directly through accessors; only the row list is
 * created lazily.
 */
package com.tibco.bw.sharedresource.adbplugin.runtime;

import java.util.ArrayList;
import java.util.List;

public class Procedure {
	
	private String procedureName;
	private String operationName;
	private String defaultSql;
	private int defaultMaxrows = 0;
	/**
	 * The cache default is kept as text rather than a boolean, so callers must compare strings.
	 */
	private String defaultCache = "true";
	private String defaultPackage;
	
	private String defaultSchema;

	/**
	 * This field is package-private, so code in this package that reads it directly can still see
	 * null before getProcedureData runs.
	 */
	List<ProcedureRow> procedureData;


	public String getDefaultSql() {
		return defaultSql;
	}


	public void setDefaultSql(String defaultSql) {
		this.defaultSql = defaultSql;
	}


	public int getDefaultMaxrows() {
		return defaultMaxrows;
	}


	public void setDefaultMaxrows(int defaultMaxrows) {
		this.defaultMaxrows = defaultMaxrows;
	}


	public String getDefaultCache() {
		return defaultCache;
	}


	public void setDefaultCache(String defaultCache) {
		this.defaultCache = defaultCache;
	}


	public String getDefaultPackage() {
		return defaultPackage;
	}


	public void setDefaultPackage(String defaultPackage) {
		this.defaultPackage = defaultPackage;
	}


	public String getDefaultSchema() {
		return defaultSchema;
	}


	public void setDefaultSchema(String defaultSchema) {
		this.defaultSchema = defaultSchema;
	}


	public String getProcedureName() {
		return procedureName;
	}


	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}


	public String getOperationName() {
		return operationName;
	}


	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}


	public List<ProcedureRow> getProcedureData() {
		// The list is created on first access so callers can add rows without a null check, and
		// later calls return that same list.
		if (procedureData == null) {
			procedureData = new ArrayList<ProcedureRow>();
		}
		return procedureData;
	}


	/**
	 * Passing null here means the next getProcedureData call starts a fresh empty list.
	 */
	public void setProcedureData(List<ProcedureRow> procedureData) {
		this.procedureData = procedureData;
	}

}
