/*
 * Holds the state a data-merger worker needs (catalog, connection, activity context, batch
 * settings) and gives subclasses shared helpers: trace logging around creating, binding and
 * executing statements, column ordering by opcode, cached table metadata, string-to-type
 * conversion, and date parsing driven by each column's type code. Table metadata is cached per
 * instance in cacheTable. Resolved date type codes are stored in the catalog's date-type map, so
 * anything holding the same catalog sees them. getOpcode reads a row's ADB_OPCODE value,
 * defaulting to 1, and getSQLColumns uses such a value to reorder a column list.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import static com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper.activityLogger;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

/**
 * Type parameter N is only passed through to ActivityContext and ADBMergerThreadStates.
 */
public abstract class AbstractMergerThread<N> {
	public StmtStore stmtStore;
	public ADBMergerCatalog mergerCatalog;
	public DBConnection dbConnection;
	public HashMap<String, DBTable> cacheTable;
	public ActivityContext<N> activityContext;
	public ADBPluginConnectionResource sharedResourceobject;
	public BatchAndBulkCatalog batchAndBulkCatalog;
	public ADBMergerThreadStates<N> tStates;
	/**
	 * Arrays.asList gives a fixed-size list, so callers of getAdbReservedColumns cannot add or
	 * remove entries.
	 */
	List<String> adbReservedColumns = Arrays.asList("ADB_TRACKINGID", "ADB_OPCODE",
			"ADB_UPDATE_ALL", "ADB_ERROR_TEXT", "ADB_JOIN_ID", "ADB_SUBTAB", "ADB_ERROR_TIME",
			"ADB_SUBJECT", "ADB_TRANSPORT", "ADB_MSG", "ADB_SOURCE");

	/**
	 * Only the statement store and table cache are created here; catalog, connection, tStates and
	 * the other references stay null.
	 */
	public AbstractMergerThread() {
		this.stmtStore = new StmtStore();
		this.cacheTable = new HashMap<>();
		activityContext = null;
	}

	/**
	 * Chaining to this() creates the statement store and table cache before the references are
	 * set; tStates is then built from the same five references.
	 */
	public AbstractMergerThread(
			ADBPluginConnectionResource sharedResourceobject,
			ADBMergerCatalog mergerCatalog, DBConnection dbConnection,
			ActivityContext<N> activityContext, BatchAndBulkCatalog batchAndBulkCatalog) {
		this();
		this.mergerCatalog = mergerCatalog;
		this.dbConnection = dbConnection;
		this.activityContext = activityContext;
		this.sharedResourceobject = sharedResourceobject;
		this.batchAndBulkCatalog = batchAndBulkCatalog;
		tStates = new ADBMergerThreadStates<>(sharedResourceobject,
				mergerCatalog, dbConnection, activityContext, batchAndBulkCatalog);
	}

	/**
	 * Copies the references out of the argument and builds a new ADBMergerThreadStates from them,
	 * so this instance keeps its own states object rather than the one passed in; statement store
	 * and table cache start empty.
	 */
	public AbstractMergerThread(ADBMergerThreadStates<N> tStates){
		this.sharedResourceobject = tStates.getSharedResourceobject();
		this.mergerCatalog = tStates.getMergerCatalog();
		this.dbConnection = tStates.getDbConnection();
		this.batchAndBulkCatalog = tStates.getBatchAndBulkCatalog();
		this.activityContext = tStates.getActivityContext();
		this.stmtStore = new StmtStore();
		this.cacheTable = new HashMap<>();
		this.tStates = new ADBMergerThreadStates<>(this.sharedResourceobject,
				this.mergerCatalog, this.dbConnection, this.activityContext, this.batchAndBulkCatalog);
	}

	public StmtStore getStmtStore() {
		return stmtStore;
	}

	public ADBMergerCatalog getMergerCatalog() {
		return mergerCatalog;
	}

	public DBConnection getDbConnection() {
		return dbConnection;
	}

	public HashMap<String, DBTable> getCacheTable() {
		return cacheTable;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public ADBPluginConnectionResource getSharedResourceobject() {
		return sharedResourceobject;
	}

	public BatchAndBulkCatalog getBatchAndBulkCatalog() {
		return batchAndBulkCatalog;
	}

	public List<String> getAdbReservedColumns() {
		return adbReservedColumns;
	}

	/**
	 * Each trace runs only when tracing is on. The SQL text and bound values are traced only when
	 * the bulk insert size is above 1, so with the default size of 1 only the bind message
	 * appears.
	 */
	public void printStmtBindingTrace(DBPreparedStatement stmt) {
		if (stmt != null) {
			Object[] arrayOfObject = null;

			if (activityLogger.isTraceEnabled()) {
				arrayOfObject = new Object[1];
				arrayOfObject[0] = mergerCatalog.getServiceName();
				activityLogger.trace(
						ADBPluginMessageBundle.ADB_DATA_MERGER_BIND_STMT,
						arrayOfObject);
			}

			if (activityLogger.isTraceEnabled()) {
				arrayOfObject = new Object[1];
				arrayOfObject[0] = mergerCatalog.getServiceName();
				activityLogger.trace(
						ADBPluginMessageBundle.ADB_DATA_MERGER_BIND_STMT,
						arrayOfObject);
			}

			if (mergerCatalog != null && batchAndBulkCatalog.getBulkInsertSize() > 1) {
				if (activityLogger.isTraceEnabled()) {
					arrayOfObject = new Object[2];
					arrayOfObject[0] = mergerCatalog.getServiceName();
					arrayOfObject[1] = stmt.getSqlStr();
					activityLogger
							.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_PRINT_STMT_SQL,
									arrayOfObject);
				}
				if (activityLogger.isTraceEnabled()) {
					arrayOfObject = new Object[2];
					arrayOfObject[0] = mergerCatalog.getServiceName();
					arrayOfObject[1] = stmt.toBoundsString();
					activityLogger
							.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_PRINT_STMT_BOUNDS,
									arrayOfObject);
				}
			}
		}
	}

	/**
	 * Rewrites columns in place and also returns it. A table with no user keys throws before the
	 * opcode is examined, so every opcode needs keys. Opcodes 3 and 4 replace the list with just
	 * the user keys; any opcode other than 2, 3 or 4 leaves it unchanged.
	 */
	public List<String> getSQLColumns(int opcode, String tableName,
			List<String> columns) throws DBSQLException {
		List<String> whereColumns = null;
		List<String> setColumns = null;

		List<String> userKeys = mergerCatalog.getTableUserKeyList(tableName);

		if (userKeys == null || userKeys.size() == 0) {
			throw new DBSQLException("No columns specified for WHERE clause");
		}

		switch (opcode) {
		case 2:
			// SET columns are the non-key columns, WHERE columns are the user keys
			setColumns = new ArrayList<String>();
			setColumns.addAll(columns);
			// Example: columns [A, K, B] with user keys [K] gives SET list [A, B], and columns
			// ends as [A, B, K], so SET values come before WHERE values; keys are taken from the
			// catalog's list even if they were absent from columns.
			for (int i = 0; i < userKeys.size(); i++) {
				if (setColumns.contains(userKeys.get(i))) {
					setColumns.remove(userKeys.get(i));
				}
			}
			whereColumns = userKeys;
			// Clearing is safe only because setColumns already holds a copy; clearing earlier
			// would lose the non-key columns.
			columns.clear();
			columns.addAll(setColumns);
			columns.addAll(whereColumns);
			break;
		case 3:
			columns.clear();
			columns.addAll(userKeys);
			break;
		case 4:
			columns.clear();
			columns.addAll(userKeys);
			break;
		default:
			break;
		}
		return columns;
	}

	/**
	 * Unlike printStmtBindingTrace, the SQL text and bound values are traced whatever the bulk
	 * insert size.
	 */
	public void printStmtExecutingTrace(DBPreparedStatement stmt) {
		if (stmt != null) {
			Object[] arrayOfObject = null;

			if (activityLogger.isTraceEnabled()) {
				arrayOfObject = new Object[1];
				arrayOfObject[0] = mergerCatalog.getServiceName();
				activityLogger.trace(
						ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT,
						arrayOfObject);
			}

			if (activityLogger.isTraceEnabled()) {
				arrayOfObject = new Object[2];
				arrayOfObject[0] = mergerCatalog.getServiceName();
				arrayOfObject[1] = stmt.getSqlStr();
				activityLogger
						.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_PRINT_STMT_SQL,
								arrayOfObject);
			}
			if (activityLogger.isTraceEnabled()) {
				arrayOfObject = new Object[2];
				arrayOfObject[0] = mergerCatalog.getServiceName();
				arrayOfObject[1] = stmt.toBoundsString();
				activityLogger
						.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_PRINT_STMT_BOUNDS,
								arrayOfObject);
			}
		}
	}

	/**
	 * Traces the service's create message and the SQL about to be prepared; does nothing when
	 * tracing is off.
	 */
	public void printStmtCreatingTrace(String stmtSql) {
		if (activityLogger.isTraceEnabled()) {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = mergerCatalog.getServiceName();
			activityLogger.trace(
					ADBPluginMessageBundle.ADB_DATA_MERGER_CREATE_STMT,
					arrayOfObject);
		}
		if (activityLogger.isTraceEnabled()) {
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = mergerCatalog.getServiceName();
			arrayOfObject[1] = stmtSql;
			activityLogger.trace(
					ADBPluginMessageBundle.ADB_DATA_MERGER_PRINT_STMT_SQL,
					arrayOfObject);
		}
	}

	/**
	 * On a miss, or when the cached entry has no columns, metadata is fetched from the connection
	 * and stored under the same key. A table whose metadata still has zero columns is therefore
	 * fetched again on every call.
	 */
	public DBTable getCacheTable(String tableName) throws DBSQLException {
		if (cacheTable.get(tableName) != null) {
			DBTable table = cacheTable.get(tableName);
			if (table.getDBColumns().size() == 0) {
				table = dbConnection.getDBMetaData().getDBTable(tableName);
				cacheTable.put(tableName, table);
				return table;
			}
			return table;
		} else {
			DBTable table = dbConnection.getDBMetaData().getDBTable(tableName);
			cacheTable.put(tableName, table);
			return table;
		}
	}

	/**
	 * Dispatches on the upper-cased type name: INT, LONG and DOUBLE parse value's string form,
	 * BASE64BINARY decodes it to a byte array, and other names return value unchanged; for example
	 * ("long", "42") gives Long 42. Bad text throws NumberFormatException or
	 * IllegalArgumentException.
	 */
	public Object convertDataType(String type, Object value) {
		switch (type.toUpperCase()) {
		case "INT":
			return Integer.valueOf(value.toString());
		case "LONG":
			return Long.valueOf(value.toString());
		case "BASE64BINARY":
			return Base64.getDecoder().decode(value.toString());
		case "DOUBLE":
			return Double.valueOf(value.toString());
		default:
			return value;
		}
	}

	public String getTableName(TableInputNode data) {
		return data.getTableName();
	}

	/**
	 * The type code is looked up in the catalog's date-type map under "table.column". On a miss it
	 * is read from cached metadata under the schema-adjusted table name and stored, so later rows
	 * skip the metadata lookup. The code and the catalog's patterns then go to
	 * UtilHelp.getSwitchDateType.
	 */
	public Object getDateObject(String tableName, String columnName,
			String dateStr) throws SQLException {
		int type = 0;
		if (mergerCatalog.getDateTypeColumnMap().get(tableName + "." + columnName) != null) {
			type = mergerCatalog.getDateTypeColumnMap().get(tableName + "."
					+ columnName);
		} else {
			DBTable table = getCacheTable(DBUtil.adjustQualifierForTableName(tableName, dbConnection.getDbmsType(), sharedResourceobject, mergerCatalog.getRuntimeSchemaMapping()));
			type = table.getDBColumn(columnName).getColumnDataType();
			// On Progress, a column reporting code 93 whose type name is TIME is recorded as 92;
			// this adjusted value is what gets cached.
			if (dbConnection.getDbmsType() == DBMSType.TIB_PROGRESS_DBMS && type == 93 && table.getDBColumn(columnName).getDataTypeName().equalsIgnoreCase("TIME")) {
				type = 92;
			}
			mergerCatalog.getDateTypeColumnMap().put(tableName + "." + columnName, type);
		}
		// This Oracle rewrite of 91 to 93 happens after caching, so the map keeps 91 and the
		// rewrite is repeated on every call.
		if(dbConnection.getDbmsType() == DBMSType.TIB_ORACLE_DBMS && type == 91){
			type = 93;
		}
		// Patterns are passed in date, time, timestamp order.
		String[] datePatter = { mergerCatalog.getDatePattern(), mergerCatalog.getTimePattern(),
				mergerCatalog.getTimestampPattern() };
		return UtilHelp.getSwitchDateType(type, datePatter, dateStr);
	}

	public int getOpcode(TableInputNode data) {
		// defaults to opcode 1 when the row carries none
		int opcode = 1;
		// A value that is not an integer string throws NumberFormatException.
		Object opcodeObj = data.getColumn("ADB_OPCODE").getColumnValue();
		if (opcodeObj != null) {
			opcode = Integer.parseInt(opcodeObj.toString());
		}
		return opcode;
	}

}
