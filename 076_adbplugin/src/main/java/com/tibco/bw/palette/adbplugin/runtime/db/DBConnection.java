/*
 * Wraps one JDBC Connection together with its DBMS type and a DB2 type string. It acts as the
 * factory for the plugin's plain, prepared and callable statement wrappers, each of which is given
 * this object. It also drives transactions through the auto-commit flag, tests liveness with a
 * DBMS-specific query and caches a metadata wrapper. Most driver failures are logged at error
 * level when that level is enabled and then rethrown as a DBSQLException built by DBUtil;
 * isAutoCommit, isClosed and setConnection rethrow without logging.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class DBConnection {

	private DBMSType dbmsType;
	private Connection connection;
	/**
	 * Built lazily by getDBMetaData and rebuilt by setConnection; it stays null until one of them
	 * runs.
	 */
	private DBMetaData dbMetaData;
	/**
	 * Used here only to pick the test query through DBUtil; its meaning is decided there.
	 */
	private String db2Type;

	public DBConnection(Connection conn, DBMSType type, String db2Type) {

		this.dbmsType = type;
		this.connection = conn;
		this.db2Type = db2Type;
	}

	public DBStatement createDBStatement() throws DBSQLException {
		Statement stmt = null;
		try {
			stmt = connection.createStatement();
		} catch (SQLException sqle) {

			Object[] parameter = new Object[] { sqle.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
					ADBPluginMessageBundle.ADB_CREATE_STMT_FAILED,
						parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, this);
		}
		return new DBStatement(stmt, this);
	}

	public DBPreparedStatement createPreparedDBStatement(String sqlStr)
			throws DBSQLException {
		PreparedStatement preparedStmt = null;
		try {
			preparedStmt = connection.prepareStatement(sqlStr);
		} catch (SQLException sqle) {

			// A failure to prepare logs the SQL text along with the driver message.
			Object[] parameter = new Object[] { sqle.getMessage(), sqlStr };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
					ADBPluginMessageBundle.ADB_PREPARE_STMT_FAILED,
					parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, this);
		}
		return new DBPreparedStatement(preparedStmt, sqlStr, this);
	}

	public DBCallableStatement createCallableDBStatement(String sqlStr)
			throws DBSQLException {
		CallableStatement callableStmt = null;
		try {
			callableStmt = connection.prepareCall(sqlStr);
		} catch (SQLException sqle) {
			Object[] parameter = new Object[] { sqle.getMessage(), sqlStr };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
					ADBPluginMessageBundle.ADB_CREATE_CALLABLE_STATEMENT_FAILED,
					parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, this);
		}
		return new DBCallableStatement(callableStmt, sqlStr, this);
	}

	public DBMSType getDbmsType() {

		return dbmsType;
	}

	/**
	 * A failed read throws, so the initial true is never returned in place of the driver's answer.
	 */
	public boolean isAutoCommit() throws DBSQLException {

		boolean isAutoCommit = true; // true by default according to JDBC specs
		try {
			isAutoCommit = connection.getAutoCommit();
		} catch (SQLException sqle) {
			throw DBUtil.generateDBSQLException(sqle, this);
		}

		return isAutoCommit;
	}

	public void setAutoCommit(boolean autoCommit) throws DBSQLException {

		try {
			connection.setAutoCommit(autoCommit);
		} catch (SQLException sqle) {

			Object[] parameter = new Object[] { sqle.getMessage(), autoCommit };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
					ADBPluginMessageBundle.ADB_SET_AUTO_COMMIT_FAILED,
					parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, this);
		}
	}

	public boolean testConnection() {

		boolean result = true;
		// The query text comes from DBUtil for this DBMS type and DB2 type. Any SQLException while
		// running it makes the result false, while a failure to close the statement is only logged
		// and leaves the result unchanged.
		String testConnStr = DBUtil.getTestConnectionString(getDbmsType(),
				this.db2Type);

		Statement testConnStmt = null;

		try {
			// On Progress with auto-commit off, pending work is rolled back before the test query
			// runs, so a test discards uncommitted changes.
			if (dbmsType == DBMSType.TIB_PROGRESS_DBMS
					&& connection.getAutoCommit() == false) {
				connection.rollback(); // Only for Progress DBMS
			}

			if (connection != null) {
				testConnStmt = connection.createStatement();
				testConnStmt.execute(testConnStr);
			}
		} catch (SQLException e) {
			result = false;
		} finally {
			try {
				if (testConnStmt != null) {
					testConnStmt.close();
				}
			} catch (SQLException e) {
				Object[] parameter = new Object[] { e.getMessage(),
						testConnStmt };
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_CLOSE_STMT_FAILED,
							parameter);
				}
			}
		}

		return result;
	}
	
	
	/**
	 * Check if the connection to the DBMS is closed
	 * 
	 * @return boolean - true: if the connection is closed; false: the
	 *         connection is active.
	 * @throws DBSQLException
	 */
	public boolean isClosed() throws DBSQLException {

		boolean isClose = false;
		try {
			isClose = connection.isClosed();
		} catch (SQLException sqle) {
			throw DBUtil.generateDBSQLException(sqle, this);
		}
		return isClose;
	}
	
	/**
	 * Close the connection to the DBMS
	 * 
	 * @throws DBSQLException
	 */
	public void close() throws DBSQLException {

		try {
			connection.close();
		} catch (SQLException sqle) {
			Object[] parameter = new Object[] { sqle.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
					ADBPluginMessageBundle.ADB_CLOSE_CONNECTION_FAILED,
					parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, this);
		}
	}
	
	public DBMetaData getDBMetaData() throws DBSQLException {

		try {
			if (dbMetaData == null) {
				// Metadata is fetched once and reused; later calls return the same wrapper without
				// asking the driver again.
				dbMetaData = new DBMetaData(connection.getMetaData(), this);
			}
		} catch (SQLException sqle) {
			Object[] parameter = new Object[] { sqle.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_METADATA_FAILED,
					parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, this);
		}
		return dbMetaData;
	}
	

	/**
	 * Starting a transaction only switches auto-commit off. The method returns true whenever it
	 * returns, because the false status is set just before throwing.
	 */
	public boolean beginTransaction() throws DBSQLException {

		boolean status = true;

		try {
			connection.setAutoCommit(false);
		} catch (SQLException sqle) {
			status = false;
			Object[] parameter = new Object[] { sqle.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
					ADBPluginMessageBundle.ADB_BEGIN_TRANSACTION_FAILED,
						parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, this);
		}

		return status;
	}
	
	
	/**
	 * Commit the current connection
	 * 
	 * @return boolean - true if commit succeed
	 * @throws DBSQLException if commit failed
	 */
	public boolean commitTransaction() throws DBSQLException {

		boolean status = true;

		try {
			// With auto-commit on there is nothing to commit, so no commit is issued and the
			// method still returns true.
			if (!connection.getAutoCommit()) {
				connection.commit();
			}
		} catch (SQLException sqle) {
			status = false;
			Object[] parameter = new Object[] { sqle.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
					ADBPluginMessageBundle.ADB_COMMIT_TRANSACTION_FAILED,
						parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, this);
		}

		return status;
	}

	/**
	 * Roll back the current connection
	 * 
	 * @return boolean - true: if roll back successfully
	 * @throws DBSQLException if roll back failed
	 */
	public boolean rollbackTransaction() throws DBSQLException {

		boolean status = true;

		try {
			// Same rule as commit: under auto-commit no rollback is issued and true is returned.
			if (!connection.getAutoCommit()) {
				connection.rollback();
			}
		} catch (SQLException sqle) {
			status = false;
			Object[] parameter = new Object[] { sqle.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
					ADBPluginMessageBundle.ADB_ROLLBACK_TRANSACTION_FAILED,
						parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, this);
		}

		return status;
	}

	/**
	 * Swaps the underlying connection and rebuilds the metadata wrapper at once, replacing any
	 * cached one; the DBMS type and DB2 type stay as set at construction.
	 */
	public void setConnection(Connection conn) throws DBSQLException {

		this.connection = conn;
		try {
			dbMetaData = new DBMetaData(connection.getMetaData(), this);
		} catch (SQLException sqle) {
			throw DBUtil.generateDBSQLException(sqle, this);
		}
	}

	/**
	 * Returns the raw JDBC connection. Changes made on it directly, such as to auto-commit, are
	 * seen by this wrapper's transaction methods, which read the flag on each call.
	 */
	public Connection getConnection() {

		return this.connection;
	}

}
