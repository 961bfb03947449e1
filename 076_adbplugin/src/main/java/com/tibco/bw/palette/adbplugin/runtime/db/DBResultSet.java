/*
 * Wraps a JDBC ResultSet together with the DBStatement that produced it, so that row movement,
 * column reads, metadata and closing all go through one object. Each method hands the call
 * straight to the wrapped result set and, on SQLException, rebuilds the failure with
 * DBUtil.generateDBSQLException using the connection taken from the owning statement. Some methods
 * (row movement, close, streams, large objects, int, string, object and metadata reads) first
 * write an error entry to the activity logger with the exception text and the column name or
 * index; the rest rethrow without logging. Callers move the cursor with next before reading
 * columns and close the wrapper when done.
 */
package com.tibco.bw.palette.adbplugin.runtime.db;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

public class DBResultSet {

	/**
	 * Cursor being wrapped; every read and the close act on this one instance, so its position is
	 * shared by all getters.
	 */
	private ResultSet resultSet;

	/**
	 * Owning statement, used to reach the connection when a failure is converted; it must be
	 * non-null for any error path to produce a DBSQLException.
	 */
	private DBStatement dbStmt;

	/**
	 * Package-private, so wrappers are only built inside this package, typically by the statement
	 * that executed the query.
	 */
	DBResultSet(ResultSet rs, DBStatement stmt) {
		this.resultSet = rs;
		this.dbStmt = stmt;
	}

	/**
	 * Also used by every catch block below to obtain the connection passed to the exception
	 * factory.
	 */
	public DBStatement getDBStatement() {
		return this.dbStmt;
	}

	/**
	 * Check if the underlying result set has data
	 * 
	 * @throws DBSQLException
	 */
	public boolean next() throws DBSQLException {
		// Follows JDBC semantics: true while a row is available, false once the cursor moves past
		// the last row, so an empty result returns false on the first call.
		try {
			return this.resultSet.next();
		} catch (SQLException e) {
			// One-element array because the message template for this failure takes only the
			// exception text, with no column to report.
			final Object[] parameter = new Object[1];
			parameter[0] = e.toString();
			// The logging call is guarded by the level check, although the parameter array is
			// built either way.
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_CHECK_NEXT_ROW_FAILED, parameter);
			}
			// The original SQLException is not rethrown; callers see only the converted exception
			// built against the statement's connection.
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Close the underlying result set
	 * 
	 * @throws DBSQLException
	 */
	public void close() throws DBSQLException {
		// Under JDBC, closing an already closed result set has no effect, so a repeated close
		// should not reach the catch block.
		try {
			this.resultSet.close();
		} catch (SQLException e) {
			final Object[] parameter = new Object[1];
			parameter[0] = e.toString();
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_CLOSE_RESULTSET_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Silent variant: the failure is converted and rethrown without an activity log entry.
	 */
	public BigDecimal getBigDecimal(String columnName) throws DBSQLException {

		try {
			return this.resultSet.getBigDecimal(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	public InputStream getBinaryStream(String columnName) throws DBSQLException {

		try {
			// Returns the driver's stream for the column in the current row; it is read while the
			// cursor stays on that row.
			return this.resultSet.getBinaryStream(columnName);
		} catch (SQLException e) {

			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			// The column name goes in the second slot so the message can say which column failed.
			parameter[1] = columnName;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_BINARY_STREAM_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Index-based overload; JDBC column indexes start at 1.
	 */
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		try {
			return this.resultSet.getBinaryStream(columnIndex);
		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			// The int index is autoboxed into the Object array for the log message.
			parameter[1] = columnIndex;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_BINARY_STREAM_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	public Blob getBlob(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getBlob(columnName);
		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			parameter[1] = columnName;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_BLOB_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * For SQL NULL the JDBC getter returns false, so a NULL column cannot be told apart from a
	 * stored false here.
	 */
	public boolean getBoolean(String columnName) throws DBSQLException {

		try {
			return this.resultSet.getBoolean(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * As with the other primitive getters, SQL NULL comes back as 0.
	 */
	public byte getByte(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getByte(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Returns the raw column bytes, or null when the column is SQL NULL.
	 */
	public byte[] getBytes(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getBytes(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Like the other reads without logging, failures here leave no activity log entry before
	 * conversion.
	 */
	public Reader getCharacterStream(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getCharacterStream(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Clob reads log the column name before converting, matching the Blob and NClob methods.
	 */
	public Clob getClob(String columnName) throws DBSQLException {

		try {
			return this.resultSet.getClob(columnName);
		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			parameter[1] = columnName;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_CLOB_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Returns java.sql.Date, not java.util.Date; a NULL column yields null.
	 */
	public Date getDate(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getDate(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * For SQL NULL the JDBC getter returns 0.0, so NULL and a stored zero look the same here.
	 */
	public double getDouble(String columnName) throws DBSQLException {

		try {
			return this.resultSet.getDouble(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	public float getFloat(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getFloat(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Named-column int read; for example, a NULL value yields 0 rather than an exception.
	 */
	public int getInt(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getInt(columnName);
		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			parameter[1] = columnName;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_INT_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}
	
	/**
	 * Index-based int read; for example, index 1 reads the first column, and the same message
	 * template as the named overload is used.
	 */
	public int getInt(int columnNo) throws SQLException {

		try {
			return this.resultSet.getInt(columnNo);
		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			parameter[1] = columnNo;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_INT_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}
	
	

	/**
	 * For SQL NULL the JDBC getter returns 0.
	 */
	public long getLong(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getLong(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * National-character variant of the character stream read, for NCHAR/NVARCHAR style columns.
	 */
	public Reader getNCharacterStream(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getNCharacterStream(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * National-character large object read, logged with the column name like the Clob read.
	 */
	public NClob getNClob(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getNClob(columnName);
		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			parameter[1] = columnName;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_NCLOB_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * National-character string read; NULL yields null.
	 */
	public String getNString(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getNString(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * For SQL NULL the JDBC getter returns 0.
	 */
	public short getShort(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getShort(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	public String getString(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getString(columnName);

		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			// Uses getMessage instead of toString, so the log carries the driver's text without
			// the exception class name, unlike the other logging methods.
			parameter[0] = 	e.getMessage();
			parameter[1] = columnName;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_STRING_ERROR, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Index-based string read; JDBC column indexes start at 1, and the log records the index
	 * instead of a name.
	 */
	public String getString(int columnIndex) throws DBSQLException {
		try {
			return this.resultSet.getString(columnIndex);

		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = 	e.getMessage();
			parameter[1] = columnIndex;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_STRING_ERROR, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Returns java.sql.Time for the column; NULL yields null.
	 */
	public Time getTime(String columnName) throws DBSQLException {

		try {
			return this.resultSet.getTime(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Delegates to ResultSet.getTimestamp despite the different capitalisation of this method's
	 * name.
	 */
	public Timestamp getTimeStamp(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getTimestamp(columnName);
		} catch (SQLException e) {
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Returns whatever Java type the driver maps the column to, for example a BigDecimal or an
	 * Integer for a NUMERIC column depending on the driver.
	 */
	public Object getObject(int columnIndex) throws DBSQLException {
		try {
			return this.resultSet.getObject(columnIndex);
		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			parameter[1] = columnIndex;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_OBJECT_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

	/**
	 * Column count, names and types for the wrapped result set; the metadata comes straight from
	 * the driver.
	 */
	public  ResultSetMetaData getMetaData() throws DBSQLException
	{
		try {
			return this.resultSet.getMetaData();
		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[1];
			parameter[0] = e.toString();
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_RESULTSET_METADATA_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	
	}

	/**
	 * Named-column counterpart of getObject(int), logging the column name on failure.
	 */
	public Object getObject(String columnName) throws DBSQLException {
		try {
			return this.resultSet.getObject(columnName);
		} catch (SQLException e) {
			// log exception
			final Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			parameter[1] = columnName;
			if (ADBPluginLoggingHelper.activityLogger
					.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_GET_OBJECT_FAILED, parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBStatement()
					.getDBConnection());
		}
	}

}
