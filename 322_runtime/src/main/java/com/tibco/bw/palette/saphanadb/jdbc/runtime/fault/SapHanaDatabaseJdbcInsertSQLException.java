package com.tibco.bw.palette.saphanadb.jdbc.runtime.fault;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ErrorRecords;

import java.util.List;

/**
 * An insert whose batches failed in part: the table, the rows inserted and the failed batches go
 * into the insert's SQL fault.
 */
public class SapHanaDatabaseJdbcInsertSQLException extends SapHanaDatabaseJdbcPluginException {

	private static final long serialVersionUID = 1L;
	private final String entityName;
	private final int rowsAffected;
	private final List<ErrorRecords> errorRecords;

	public SapHanaDatabaseJdbcInsertSQLException(int errorCode, String message, boolean isPluginException, String entityName,
			int rowsAffected, List<ErrorRecords> errorRecords) {
		super(errorCode, message, isPluginException);
		this.entityName = entityName;
		this.rowsAffected = rowsAffected;
		this.errorRecords = errorRecords;
	}

	public String getEntityName() {
		return entityName;
	}

	public int getRowsAffected() {
		return rowsAffected;
	}

	public List<ErrorRecords> getErrorRecords() {
		return errorRecords;
	}
}
