package com.tibco.bw.palette.adbplugin.runtime.db;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *         This class represent the metadata of a database. It will retrieve the
 *         DB tables and DB procedures by JDBC metadata.
 * 
 */

public class DBMetaData {

	private DatabaseMetaData dbMetaData;
	private DBConnection dbConnection;
	private ArrayList<String> dbSchema;
	private Map<String, HashMap<String, Object>> columnsCache = new HashMap<String, HashMap<String, Object>>();

	/**
	 * Create DBMetaData.
	 * 
	 * @param metaData
	 *            JDBC DatabaseMetaData
	 * @param dbConn
	 *            DBConnection
	 */
	DBMetaData(DatabaseMetaData metaData, DBConnection dbConn) {
		this.dbMetaData = metaData;
		this.dbConnection = dbConn;
	}

	private DBConnection getDBConnection() {
		return dbConnection;
	}

	/**
	 * Get the DBMS name for this DBMetaData.
	 * 
	 * @return the DBMS name. Return <code>null</code> if cannot not found DBMS
	 *         name.
	 */
	public String getDBMSName() {
		String dbmsName = null;
		if (dbMetaData != null) {
			try {
				dbmsName = dbMetaData.getDatabaseProductName();
			} catch (SQLException e) {
				// DBMS name will keep null
			}
		}
		return dbmsName;
	}

	/**
	 * Get the DBMS version for this DBMetaData.
	 * 
	 * @return the DBMS version. Return <code>null</code> if cannot not found
	 *         DBMS version.
	 */
	public String getDBMSVersion() {
		String dbmsVersion = null;
		if (dbMetaData != null) {
			try {
				dbmsVersion = dbMetaData.getDatabaseProductVersion();
			} catch (SQLException e) {
				// DBMS version will keep null
			}
		}
		return dbmsVersion;
	}

	/**
	 * Get the driver name for this DBMetaData.
	 * 
	 * @return the driver name. Return <code>null</code> if cannot not found
	 *         driver name.
	 */
	public String getDriverName() {
		String driverName = null;
		if (dbMetaData != null) {
			try {
				driverName = dbMetaData.getDriverName();
			} catch (SQLException e) {
				// driver name will keep null
			}
		}
		return driverName;
	}

	/**
	 * Get the driver version for this DBMetaData.
	 * 
	 * @return the driver version. Return <code>null</code> if cannot not found
	 *         driver version.
	 */
	public String getDriverVersion() {
		String driverVersion = null;
		if (dbMetaData != null) {
			try {
				driverVersion = dbMetaData.getDriverVersion();
			} catch (SQLException e) {
				// driver version will keep null
			}
		}
		return driverVersion;
	}

	/**
	 * get the SQL identifier quote for this DBMetaData.
	 * 
	 * @return DBMS SQL quote.
	 */
	public String getIdentifierQuote() {
		String quote = null;
		if (dbMetaData != null) {
			try {
				quote = dbMetaData.getIdentifierQuoteString();
			} catch (SQLException e) {
				// quote will keep null
			}
		}

		return quote;
	}

	/**
	 * Get the DBMS supported data types.
	 * 
	 * @return A list of result for DBMS supported data types. Return
	 *         <code>null</code> if cannot get DBMS supported data types.
	 */
	public ResultSet getTypeInfo() {
		ResultSet typeInfo = null;
		if (dbMetaData != null) {
			try {
				typeInfo = dbMetaData.getTypeInfo();
			} catch (SQLException e) {
				// Type Info will keep null
			}
		}
		return typeInfo;
	}

	/**
	 * get the search string escape character for this DBMetaData.
	 * 
	 * @return the escape string. When escape string not found will return null.
	 * 
	 */
	public String getSearchStringEscape() {
		String escapeStr = null;
		if (dbMetaData != null) {
			try {
				escapeStr = dbMetaData.getSearchStringEscape();
			} catch (SQLException e) {
				Object[] parameter = new Object[1];
				parameter[0] = e.getMessage();
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger
							.error(ADBPluginMessageBundle.ADB_SEARCH_STRING_ESCAPE_FAILED,
									parameter);
				}
			}
		}
		// A returned escape equal to "any single character" (in any case) is treated as no escape
		// at all.
		if(escapeStr != null && escapeStr.equalsIgnoreCase("any single character")){
			escapeStr = null;
		}
		return escapeStr;
	}

	/* change the string to proper case based on the connection. */
	private String processSearchStringCase(String _srcStr) throws DBSQLException {
		// if search string is null or empty, will not change case
		if (_srcStr == null || _srcStr.trim().length() == 0) {
			return _srcStr;
		}

		try {
			if (dbMetaData.storesMixedCaseIdentifiers()) {
				// if DBMS store mixed case identifiers we do not change case
				return _srcStr;
			} else if (dbMetaData.storesUpperCaseIdentifiers()) {
				// if DBMS store upper case identifiers change case to
				// upper case
				return _srcStr.toUpperCase();
			} else if (dbMetaData.storesLowerCaseIdentifiers()) {
				// if DBMS store lower case identifiers change case to
				// lower case
				return _srcStr.toLowerCase();
			} else {
				// otherwise we do not change case
				return _srcStr;
			}
		} catch (SQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = e.getMessage();
			parameter[1] = _srcStr;
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger
						.error(ADBPluginMessageBundle.ADB_SEARCH_STRING_CASE_FAILED,
								parameter);
			}
			// The error is logged before the failure is rethrown as a DBSQLException.
			throw DBUtil.generateDBSQLException(e, getDBConnection());
		}
	}

	/**
	 * get the TableInfo for this table.
	 * 
	 * @param tableName
	 *            table Name.
	 * @return DBTable for this table.
	 * @throws DBSQLException
	 *             when get table information failed.
	 */
	public DBTable getDBTable(String tableName) throws DBSQLException {

		/* display the real table Name provided by service */
		String originalTableName = tableName;

		DBTable table = null;
		Statement stmt = null;
		ResultSet rs = null;
		Connection conn = null;
		/* colunmDefaultValue is cloumnName and defaultvalue map */
		HashMap<String, Object> columnDefaultValue = new HashMap<String, Object>();
		String originalSchema = null;
		/* For Oracle, if there is not "." in originalTableName, add current user of DB*/
		try {
			if (dbConnection.getDbmsType() == DBMSType.TIB_ORACLE_DBMS) {
				String schema = dbMetaData.getUserName();
				originalSchema = schema;
				// An unqualified Oracle name gets the connected user as its schema, e.g. user
				// SCOTT and "EMP" become "SCOTT.EMP". This qualified name is used for the cache
				// key, the probe query and the DBTable name.
				if (!originalTableName.contains(".")) {
					originalTableName = originalSchema + "." + originalTableName;
				}
				
				// The cache applies to Oracle only and is keyed by the upper-cased
				// schema-qualified name, so "hr.emp" and "HR.EMP" share one entry. Column defaults
				// are read from the dictionary once per table for the life of this object.
				columnDefaultValue = columnsCache.get(originalTableName
						.toUpperCase());
				if (columnDefaultValue == null) {
					columnDefaultValue = new HashMap<String, Object>();
					/*schema and tablefullName split*/
					if (tableName.indexOf(".") > 0
							&& tableName.indexOf(".") == tableName
									.lastIndexOf(".")) {
						schema = tableName.substring(0, tableName.indexOf("."));
						tableName = tableName.substring(
								tableName.indexOf(".") + 1, tableName.length());
					}

					// The table name is upper-cased for the dictionary lookup, and "%" matches
					// every column.
					ResultSet columns = dbMetaData.getColumns(null, schema,
							tableName.toUpperCase(), "%");
					try {
					while (columns.next()) {
						Object defVal = columns.getObject("COLUMN_DEF");
						// Only non-empty defaults are stored, so a missing key means the column
						// has no default.
						if (!UtilHelp.checkObjectIsNullOrEmpty(defVal)) {
							columnDefaultValue.put(
									columns.getString("COLUMN_NAME"),
									columns.getObject("COLUMN_DEF"));
						}
					}
					} finally {
						columns.close();
					}
					columnsCache.put(originalTableName.toUpperCase(),
							columnDefaultValue);
				}
			}

			/* get data from database */
			conn = dbMetaData.getConnection();
			// The connection comes from the metadata and is left open here; only the statement and
			// result set are closed.
			stmt = conn.createStatement();
			// Use the query table Template to get the metadata without fetching rows
			String queryTableTemplate = "select * from %s where 1=2";
			rs = stmt.executeQuery(String.format(queryTableTemplate,
					originalTableName));

			/* generate table information */
			table = new DBTable(originalTableName);
			ResultSetMetaData rsmd = rs.getMetaData();

			int colCount = rsmd.getColumnCount();
			for (int colIndex = 1; colIndex <= colCount; colIndex++) {
				String colName = rsmd.getColumnName(colIndex);
				DBColumn column = new DBColumn(colName);
				column.setColumnDataType(rsmd.getColumnType(colIndex));
				column.setColumnPrecision(rsmd.getPrecision(colIndex));
				column.setColumnScale(rsmd.getScale(colIndex));
				column.setAutoIncrement(rsmd.isAutoIncrement(colIndex));
				column.setDataTypeName(rsmd.getColumnTypeName(colIndex));

				// columnNullableUnknown is treated as not nullable.
				int nullable = rsmd.isNullable(colIndex);
				if (nullable == ResultSetMetaData.columnNullable) {
					column.setNullable(true);
				} else {
					column.setNullable(false);
				}
				column.setSigned(rsmd.isSigned(colIndex));

				// Each check tests the DBMS type first, so at most one of the two can change the
				// column type.
				checkDateTypeForOracleTable(column, rsmd, colIndex);
				checkDateTypeForSQLServerTable(column, rsmd, colIndex);
				if (!UtilHelp.checkObjectIsNullOrEmpty(columnDefaultValue
						.get(colName))) {
					String valString = String.valueOf(
							columnDefaultValue.get(colName)).trim();
					// A quoted literal is unquoted, e.g. "'N'" becomes N. A lone "'" fails the
					// length test and is stored as is.
					if (valString.startsWith("'") && valString.endsWith("'")
							&& valString.length() >= 2) {
						column.setDefaultValue(valString.substring(1,
								valString.length() - 1));
					} else {
						column.setDefaultValue(columnDefaultValue.get(colName));
					}
				}
				table.addDBColumn(column);
			}
			return table;
		} catch (SQLException sqle) {
			if (dbConnection.getDbmsType() == DBMSType.TIB_ORACLE_DBMS) {
				columnsCache.put(originalTableName.toUpperCase(), null);
			}
			Object[] parameter = new Object[2];
			parameter[0] = sqle.getMessage();
			parameter[1] = tableName;
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger
						.error(ADBPluginMessageBundle.ADB_GET_DATABASE_TABLE_FAILED,
								parameter);
			}
			throw DBUtil.generateDBSQLException(sqle, getDBConnection());
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					Object[] parameter = new Object[1];
					parameter[0] = e.getMessage();
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger
								.error(ADBPluginMessageBundle.ADB_CLOSE_RESULTSET_FAILED,
										parameter);
					}
					throw DBUtil.generateDBSQLException(e, getDBConnection());
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					Object[] parameter = new Object[2];
					parameter[0] = e.getMessage();
					parameter[1] = stmt;
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger
								.error(ADBPluginMessageBundle.ADB_CLOSE_STMT_FAILED,
										parameter);
					}
					throw DBUtil.generateDBSQLException(e, getDBConnection());
				}
			}
		}
	}

	/*
	 * construct procedure columns.
	 */
	private DBColumn constructProcedureColumn(ResultSet rs, int teradataIndex)
			throws SQLException {

		String columnName = rs.getString("COLUMN_NAME");
		// On Oracle a row with no column name is given the name RETURN_VALUE, so the DBColumn
		// always has a name.
		if(columnName == null && getDBConnection().getDbmsType() == DBMSType.TIB_ORACLE_DBMS){
			columnName = "RETURN_VALUE";
		}
		
		DBColumn param = new DBColumn(columnName);
		param.setColumnType(rs.getShort("COLUMN_TYPE"));
		param.setColumnDataType(rs.getInt("DATA_TYPE"));
		param.setColumnPrecision(rs.getInt("PRECISION"));
		param.setColumnScale(rs.getInt("SCALE"));
		
		short nullable = rs.getShort("NULLABLE");
		// procedureNullableUnknown is treated as not nullable.
		if (nullable == DatabaseMetaData.procedureNullable) {
			param.setNullable(true);
		} else {
			param.setNullable(false);
		}
		
		// Teradata positions come from the caller's running row index, which starts at 0, instead
		// of ORDINAL_POSITION.
		if (dbConnection.getDbmsType() != DBMSType.TIB_TERADATA_DBMS) {
			param.setPosition(rs.getInt("ORDINAL_POSITION"));
		} else {
			param.setPosition(teradataIndex);
		}
		param.setDataTypeName(rs.getString("TYPE_NAME"));

		checkDateTypeForOracleProcedure(param, rs);

		return param;
	}

	private void checkDateTypeForOracleProcedure(DBColumn param,
			ResultSet rs) throws SQLException {

		// For Oracle TIMESTAMP-typed parameters whose type name is not
		// TIMESTAMP, the mapping is based on the type name.
		if (dbConnection.getDbmsType() == DBMSType.TIB_ORACLE_DBMS
				&& rs.getInt("DATA_TYPE") == Types.TIMESTAMP
				&& !rs.getString("TYPE_NAME").equalsIgnoreCase("TIMESTAMP")) {
			changeDateTypeByDateTypeName(rs.getString("TYPE_NAME"), param);
		}

	}

	private void checkDateTypeForOracleTable(DBColumn column,
			ResultSetMetaData rsmd, int colIndex) throws SQLException {

		// For Oracle TIMESTAMP-typed columns whose type name is not
		// TIMESTAMP, the mapping is based on the type name.
		
		if (dbConnection.getDbmsType() == DBMSType.TIB_ORACLE_DBMS
				&& rsmd.getColumnType(colIndex) == Types.TIMESTAMP
				&& !rsmd.getColumnTypeName(colIndex).equalsIgnoreCase(
						"TIMESTAMP")) {
			changeDateTypeByDateTypeName(rsmd.getColumnTypeName(colIndex),
					column);
		}
	}

	private void checkDateTypeForSQLServerTable(DBColumn column,
			ResultSetMetaData rsmd, int colIndex) throws SQLException {

		/*
		 * for SQL Server columns not named DATE, map the data type by the
		 * column type name.
		 */
		if (dbConnection.getDbmsType() == DBMSType.TIB_SQLSERVER_DBMS
				&& !rsmd.getColumnTypeName(colIndex)
						.equalsIgnoreCase("DATE")) {
			changeDateTypeByDateTypeName(rsmd.getColumnTypeName(colIndex),
					column);
		}
	}

	/**
	 * Names that match none of these leave the column's data type unchanged.
	 */
	private void changeDateTypeByDateTypeName(String dateTypeName,
			DBColumn column) {
		if (dateTypeName.equalsIgnoreCase("DATE")) {
			column.setColumnDataType(Types.DATE);
		} else if (dateTypeName.equalsIgnoreCase("TIME")) {
			column.setColumnDataType(Types.TIME);
		} else if (dateTypeName.equalsIgnoreCase("TIMESTAMP WITH TIME ZONE")) {
			column.setColumnDataType(Types.TIMESTAMP);
		} else if (dateTypeName
				.equalsIgnoreCase("TIMESTAMP WITH LOCAL TIME ZONE")) {
			column.setColumnDataType(Types.TIMESTAMP);
		} else if (dateTypeName.equalsIgnoreCase("DATETIMEOFFSET")) {
			column.setColumnDataType(Types.TIMESTAMP);
		}
	}

	/**
	 * get procedure information.
	 * 
	 * @param procedureFullName
	 *            procedure full Name.
	 * @return information for this procedure.
	 * @throws DBSQLException
	 *             when get procedure columns information failed.
	 */
	public DBProcedure getDBProcedure(String procedureFullName)
			throws DBSQLException {
		// A null or empty name returns null rather than throwing.
		if (procedureFullName == null || procedureFullName.isEmpty()) {
			return null;
		}

		String schemaName = null;
		String packageName = null;
		ArrayList<String> procedure_Schem = new ArrayList<String>();
		ArrayList<String> procedure_Name = new ArrayList<String>();
		
		/*
		 * parse procedure full name to get schema name, catalog name and
		 * procedure name.
		 */
		int idxStart = procedureFullName.indexOf('.');
		int idxEnd = procedureFullName.lastIndexOf('.');
		String procedureName = procedureFullName.substring(idxEnd + 1,
				procedureFullName.length());
		if (idxStart != -1) {
			schemaName = procedureFullName.substring(0, idxStart);
			if (idxStart != idxEnd) {
				packageName = procedureFullName.substring(idxStart + 1, idxEnd);
			}
		}

		DBProcedure proc = new DBProcedure(procedureName);
		String procedureNamePattern = null;
		ResultSet rs = null;

		// schema name and procedure name will process by search string rule.
		String schemaPattern = processSearchStringCase(DBUtil
				.generateSearchPattern(schemaName, getSearchStringEscape()));

		// Teradata names are passed as given, with no escaping and no case folding.
		if(dbConnection.getDbmsType() == DBMSType.TIB_TERADATA_DBMS){
			procedureNamePattern = procedureName;
		}else{
		
		procedureNamePattern = processSearchStringCase(DBUtil
				.generateSearchPattern(procedureName, getSearchStringEscape()));
		}

		boolean foundProcedure = false;
		try {
			int i = 0;
			// it means schema name is not real schema. so change schema name as null.
			if (dbConnection.getDbmsType() == DBMSType.TIB_ORACLE_DBMS) {
				// On Oracle, a first part that is not a known schema is taken as part of the name.
				// The whole case-folded full name, e.g. "PKG.P", is then searched with no schema.
				if ((schemaName != null && !getDbSchema().contains(schemaName))) {
					schemaName = null;
					procedureName = processSearchStringCase(procedureFullName);
					proc = new DBProcedure(procedureName);
					// get procedure columns
					rs = dbMetaData.getProcedureColumns(null, null,
							procedureName, null);
					i = 0;
					while (rs.next()) {
						foundProcedure = true;
						DBColumn param = constructProcedureColumn(rs,
								i);
						proc.addParameter(param);
						i++;
					}
				}
			}
			if (!foundProcedure && packageName != null && schemaName != null) {
				String procedureFullNamePattern = DBUtil.generateSearchPattern(
						procedureFullName, getSearchStringEscape());
				// This drops the schema part, so "S.PKG.P" is searched as "PKG.P" (upper-cased)
				// within the schema pattern.
				procedureFullNamePattern = procedureFullNamePattern.substring(procedureFullNamePattern.indexOf(".")+1).toUpperCase();
				if (rs != null) {
					rs.close();
				}
				rs = dbMetaData.getProcedureColumns(null, schemaPattern,
						procedureFullNamePattern, null);
				i = 0;
				while (rs.next()) {
					foundProcedure = true;
					DBColumn param = constructProcedureColumn(rs,
							i);
					proc.addParameter(param);
					i++;
				}
			}
			if (!foundProcedure && packageName != null && schemaName != null) {
				// This attempt treats the package as the catalog and searches for the bare
				// procedure name in it.
				String catalogName = packageName.toUpperCase();
				if (rs != null) {
					rs.close();
				}
				rs = dbMetaData.getProcedureColumns(catalogName, null,
						procedureNamePattern, null);
				i = 0;
				while (rs.next()) {
					foundProcedure = true;
					DBColumn param = constructProcedureColumn(rs,
							i);
					proc.addParameter(param);
					i++;
				}
			}
			
			ArrayList<DBColumn> paraColumns = new ArrayList<DBColumn>();
		
			DBColumn resultColumn = null;
			// The generic lookup runs only when no earlier branch read a row. i is therefore still
			// 0 here, and positions count from 0.
			if (!foundProcedure) {
				if (rs != null) {
					rs.close();
				}
				rs = dbMetaData.getProcedureColumns(null, schemaPattern,
						procedureNamePattern, null);
				while (rs.next()) {
					foundProcedure = true;
					DBColumn param = constructProcedureColumn(rs,
							i);
					paraColumns.add(param);
					
					if((param.getColumnType()==DatabaseMetaData.procedureColumnIn) 
							|| (param.getColumnType() == DatabaseMetaData.procedureColumnInOut)) {
					} else if (param.getColumnType() == DatabaseMetaData.procedureColumnOut){
					} else if (param.getColumnType() == DatabaseMetaData.procedureColumnResult) {
					} else if (param.getColumnType() == DatabaseMetaData.procedureColumnReturn) {
						// The return column is kept so it can be dropped for Progress below.
						resultColumn = param;
					}
					i++;
				}

			}
			/* the following processes take care of DB2 functions:
			 * fetching function columns
			 */
			if(!foundProcedure && (dbConnection.getDbmsType() == DBMSType.TIB_DB2UDB_DBMS)){
				if (rs != null) {
					rs.close();
				}
				rs = dbMetaData.getFunctionColumns(null, schemaPattern,
						procedureNamePattern, null);
				while (rs.next()) {
					foundProcedure = true;
					DBColumn param = constructProcedureColumn(rs,
							i);
					paraColumns.add(param);
					// Only the function return row is removed from the parameters; a result row is
					// recorded as resultColumn.
					if ((param.getColumnType() == DatabaseMetaData.functionColumnIn)){
					} else if (param.getColumnType() == DatabaseMetaData.functionColumnOut) {
					} else if (param.getColumnType()== DatabaseMetaData.functionColumnInOut) {
					} else if (param.getColumnType() == DatabaseMetaData.functionReturn) {
						paraColumns.remove(param);
					} else if (param.getColumnType() == DatabaseMetaData.functionColumnResult) {
						resultColumn = param;
					}
					i++;
				}
			}
			// Progress will return result of procedure
			if(dbConnection.getDbmsType() == DBMSType.TIB_PROGRESS_DBMS){
				if(resultColumn != null) {
					paraColumns.remove(resultColumn);
				}
			}
			
			// Parameters from the generic and DB2 lookups are added only after filtering. The
			// earlier branches add theirs directly.
			for(int addSize = 0; addSize <paraColumns.size(); addSize ++){
				proc.addParameter(paraColumns.get(addSize));
			}
				

			// This is the last resort. The package is used as the catalog, and names are collected
			// only so the final check can accept a procedure that has no parameter rows.
			if (!foundProcedure) {
				ResultSet procedure = dbMetaData.getProcedures(packageName,
						schemaName, procedureName);
				try {
					while (procedure.next()) {
						procedure_Schem.add(procedure.getString("PROCEDURE_SCHEM"));
						procedure_Name.add(procedure.getString("PROCEDURE_NAME"));
					}
				} finally {
					procedure.close();
				}
			}
		} catch (SQLException e) {
			Object[] parameter = new Object[3];
			parameter[0] = e.getMessage();
			parameter[1] = procedure_Schem;
			parameter[2] = procedure_Name;
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger
						.error(ADBPluginMessageBundle.ADB_GET_PROCEDURE_FAILED,
								parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBConnection());
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					Object[] parameter = new Object[1];
					parameter[0] = e.getMessage();
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger
								.error(ADBPluginMessageBundle.ADB_CLOSE_RESULTSET_FAILED,
										parameter);
					}
					throw DBUtil.generateDBSQLException(e, getDBConnection());
				}
			}
		}

		// A procedure that getProcedures lists but that has no parameter rows is returned with no
		// parameters. Anything else not found raises a DBSQLException.
		if (!foundProcedure && !(procedure_Name.contains(procedureName))) {
			throw DBUtil.generateDBSQLException(new SQLException("Stored procedure : " + procedureFullName + " not found"), getDBConnection());
		}
		return proc;
	}

	/**
	 * get all the schemas exist in this DB.
	 * 
	 * @return a list of schemas for this DB.
	 * @throws SQLException
	 */
	public ArrayList<String> getDbSchema() throws SQLException{
		// The schema list is cached per instance. An empty result is queried again on every call.
		if(dbSchema == null || dbSchema.size() < 1){
			 dbSchema = new ArrayList<String>();
			 ResultSet schemaRS = dbMetaData.getSchemas();
			 while(schemaRS.next()){
				 dbSchema.add(schemaRS.getString("TABLE_SCHEM"));
			 }
			 schemaRS.close();
		}
		return dbSchema;
	}

	/**
	 * Determines whether a table exists based on the given <code>tableName</code> and <code>schemaName</code>.
	 * 
	 * @param schemaName
	 *            schema name which this table under.
	 * @param tableName
	 *            real table Name.
	 * @return true for table exists or false for table not exists.
	 * @throws DBSQLException when table retrieval failed
	 *             
	 */
	public boolean tableExists(String schemaName, String tableName) throws DBSQLException {
		ResultSet dbTables = null;
		try {

			// The schema and table names are passed as search patterns without escaping, so "_"
			// and "%" in them act as wildcards.
			dbTables = dbMetaData.getTables(null, schemaName, tableName,
					new String[] { "TABLE" });
			// The result is true if at least one row of type TABLE matches; views and other types
			// are not counted.
			return dbTables.next();
		} catch (SQLException e) {
			Object[] parameter = new Object[3];
			parameter[0] = e.getMessage();
			parameter[1] = tableName;
			parameter[2] = schemaName;
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger
						.error(ADBPluginMessageBundle.ADB_NO_DATABASE_TABLE_EXISTS,
								parameter);
			}
			throw DBUtil.generateDBSQLException(e, getDBConnection());
		} finally {
			if (dbTables != null) {
				try {
					dbTables.close();
				} catch (SQLException e) {
					Object[] parameter = new Object[3];
					parameter[0] = e.getMessage();
					parameter[1] = tableName;
					parameter[2] = schemaName;
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger
								.error(ADBPluginMessageBundle.ADB_DATABASE_TABLE_CLOSE_FAILED,
										parameter);
					}
					throw DBUtil.generateDBSQLException(e, getDBConnection());
				}
			}
		}
	}

}
