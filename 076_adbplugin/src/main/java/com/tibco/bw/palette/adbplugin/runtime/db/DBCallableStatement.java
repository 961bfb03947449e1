/*
 * Wraps a JDBC CallableStatement on top of DBPreparedStatement, so stored procedure calls can
 * register OUT parameters and read their values by position or by parameter name. Name-based calls
 * require the statement to be initialized. They resolve the name to a position through the
 * inherited getParameterIndex before delegating to the positional call. Driver failures are logged
 * at error level when that level is enabled and rethrown as a DBSQLException built by DBUtil with
 * this statement's connection.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class DBCallableStatement extends DBPreparedStatement {
	/**
	 * Optional procedure description attached by callers; this class only stores and returns it.
	 */
	private DBProcedure dbProcedure = null;
	
	public void setDBProcedure(DBProcedure procedure){
		this.dbProcedure = procedure;
	}
	
	public DBProcedure getDBProcedure(){
		return this.dbProcedure;
	}

	DBCallableStatement(CallableStatement stmt, String sqlStr, DBConnection conn) {
		super(stmt, sqlStr, conn);
	}

	/**
	 * The cast relies on the constructor having received a CallableStatement as the inherited
	 * stmt.
	 */
	@Override
	protected CallableStatement getStatement() {

		return (CallableStatement) stmt;
	}

	// //////////////////////////////////////////////////////////////////
	// Register the out parameter
	// //////////////////////////////////////////////////////////////////
	public void registerOutParameter(String paramName, int sqlType)
			throws DBSQLException {

		// Checked before the name is resolved; an uninitialized statement throws at once without
		// touching the driver.
		if (isInitialized()) {
			int parameterIndex = getParameterIndex(paramName);
			registerOutParameter(parameterIndex, sqlType);
		} else {
			throw new DBSQLException(
					"The statement has not been initialized properly");
		}
	}

	public void registerOutParameter(String paramName, int sqlType,
			String typeName) throws DBSQLException{

		if (isInitialized()) {
			int parameterIndex = getParameterIndex(paramName);
			registerOutParameter(parameterIndex, sqlType, typeName);
		} else {
			throw new DBSQLException(
					"The statement has not been initialized properly");
		}

	}

	public void registerOutParameter(int parameterIndex, int sqlType)
			throws DBSQLException {
		try {
			getStatement().registerOutParameter(parameterIndex, sqlType);

		} catch (SQLException e) {

			// The logged parameters are the driver message, the position and the SQL type code.
			Object[] parameter = new Object[] { e.getMessage(),
					parameterIndex, sqlType };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_REGISTER_OUT_FAILED,
						parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBConnection());
		}
	}

	public void registerOutParameter(int parameterIndex, int sqlType,
			String typeName) throws DBSQLException {
		try {
			getStatement().registerOutParameter(parameterIndex, sqlType,
					typeName);

		} catch (SQLException e) {
			// The type name is not among the logged parameters; only the message, position and SQL
			// type are logged.
			Object[] parameter = new Object[] { e.getMessage(),
					parameterIndex, sqlType };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_REGISTER_OUT_FAILED,
						parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBConnection());
		}
	}

	// /////////////////////////
	// Get out parameter value
	// ////////////////////////
	public Object getOutputParameterValue(int index) throws DBSQLException {

		// Reads the value with getObject, so its Java type is whatever the driver maps the
		// registered SQL type to.
		try {
			return getStatement().getObject(index);
		} catch (SQLException e) {

			Object[] parameter = new Object[] { e.getMessage(), index };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_OUTPUT_VALUE_FAILED,
						parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBConnection());
		}
	}

	public Object getOutputParameterValue(String parameterName)
			throws DBSQLException {

		if (isInitialized()) {
			int parameterIndex = getParameterIndex(parameterName);
			// Only positive positions are read; a name that resolves to zero or less returns null
			// instead of throwing.
			if (parameterIndex > 0) {
				return getOutputParameterValue(parameterIndex);
			}
		} else {
			throw new DBSQLException(
					"The statement has not been initialized properly");
		}
		return null;
	}
}
