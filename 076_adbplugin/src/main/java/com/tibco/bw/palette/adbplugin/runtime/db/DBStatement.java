/*
 * Wraps one JDBC Statement and the DBConnection it came from, so that every JDBC call logs a
 * failure and rethrows it as a DBSQLException built by DBUtil. The execute methods run SQL
 * directly. After each successful run they call the updateConnInfo hook, which does nothing here.
 * Results come back as DBResult or DBResultSet, and each of those holds a reference to this
 * statement. A batch counter sits beside the JDBC statement, and clear, clearBatch and close set
 * it back to zero.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;

import java.sql.BatchUpdateException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBStatement {
	// The wrapped JDBC statement
	protected Statement stmt;

	/**
	 * Owning connection; DBUtil receives it on every failure when a SQLException is converted.
	 */
	protected DBConnection dbConn;
	// Number of statements added to the current batch
	protected int batchCount;
	
	/**
	 * Protected, so only this package or a subclass creates instances; the batch count starts at
	 * zero.
	 */
	protected DBStatement(Statement stmt, DBConnection dbConn) {
		this.stmt = stmt;
		this.dbConn = dbConn;
		this.batchCount = 0;
	}
	
	protected Statement getStatement() {
		return stmt;
	}
	
	public DBConnection getDBConnection() {
		return dbConn;
	}
	
	/**
	 * @param sql
	 * @return DBResult The DBResult object which is never null. Within the
	 * DBResult, statement object is not null
	 * @throws DBSQLException
	 */
	public DBResult execute(String sql) throws DBSQLException {
		DBResult dbResult = null;
		boolean isResultSet = false;
		try {
			// JDBC execute returns true when the first result is a ResultSet, and false for an
			// update count or no result. That flag goes into the DBResult so callers know whether
			// to ask getResultSet or getUpdateCount.
			isResultSet = getStatement().execute(sql);
		} catch(SQLException sqle) {
			// The error message and the SQL text fill the two placeholders of the log message. The
			// exception is then converted and rethrown whether or not error logging is on.
			Object[] parameter = new Object[2];
            parameter[0] = sqle.getMessage();
            parameter[1] = sql;
            
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_EXECUTE_QUERY_FAILED, parameter);
            }
			throw DBUtil.generateDBSQLException(sqle, this.getDBConnection());
		}
		// The result is built only after a successful execute, so success always returns a
		// non-null DBResult.
		dbResult = new DBResult(isResultSet, this);
		// updateConnInfo runs only after success, because every failure path throws before
		// reaching it.
		updateConnInfo();
		return dbResult;
	}

	/**
	 * Empty hook, called after each successful execute, executeQuery, executeUpdate and
	 * executeBatchOnly; a subclass can override it to act after a statement runs.
	 */
	protected void updateConnInfo() {
		
	}
	
	/**
	 * @param sql
	 * @return DBResultSet The wrapper of JDBC ResultSet object
	 * @throws DBSQLException
	 */
	public DBResultSet executeQuery(String sql) throws DBSQLException {
		ResultSet rs = null;
		try {
			// JDBC executeQuery throws SQLException when the SQL yields no ResultSet, and that
			// also ends up as a DBSQLException here.
			rs = getStatement().executeQuery(sql);
		}catch(SQLException sqle) {
			Object[] parameter = new Object[2];
            parameter[0] = sqle.getMessage();
            parameter[1] = sql;
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_EXECUTE_QUERY_FAILED, parameter);
            }
			throw DBUtil.generateDBSQLException(sqle, this.getDBConnection());
		}
		updateConnInfo();
		return new DBResultSet(rs, this);
	}
	
	/**
	 * @param sql
	 * @return int The number of updated count
	 * @throws DBSQLException 
	 */
	public int executeUpdate(String sql) throws DBSQLException {
		try {
			// Uses the stmt field directly instead of getStatement(), so an override of
			// getStatement does not change this method.
			int updateCount = stmt.executeUpdate(sql);
			updateConnInfo();
			return updateCount;
		} catch (SQLException e) {
			Object[] parameter = new Object[2];
            parameter[0] = e.getMessage();
            parameter[1] = sql;
            
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_EXECUTE_UPDATE_FAILED, parameter);
            }
			throw DBUtil.generateDBSQLException(e, this.getDBConnection());
		}
	}

	/**
	 * @return int[] The int array specifies the array of updated counts. The index of the
	 * array corresponds to the sequence of added statements
	 * @throws DBSQLException
	 */
	public int[] executeBatch() throws DBSQLException {
		// If the batch fails, executeBatchOnly throws before clear runs, so the batch count is
		// kept.
		int[] updateResults = executeBatchOnly();
		clear();
		return updateResults;
	}
	
	/**
	 * @return int[] The int array specifies an array of updated counts. The index of the
	 * array corresponds to the sequence of added statements
	 * @throws DBSQLException
	 */
	public int[] executeBatchOnly() throws DBSQLException {
		int[] updateResults = null;

		try {
			// The JDBC array holds one entry per added statement, in the order they were added; a
			// driver may report Statement.SUCCESS_NO_INFO instead of a count.
			updateResults = getStatement().executeBatch();
			updateConnInfo();
		} catch(BatchUpdateException bue) {
			Object[] parameter = new Object[1];
            parameter[0] = bue.getMessage();
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_EXECUTE_BATCH_FAILED, parameter);
            }
			throw DBUtil.generateDBSQLException(bue, this.getDBConnection());
		} catch(SQLException sqle) {

			Object[] parameter = new Object[1];
            parameter[0] = sqle.getMessage();
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_EXECUTE_BATCH_FAILED, parameter);
            }
			throw DBUtil.generateDBSQLException(sqle, this.getDBConnection());
		}
		
		return updateResults;
	}
	
	/**
	 * @return DBResultSet
	 * @throws DBSQLException
	 */
	public DBResultSet getResultSet() throws DBSQLException {
		DBResultSet dbResultSet = null;
		ResultSet rs = null;
		try {
			rs = getStatement().getResultSet();
		} catch (SQLException sqle) {
			 
			Object[] parameter = new Object[1];
            parameter[0] = sqle.getMessage();
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {

            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_GET_RESULTSET_EXCEPTION, parameter);
            }
			throw DBUtil.generateDBSQLException(sqle, this.getDBConnection());
		}
		// JDBC gives null when the current result is an update count or there are no more results,
		// and that null is returned unwrapped.
		if (rs != null) {
			dbResultSet = new DBResultSet(rs, this);
		}
		return dbResultSet;
	}
	
	/**
	 * @return Returns current result as an update count; if the result is a 
	 * ResultSet or there are no more results, -1 is returned. 
	 * @throws DBSQLException Can throw when an error occurred extracting the update
	 * count data
	 */
	public int getUpdateCount() throws DBSQLException {
		// The -1 default is never returned by itself: either the driver's count comes back or an
		// exception is thrown.
		int count = -1;
		try {
			count = getStatement().getUpdateCount();
		} catch (SQLException sqle) {
			Object[] parameter = new Object[1];
            parameter[0] = sqle.getMessage();
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_GET_UPDATE_COUNT_EXCEPTION, parameter);
            }
			throw DBUtil.generateDBSQLException(sqle, this.getDBConnection());
		}
		return count;
	}

	public boolean getMoreResults() throws DBSQLException {
		try {
			// By JDBC default, moving to the next result closes any ResultSet obtained earlier, so
			// finish reading a DBResultSet first. False means an update count or no result;
			// getUpdateCount returning -1 then marks the end.
			return getStatement().getMoreResults();
		} catch (SQLException sqle) {
			Object[] parameter = new Object[2];
            parameter[0] = sqle.getMessage();
            parameter[1] = stmt;
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_GET_MORE_RESULTS_EXCEPTION, parameter);
            }
			throw DBUtil.generateDBSQLException(sqle, this.getDBConnection());
		}
	}

	/**
	 * A null stmt is allowed. The batch count is reset only when closing succeeds or there is
	 * nothing to close.
	 */
	public void close() throws DBSQLException {
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				Object[] parameter = new Object[2];
	            parameter[0] = e.getMessage();
	            parameter[1] = stmt;
	            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
	            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_CLOSE_STMT_FAILED, parameter);
	            }
				throw DBUtil.generateDBSQLException(e, this.getDBConnection());
			}
		}
		batchCount = 0;
	}

	/**
	 * Resets only the local counter; statements already added to the JDBC batch stay there, unlike
	 * with clearBatch.
	 */
	public void clear() {
		batchCount = 0;
	}
	
	/**
	 * Clears the JDBC batch first, and resets the counter only if that succeeds.
	 */
	public void clearBatch() throws DBSQLException {
		try {
			getStatement().clearBatch();
		} catch (SQLException e) {
			Object[] parameter = new Object[2];
            parameter[0] = e.getMessage();
            parameter[1] = stmt;
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_CLEAR_BATCH_FAILED, parameter);
            }
			throw DBUtil.generateDBSQLException(e, this.getDBConnection());
		}
		batchCount = 0;
	}

	public int getBatchCount() {
		return batchCount;
	}

	/**
	 * @param maxRows
	 * @throws DBSQLException
	 */
	public void setMaxRows(int maxRows) throws DBSQLException {
		try {
			// JDBC treats 0 as no limit and rejects a negative value with SQLException, which is
			// logged with that value and rethrown.
			getStatement().setMaxRows(maxRows);
		} catch (SQLException e) {
			Object[] parameter = new Object[3];
            parameter[0] = e.getMessage();
            parameter[1] = maxRows;
            parameter[2] = stmt;
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
            	ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SET_MAX_ROWS_FAILED, parameter);
            }
			throw DBUtil.generateDBSQLException(e, this.getDBConnection());
		}
	}

}
