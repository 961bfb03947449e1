/*
 * Wraps a JDBC PreparedStatement so parameters can be set by column name as well as by position,
 * and keeps the values set for each parameter across batch rows. initializeParameters must run
 * first: it creates one DBBound per column name, in list order, and gives them 1-based positions
 * that match the name list. Once the statement is initialized, each setter records its value in
 * the bound under the current batchCount and then binds it on the statement. addBatch advances
 * batchCount, and clear, clearBatch and close empty the recorded values, freeing any SQLXML among
 * them. JDBC failures are logged and rethrown as DBSQLException built by DBUtil.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

public class DBPreparedStatement extends DBStatement {

	protected String sqlStr = null;
	/**
	 * One DBBound per parameter, in placeholder order: element i holds JDBC parameter i+1.
	 */
	protected List<DBBound> boundList = null;
	/**
	 * Column names run parallel to boundList, so a name's list position plus one is its JDBC
	 * parameter index.
	 */
	protected List<String> parameterNameList = null;
	/**
	 * Set by the first initializeParameters call. While false, the positional setters bind
	 * straight to the statement without recording anything.
	 */
	private boolean bInitialized = false;

	/**
	 * Starts with empty bound and name lists; parameters exist only after initializeParameters.
	 */
	DBPreparedStatement(PreparedStatement stmt, String sqlStr, DBConnection conn) {
		super(stmt, conn);
		this.sqlStr = sqlStr;
		this.boundList = new ArrayList<DBBound>();
		this.parameterNameList = new ArrayList<String>();
	}

	@Override
	protected PreparedStatement getStatement() {
		return (PreparedStatement) stmt;
	}

	/**
	 * Binds the value the bound holds for the current batchCount at the bound's index and lets the
	 * driver infer the SQL type. A driver failure is logged as an error and converted.
	 */
	protected void bindParameter(DBBound bound) throws DBSQLException {
		try {
			this.getStatement().setObject(bound.getParameterIndex(), bound.getParameterValue(batchCount));
		} catch (SQLException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_BIND_PARAMETER_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, this.getDBConnection());
		}
	}

	/**
	 * Same as the one-argument form but passes an explicit java.sql.Types code. A
	 * NumberFormatException from setObject is wrapped in a SQLException so callers only ever see
	 * DBSQLException, and both kinds of failure are logged at warn level.
	 */
	protected void bindParameter(DBBound bound, int targetSqlType) throws DBSQLException {
		try {
			this.getStatement().setObject(bound.getParameterIndex(), bound.getParameterValue(batchCount), targetSqlType);
		} catch (SQLException e) {
			Object[] parameter = new Object[] { e.getMessage(), targetSqlType };
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_BIND_PARAMETER_WITH_SQLTYPE_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, this.getDBConnection());
		} catch (NumberFormatException e) {
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				Object[] parameter = new Object[] { e.toString(), targetSqlType };
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_BIND_PARAMETER_WITH_SQLTYPE_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(new SQLException(e.toString()), this.getDBConnection());
		}
	}

	/**
	 * Runs only once per statement; later calls return at once, even with a different list. Names
	 * get positions 1, 2, 3 in list order, so {A, B} gives A index 1 and B index 2. A null list
	 * still marks the statement initialized but leaves it with no bounds.
	 */
	public void initializeParameters(List<String> columnNameList) {
		if (this.isInitialized()) {
			return;
		}
		this.setInitialized(true);
		if (columnNameList != null) {
			Iterator<String> iterator = columnNameList.iterator();
			int index = 1;
			while (iterator.hasNext()) {
				String columnName = iterator.next();
				DBBound bound = new DBBound(index);
				boundList.add(bound);
				parameterNameList.add(columnName);
				index++;
			}
		}
	}

	/**
	 * Turns the 0-based list position into the 1-based JDBC index, and an unknown name stays -1.
	 * With duplicate names, indexOf finds the first one, so a later duplicate cannot be reached by
	 * name.
	 */
	protected int getParameterIndex(String paramName) {
		int index = parameterNameList.indexOf(paramName);
		if (index != -1) {
			index += 1;
		}
		return index;
	}

	/**
	 * Requires initialization. An unknown name yields -1, which the positional overload's range
	 * check rejects, so nothing is bound.
	 */
	public void setParameterValue(String parameterName, Object value) throws DBSQLException {
		if (!this.isInitialized()) {
			throw new DBSQLException("SQL statement not initialized properly");
		}
		Integer parameterIndex = getParameterIndex(parameterName);
		if (parameterIndex != null) {
			setParameterValue(parameterIndex.intValue(), value);
		}
	}

	/**
	 * An in-range index first gets null recorded for the current batch row, then setNull is called
	 * with the given java.sql.Types code. An unknown name (-1) skips both steps.
	 */
	public void setParameterValueForNull(String parameterName, int datatype) throws DBSQLException {
		Integer parameterIndex = getParameterIndex(parameterName);
		if (!this.isInitialized()) {
			throw new DBSQLException("SQL statement not initialized properly");
		}
		if (parameterIndex.intValue() > 0 && parameterIndex.intValue() <= boundList.size()) {
			DBBound bound = boundList.get(parameterIndex.intValue() - 1);
			if (bound != null) {
				bound.setParameterValue(batchCount, null);
			}
		}
		if (parameterIndex.intValue() > 0) {
			try {
				this.getStatement().setNull(parameterIndex.intValue(), datatype);
			} catch (SQLException e) {
				Object[] parameter = new Object[] { e.getMessage(), parameterName, datatype };
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SET_NULL_VALUE_FOR_PARAM_FAILED, parameter);
				}
				throw DBUtil.generateDBSQLException(e, this.getDBConnection());
			}
		}
	}

	public void setParameterValue(String parameterName, Object value, int sqlType) throws DBSQLException {
		if (!this.isInitialized()) {
			throw new DBSQLException("SQL statement not initialized properly");
		}
		Integer parameterIndex = getParameterIndex(parameterName);
		if (parameterIndex != null) {
			setParameterValue(parameterIndex.intValue(), value, sqlType);
		}
	}

	/**
	 * When initialized, only indexes 1..boundList.size() are accepted and others are ignored
	 * without error. When not initialized, the value goes straight to setObject and is not
	 * recorded, so it is missing from the value lists and string reports.
	 */
	public void setParameterValue(int parameterIndex, Object value) throws DBSQLException {
		if (this.isInitialized()) {
		
			if (parameterIndex > 0 && parameterIndex <= boundList.size()) {
				DBBound bound = boundList.get(parameterIndex - 1);
				if (bound != null) {
					bound.setParameterValue(batchCount, value);
					bindParameter(bound);
				}
			}
		} else {
			try {
				this.getStatement().setObject(parameterIndex, value);
			} catch (SQLException e) {
				Object[] parameter = new Object[] { e.getMessage(), value, parameterIndex };
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SET_PARAM_VALUE_FAILED, parameter);
				}
				throw DBUtil.generateDBSQLException(e, this.getDBConnection());
			}
		}
	}

	/**
	 * Follows the same two paths as the two-argument form, passing targetSqlType to the driver in
	 * both.
	 */
	public void setParameterValue(int parameterIndex, Object value, int targetSqlType) throws DBSQLException {
		if (this.isInitialized()) {
			if (parameterIndex > 0 && parameterIndex <= boundList.size()) {
				DBBound bound = boundList.get(parameterIndex - 1);
				if (bound != null) {
					bound.setParameterValue(batchCount, value);
					bindParameter(bound, targetSqlType);
				}
			}
		} else {
			try {
				this.getStatement().setObject(parameterIndex, value, targetSqlType);
			} catch (SQLException e) {
				Object[] parameter = new Object[] { e.getMessage(), value, parameterIndex, targetSqlType };
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SET_PARAM_VALUE_WITH_SQLTYPE_FAILED, parameter);
				}
				throw DBUtil.generateDBSQLException(e, this.getDBConnection());
			}
		}
	}

	/**
	 * updateConnInfo runs only after a successful execution, and the result set is wrapped
	 * together with this statement.
	 */
	public DBResultSet executeQuery() throws DBSQLException {
		ResultSet rs = null;
		try {
			rs = this.getStatement().executeQuery();
			this.updateConnInfo();

		} catch (SQLException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_EXECUTE_STMT_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, this.getDBConnection());
		}
		return new DBResultSet(rs, this);
	}

	/**
	 * Returns the driver's update count; connection info is updated only on success.
	 */
	public int executeUpdate() throws DBSQLException {
		try {
			int rs = this.getStatement().executeUpdate();
			this.updateConnInfo();
			return rs;
		} catch (SQLException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_EXECUTE_STMT_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, this.getDBConnection());
		}
	}

	/**
	 * The boolean from execute, true when the first result is a result set, is handed to DBResult
	 * with this statement so results can be read through it.
	 */
	public DBResult execute() throws DBSQLException {
		try {
			boolean res = this.getStatement().execute();
			this.updateConnInfo();
			return new DBResult(res, this);
		} catch (SQLException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_EXECUTE_STMT_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, this.getDBConnection());
		}
	}

	/**
	 * batchCount advances only after the driver accepts the row, so values set afterwards are
	 * recorded under the next batch slot. A failed addBatch leaves the count unchanged.
	 */
	public void addBatch() throws DBSQLException {
		try {
			this.getStatement().addBatch();
		} catch (SQLException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_ADD_BATCH_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, this.getDBConnection());
		}
		batchCount++;
	}

	@Override
	public void clear() {
		super.clear();
		// also need to clear SQL bound values
		clearBoundListValues();
	}

	/**
	 * Frees SQLXML values before clearing them. The bounds themselves remain, so the statement
	 * stays initialized and can be reused.
	 */
	private void clearBoundListValues() {
		if (boundList != null) {
			Iterator<DBBound> iterator = boundList.iterator();
			while (iterator.hasNext()) {
				DBBound bound = iterator.next();
				freeXMLValues(bound);
				bound.clearValues();
			}
		}
	}

	/**
	 * Checks every value recorded in the bound, across all batch slots, not only the current one.
	 */
	private void freeXMLValues(DBBound bound) {
		for (Object value : bound.getParameterValues()) {
			if (value instanceof SQLXML) {
				try {
					((SQLXML) value).free();
				} catch (SQLException e) {
					// the driver may have released it already
				}
			}
		}
	}

	@Override
	public void clearBatch() throws DBSQLException {
		super.clearBatch();
		// also need to clear SQL bound values
		clearBoundListValues();
	}

	/**
	 * Bounds and names are emptied while bInitialized stays true, so afterwards any setter by name
	 * or index finds nothing in range and binds nothing.
	 */
	@Override
	public void close() throws DBSQLException {
		super.close();
		clearBoundListValues();
		if (boundList != null) {
			boundList.clear();
		}
		if (parameterNameList != null) {
			parameterNameList.clear();
		}
		sqlStr = null;
	}

	public String getSqlStr() {
		return sqlStr;
	}

	/**
	 * Returns a copy, so callers cannot alter the name-to-index mapping.
	 */
	public List<String> getParameterNameList() {
		return new ArrayList<String>(parameterNameList);
	}

	/**
	 * Returns the bound's recorded values for the named parameter. It returns null when the
	 * statement is uninitialized or the name is unknown (index -1).
	 */
	public List<Object> getParameterValueList(String parameterName) {
		if (this.isInitialized()) {
			Integer parameterIndex = getParameterIndex(parameterName);
			if (parameterIndex != null && parameterIndex.intValue() > 0) {
				DBBound bound = boundList.get(parameterIndex.intValue() - 1);
				if (bound != null)
					return bound.getParameterValues();
				else
					return null;
			} else
				return null;
		} else
			return null;
	}

	/**
	 * Same as the named form, but also returns null for any index outside 1..boundList.size().
	 */
	public List<Object> getParameterValueList(int parameterIndex) {
		if (this.isInitialized()) {
			if (parameterIndex > 0 && parameterIndex <= boundList.size()) {
				DBBound bound = boundList.get(parameterIndex - 1);
				if (bound != null)
					return bound.getParameterValues();
				else
					return null;
			} else
				return null;
		} else
			return null;
	}

	/**
	 * Writes the SQL and then each bound's own print output to standard output.
	 */
	public void print() {
		System.out.println("SQL Statement: " + sqlStr);
		if (boundList != null) {
			for (DBBound bound : boundList) {
				bound.print();
			}
		}
	}

	/**
	 * Produces one entry per bound, each preceded by a newline and tab indent.
	 */
	public String toBoundsString() {
		StringBuilder stmtBoundsStr = new StringBuilder();
		if (boundList != null) {
			for (DBBound bound : boundList) {
				stmtBoundsStr.append("\n\t\t ");
				// Replaces the first occurrence of the index digits in the bound's text with its
				// column name. numberBound is used as a regex, and columnName is quoted as a
				// literal replacement.
				String numberBound= String.valueOf(bound.getParameterIndex());
				// Bounds are 1-based, so index 2 reads name-list entry 1. A fresh copy of the name
				// list is made on each pass.
				String columnName = getParameterNameList().get(bound.getParameterIndex() - 1);
				stmtBoundsStr.append(bound.toString().replaceFirst(numberBound, Matcher.quoteReplacement(columnName)));
			}
		}
		return stmtBoundsStr.toString();
	}

	/**
	 * Gives the SQL text followed by the same per-bound text as toBoundsString, with the separator
	 * placed after each bound instead of before it.
	 */
	@Override
	public String toString() {
		StringBuilder stmtSQL = new StringBuilder("SQL Statement: ");
		stmtSQL.append(sqlStr);
		stmtSQL.append("\n\t\t ");
		if (boundList != null) {
			for (DBBound bound : boundList) {
				String numberBound = String.valueOf(bound.getParameterIndex());
				String columnName = getParameterNameList().get(bound.getParameterIndex() - 1);
				stmtSQL.append(bound.toString().replaceFirst(numberBound, Matcher.quoteReplacement(columnName)));
				stmtSQL.append("\n\t\t ");
			}
		}
		return stmtSQL.toString();
	}

	protected boolean isInitialized() {
		return bInitialized;
	}

	protected void setInitialized(boolean initialized) {
		this.bInitialized = initialized;
	}

	public List<DBBound> getBoundList() {
		return this.boundList;
	}

	/**
	 * Wraps the string in a SQLXML created from the connection, records it for the current batch
	 * row and binds it with no type code. objectValue must be a String; otherwise the cast throws
	 * ClassCastException, which is not converted.
	 */
	public void setParameterValueForXML(String parameterName, Object objectValue) throws DBSQLException {
		Integer parameterIndex = getParameterIndex(parameterName);
		if (!this.isInitialized()) {
			throw new DBSQLException("SQL statement not initialized properly");
		}
		if (parameterIndex.intValue() > 0 && parameterIndex.intValue() <= boundList.size()) {
			DBBound bound = boundList.get(parameterIndex.intValue() - 1);
			if (bound != null) {
				try {
					// A new SQLXML is created on each call, so each batch row keeps its own object
					// until the values are cleared.
					SQLXML xml = dbConn.getConnection().createSQLXML();
					xml.setString((String) objectValue);
					bound.setParameterValue(batchCount, xml);
					bindParameter(bound);
					// The SQLXML recorded on the bound is freed when the bound values are cleared.
				} catch (SQLException e) {
					Object[] parameter = new Object[] { e.getMessage(), parameterName, objectValue.toString() };
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SET_VALUE_FOR_XML_FAILED,
								parameter);
					}
					throw DBUtil.generateDBSQLException(e, this.getDBConnection());
				}

			}
		}

	}

}
