package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;

/**
 * The outcome of one standard RPC statement: the statement run, its result, or the error text
 * when it failed.
 */
public class RPCStandardExecuteOutputData {
	private DBResult dbResult;
	private String sqlString;
	private boolean isException;
	private String error_des;

	public DBResult getDbResult() {
		return dbResult;
	}

	public void setDbResult(DBResult dbResult) {
		this.dbResult = dbResult;
	}

	public String getSqlString() {
		return sqlString;
	}

	public void setSqlString(String sqlString) {
		this.sqlString = sqlString;
	}

	public boolean getIsException() {
		return isException;
	}

	public void setIsException(boolean isException) {
		this.isException = isException;
	}

	public String getError_des() {
		return error_des;
	}

	public void setError_des(String error_des) {
		this.error_des = error_des;
	}
}
