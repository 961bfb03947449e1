/*
 * Prepares and applies the DDL for a merger's exception tables over a JDBC connection. The
 * constructor copies names and column settings from the merger model, and connect then reads
 * database metadata to fix identifier case and split "schema.table" names. It also loads the
 * source table's columns and key flags, collects child exception tables and opens an apply script
 * and a cleanup script. save writes the SQL and undo SQL queued in OnlineScriptsStore for this
 * service into those scripts, and deploy executes the queued SQL. Execution is inside a
 * transaction or uses undo statements, depending on the DBMS. connect must run before any method
 * that uses the metadata, the DBMS type or the scripts.
 */
package com.tibco.bw.palette.adbplugin.design.exceptiontable;

import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.Column;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScript;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScriptsStore;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.SQL;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.SQLScript;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.DBMSType;
import com.tibco.bw.sharedresource.adbplugin.design.utils.DataTypes;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractExceptionTableStrategy implements ExceptionTableStrategy, DBMSType, DataTypes {

	
	/**
	 * Case and DDL capability flags, filled from DatabaseMetaData in connect; the name setters
	 * read UPPER_CASE_IDENTIFIER.
	 */
	protected boolean UPPER_CASE_IDENTIFIER, LOWER_CASE_IDENTIFIER, MIXED_CASE_IDENTIFIER, ALTER_TABLES_WITH_DROP_COLUMN ;
	protected boolean DDL_IGNORED_IN_TRANSACTIONS ,DDL_CAUSES_TRANSACTION_COMMIT;
	protected static int TRIGGER_INSERT_SUFFIX = 1, TRIGGER_UPDATE_SUFFIX = 2,
	TRIGGER_DELETE_SUFFIX = 3;
	protected String m_columnsToFire = null;
	protected String m_schemaName;
	protected String m_exceptionTableSchemaName;
	protected String m_exceptionTableName;
	protected String m_tableName;
	protected boolean m_loopDetection = false;
	protected boolean m_upsert = true;
	/**
	 * Column rows configured in the model; m_colVecDB holds the matching Column objects read from
	 * the database in connect.
	 */
	protected List<TableColumnRow> m_colVec;
	protected List<Column> m_colVecDB;
	protected String m_defaultSchema;
	protected String opaqueExceptionTable;
	
	protected Connection m_connection;
	protected boolean m_isConnected ;
	protected DatabaseMetaData m_dbMetadata;
	protected String m_userName, m_dbmsType, db2Type;
	protected SQLScript m_sqlScript = null;
	protected SQLScript m_undoSqlScript = null;
	protected String serviceName;
	protected boolean m_save ;
	protected String exceptionTableLocation;
	protected boolean isLoadBalancing = false;
	protected String  m_ExceptionTableInfo;
	protected String m_srcTableInfo;
	protected String schemaName;
	protected ADBPluginConnection adbPluginConnection;
	/**
	 * Child configurations keyed by their child exception table name, filled recursively by
	 * setChildTableMap.
	 */
	protected Map<String, TableConfiguration> childExceptionTableMap = new HashMap<String, TableConfiguration>();
	protected List<TableConfiguration> childTableList;
	protected String m_dbmsVersion;
	
	public AbstractExceptionTableStrategy(final DataMerger dataMerger,final DBMerger dbMerger,final Connection dbConn,final JdbcDataSource jdbcDataSource , 
			final String defaultSchema,final boolean save,final String exceptionTableLocation,final String schemaName,
			final ADBPluginConnection adbPluginConnection) {
		this.schemaName =schemaName;
		this.adbPluginConnection = adbPluginConnection;
		this.exceptionTableLocation = exceptionTableLocation;
		this.serviceName = dbMerger.getName();
		this.m_save = save;
		this.m_defaultSchema = defaultSchema;
		this.m_connection = dbConn;
		this.m_userName = jdbcDataSource.getUsername();
		// The user name from the data source can be replaced by the shared-resource property
		// value, and the result is then resolved through ADBUtil.obtRealObjName against the open
		// connection.
		m_userName = ADBUtil.obtRealObjName(Utils.getSRPropertyValue(jdbcDataSource, JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(), m_userName), dbConn);
		m_tableName = dbMerger.getTable().getName();
		m_colVec = dbMerger.getTable().getTableConfiguration().getRows();
		// These raw names may still carry a "schema." prefix; connect splits them into the schema
		// and table fields.
		m_ExceptionTableInfo= dbMerger.getExceptionTableName();
		m_srcTableInfo = dbMerger.getTable().getName();
		this.childTableList = dbMerger.getTable().getTableConfiguration().getChild();
		this.opaqueExceptionTable = dbMerger.getOpaqueExceptionTableName();
		this.db2Type = adbPluginConnection.getDb2Type();
	}
	
	@Override
	public boolean createExceptionTable() throws Exception {
		// Succeeds when at least one of the exception table name and the opaque exception table
		// name is set. Display.getCurrent() yields a display only on a UI thread.
		if (StringUtils.isEmpty(m_exceptionTableName)
				&& StringUtils.isEmpty(opaqueExceptionTable)) {
			MessageDialog.openError(
					Display.getCurrent().getActiveShell(),
					"Error",
					new StringBuilder(
							"Exception table and Opaque Exception table of DBMerger Schema [")
							.append(serviceName).append("] is empty")
							.toString());
			return false;
		}
		return true;
	}
	
	@Override
	public 	void connect() throws SQLException {
		// With no connection, only the flag is cleared: no metadata, names, columns or scripts are
		// set up.
		if (m_connection == null) {
			m_isConnected = false;
			return;
		}
		m_isConnected = true;
		m_dbMetadata = m_connection.getMetaData();
		m_dbmsType = m_dbMetadata.getDatabaseProductName();
		if (m_defaultSchema == null || m_defaultSchema.equals(""))
			m_defaultSchema = m_userName;
		// The case flags are read before the name setters below run, because those setters
		// upper-case their input only when UPPER_CASE_IDENTIFIER is already true.
		UPPER_CASE_IDENTIFIER = m_dbMetadata.storesUpperCaseIdentifiers();
		if (UPPER_CASE_IDENTIFIER) {
			m_userName = m_userName.toUpperCase();
			m_defaultSchema = m_defaultSchema.toUpperCase();
		}
		LOWER_CASE_IDENTIFIER = m_dbMetadata.storesLowerCaseIdentifiers();
		// PostgreSQL is excluded, so there the user and default schema keep their case even when
		// the driver reports lower-case storage.
		if (LOWER_CASE_IDENTIFIER && !m_dbmsType.equalsIgnoreCase("PostgreSQL")) {
			m_userName = m_userName.toLowerCase();
			m_defaultSchema = m_defaultSchema.toLowerCase();
		}
		MIXED_CASE_IDENTIFIER = m_dbMetadata.storesMixedCaseIdentifiers();
		if(m_ExceptionTableInfo != null || !StringUtils.isEmpty(m_ExceptionTableInfo)) {
			// The name is split at the first dot, so "HR.EMP_EXC" gives schema "HR" and table
			// "EMP_EXC"; a name without a dot uses the default schema.
			int i = m_ExceptionTableInfo.indexOf(".");
			if (i > -1) {
				setExceptionTableSchemaName(m_ExceptionTableInfo.substring(0, i));
				setExceptionTableName(m_ExceptionTableInfo.substring(i + 1));
			}
			else{
				setExceptionTableSchemaName(m_defaultSchema);
				setExceptionTableName(m_ExceptionTableInfo);
			}
		}
		if(m_srcTableInfo != null || !StringUtils.isEmpty(m_srcTableInfo)) {
			int j = m_srcTableInfo.indexOf(".");
			if (j > -1) {
				setSrcSchemaName(m_srcTableInfo.substring(0, j));
				setTableName(m_srcTableInfo.substring(j + 1));
			} else {
				setSrcSchemaName(m_defaultSchema);
				setTableName(m_srcTableInfo);
			}
		}
		ALTER_TABLES_WITH_DROP_COLUMN = m_dbMetadata.supportsAlterTableWithDropColumn();
		DDL_IGNORED_IN_TRANSACTIONS = m_dbMetadata.dataDefinitionIgnoredInTransactions();
		DDL_CAUSES_TRANSACTION_COMMIT = m_dbMetadata.dataDefinitionCausesTransactionCommit();
		// This runs after the source schema and table have been set above, because those are the
		// fields the column lookup uses.
		m_colVecDB = getColumns(m_schemaName, m_tableName, m_colVec);
		m_dbmsVersion = getDBMSVersion();
		if(childTableList.size()!=0)
			for (TableConfiguration table : childTableList) {
				setChildTableMap(table);
			}
		
		// The scripts go under exceptionTableLocation only when saving; otherwise SQLScript
		// receives a null path.
		String path = m_save ? exceptionTableLocation : null;
		createScriptFiles(path);
	}

	@Override
	public void disconnect() throws Exception {

		m_sqlScript.close();
		m_undoSqlScript.close();
	}
	
	/**
	 * Creates two script files, "<serviceName>.sql" and "<serviceName>.cleanup.sql". A failure
	 * is rethrown as an unchecked exception.
	 */
	private void createScriptFiles(final String path) {
		try {
			m_sqlScript = new SQLScript(path, new StringBuilder(String.valueOf(serviceName))
					.append(".sql").toString(), db2Type);
			m_undoSqlScript = new SQLScript(path, new StringBuilder(
					String.valueOf(serviceName)).append(".cleanup").append(".sql").toString(), db2Type);
		} catch (final Exception e) {
			throw new IllegalStateException("Script files could not be created", e);
		}
	}
	
	/**
	 * Returns an empty string when no exception table name is known, so callers can queue the
	 * result unconditionally.
	 */
	public String sqlDropExceptionTable() {
		if(StringUtils.isEmpty(m_exceptionTableName))
			return new String("");
		
		return MessageFormat.format(SQL.DROP_TABLE, m_exceptionTableName);
	}
	public String sqlDropChildExceptionTable(String exceptionTableName) {
		return MessageFormat.format(SQL.DROP_TABLE, exceptionTableName);
	}
	public String sqlDropOpaqueExceptionTable() throws SQLException {
		if(StringUtils.isEmpty(opaqueExceptionTable))
			return new String("");
		
		if(!tableExist(opaqueExceptionTable))
			return MessageFormat.format(SQL.DROP_TABLE, opaqueExceptionTable);
		else 
			return new String("");
	}
	/**
	 * Builds the same DROP statement as sqlDropExceptionTable.
	 */
	public String sybaseDropExceptionTable() {
		if(StringUtils.isEmpty(m_exceptionTableName))
			return new String("");
		
		return MessageFormat.format(SQL.DROP_TABLE, m_exceptionTableName);
	}
	public String sybaseDropChildExceptionTable(String exceptionTableName) {
		return MessageFormat.format(SQL.DROP_TABLE, exceptionTableName);
	}
	public String sybaseDropOpaqueExceptionTable() throws SQLException {
		if(StringUtils.isEmpty(opaqueExceptionTable))
			return new String("");
		
		if(!tableExist(opaqueExceptionTable))
			return MessageFormat.format(SQL.DROP_TABLE, opaqueExceptionTable);
		else 
			return new String("");
	}
	
	
	public void save() {
			// Queued statements are written in pairs, apply SQL to the main script and undo SQL to
			// the cleanup script; then the longer list's remainder follows. With 3 SQLs and 1 undo
			// SQL, pair 0 is written, the undo loop does nothing, and SQLs 1 and 2 follow. The
			// store entry is then removed.
			final OnlineScript os = OnlineScriptsStore.getOnlineScript(serviceName);
			if (os != null) {
				final List<String> sqls = os.getSqls();
				final List<String> negSqls = os.getNegSqls();
				int size = (sqls.size() <= negSqls.size() ? sqls.size()
						: negSqls.size());
				int i = 0;
				for (; i < size; i++) {
					outputSQL(sqls.get(i));
					outputUndoSQL(negSqls.get(i));
				}
				for (; i < negSqls.size(); i++)
					outputUndoSQL(negSqls.get(i));
				for (; i < sqls.size(); i++)
					outputSQL(sqls.get(i));
				OnlineScriptsStore.remove(serviceName);
			}
		
	}
	
	
	
	/**
	 * Write errors are swallowed, so a statement that fails to reach the script is silently
	 * missing from it.
	 */
	public void outputSQL(final String sql) {
		try {
			m_sqlScript.out(sql);
		} catch (final Exception e) {
		}
	}

	public void outputUndoSQL(final String sql) {
		try {
			m_undoSqlScript.out(sql);
		} catch (final Exception e) {
		}
	}
	public void setExceptionTableSchemaName(final String exceptionTableSchemaName) {
		this.m_exceptionTableSchemaName = exceptionTableSchemaName;
		if ((this.m_exceptionTableSchemaName != null) && (UPPER_CASE_IDENTIFIER))
			this.m_exceptionTableSchemaName = this.m_exceptionTableSchemaName.toUpperCase();
	}
	
	public void setExceptionTableName(final String exceptionTableName) {
		this.m_exceptionTableName = exceptionTableName;
		if (UPPER_CASE_IDENTIFIER)
			this.m_exceptionTableName = this.m_exceptionTableName.toUpperCase();
	}
	
	public void setSrcSchemaName(final String srcSchemaName) {
		this.m_schemaName = srcSchemaName;
		if ((m_schemaName != null) && (UPPER_CASE_IDENTIFIER))
			m_schemaName = m_schemaName.toUpperCase();
	}
	public void setTableName(final String tableName) {
		this.m_tableName = tableName;
		if ((m_tableName != null) && (UPPER_CASE_IDENTIFIER))
			m_tableName = m_tableName.toUpperCase();
	}

	
  public String getDBMSVersion() throws SQLException {
	  	final String dbProductVersion = m_dbMetadata.getDatabaseProductVersion();
	   	// Scans the whitespace-separated tokens of the product version for the first one
	   	// containing "12.", "11.", "8.", "7." or "6.". For "Release 11.2 beta", "Release" does not
	   	// match and sets the full string, then "11.2" matches and stops the loop. The driver
	   	// version is appended on a second line.
	   	final StringTokenizer st = new StringTokenizer(dbProductVersion) ;
	   	while (st.hasMoreTokens()) {
			final String token = st.nextToken();
			if (token.indexOf("12.") > -1 || token.indexOf("11.") > -1 || token
					.indexOf("8.") > -1 || token.indexOf("7.") > -1 || token
					.indexOf("6.") > -1) {
				m_dbmsVersion = token;	
				break;
			} else {
				m_dbmsVersion = dbProductVersion;
			}
		} 
		m_dbmsVersion = m_dbmsVersion + "\nJDBC Driver Version : " + m_dbMetadata.getDriverVersion();
		return m_dbmsVersion;
	}
  
	public void setChildTableMap(final TableConfiguration childData) {
		// The first configuration seen for a name is kept; empty names are skipped, but their
		// children are still visited.
		if (!StringUtils.isEmpty(childData.getChildExceptionTableName())&& !childExceptionTableMap.containsKey(childData.getChildExceptionTableName())) 
				this.childExceptionTableMap.put(childData.getChildExceptionTableName(), childData);
		
		if (childData.getChild().size() > 0)
			for (TableConfiguration configuration : childData.getChild()) 
				setChildTableMap(configuration);
	}
	public List<Column> getColumns(String schemaName, final String tableName,final List<TableColumnRow> colList) throws SQLException {
		// Returns all table columns when no configured rows are given; otherwise returns only the
		// rows marked as used, in configured order, each matched to its database column by name
		// (upper-cased when identifiers are stored upper case).
		final List<Column> colVec = getColumns(schemaName, tableName);

		if (colList == null || colList.size() == 0) 
			return colVec;
		
		if ((schemaName == null) || (schemaName.length() == 0))
			schemaName = m_userName;

		final List<Column> retVec = new ArrayList<Column>();
		for (TableColumnRow column : colList) 
			for (Column col : colVec) {
				if (!column.isUse())
					continue;
				String colName = column.getName();
				if (UPPER_CASE_IDENTIFIER)
					colName = colName.toUpperCase();
				if (col.getColName().equals(colName)) {
					retVec.add(col);
					break;
				}
		}
		
		return retVec;
	}

	public List<Column> getColumns(String schemaName, final String tableName) throws SQLException {

		// An empty schema falls back to the default schema, which connect has already
		// case-adjusted.
		if ((schemaName == null) || (schemaName.length() == 0))
			schemaName = m_defaultSchema;
		if ((schemaName != null) && (UPPER_CASE_IDENTIFIER)) {
			schemaName = schemaName.toUpperCase();
		}
		String search = tableName;
		if (UPPER_CASE_IDENTIFIER) {
			search = search.toUpperCase();
		}
		ResultSet keyRS = null; 
		List<Column> retColVec = new ArrayList<Column>();
		// MySQL looks up keys without a schema, and its key rows are accepted as they are; for the
		// others, key rows from a different schema are skipped.
		switch (m_dbmsType) {
			case "MySQL":
				keyRS = m_dbMetadata.getPrimaryKeys(null, null, search);
				break;
			default :
				keyRS = m_dbMetadata.getPrimaryKeys(null, schemaName, search);
		}
		final List<String> keyCols = new ArrayList<String>();
		while (keyRS.next()) {
			final String schem = keyRS.getString("TABLE_SCHEM");
			switch (m_dbmsType) {
				case "MySQL":
					keyCols.add(keyRS.getString("COLUMN_NAME"));
					continue;
				default:
					if (schem == null || !schem.equalsIgnoreCase(schemaName))
						continue;
					keyCols.add(keyRS.getString("COLUMN_NAME"));
			}
		}
		keyRS.close();

		final List<String> colNameVec = new ArrayList<String>();
		ResultSet rs = null;
		switch (m_dbmsType) {
			case "Oracle":
				// When the schema is the connecting user, Oracle and SQL Server are queried
				// without a schema pattern, and the row filter below keeps rows whose schema is
				// null or the user.
				if (!schemaName.equalsIgnoreCase(m_userName)) {
					rs = m_dbMetadata.getColumns(null, schemaName, search, "%");
					break;
				}
				rs = m_dbMetadata.getColumns(null, null, search, "%");
				break;
			case "SQL Server":
			case "Microsoft SQL Server":
				if (!schemaName.equalsIgnoreCase(m_userName)) {
					rs = m_dbMetadata.getColumns(null, schemaName, search, "%");
					break;
				}
				rs = m_dbMetadata.getColumns(null, null, search, "%");
				break;
			case "MySQL":
				rs = m_dbMetadata.getColumns(null, null, search, "%");
				break;
			default:
				rs = m_dbMetadata.getColumns(null, schemaName, search, "%");
				break;
		}
		while (rs.next()) {
			final String schem = rs.getString("TABLE_SCHEM");
			if (schemaName.equalsIgnoreCase(m_userName)|| (m_dbmsType.equalsIgnoreCase("MySQL"))) {
				if (schem != null && !schem.equalsIgnoreCase(m_userName))
					continue;
			} else if (!schemaName.equalsIgnoreCase(schem)) {
				continue;
			}
			final String name = rs.getString("COLUMN_NAME");
			if (colNameVec.contains(name)) // process only once
			{
				continue;
			}
			colNameVec.add(name);
			final Column col = new Column();
			final short dataType = rs.getShort("DATA_TYPE");
			String typeName = rs.getString("TYPE_NAME");
			int size = rs.getInt("COLUMN_SIZE");
			// A NUMBER reported with size 0 gets size 22, and a NUMBER with a null scale gets 999
			// decimal digits.
			if ((size == 0) && (typeName.equalsIgnoreCase("NUMBER")))
				size = 22;
			int decDigits = rs.getInt("DECIMAL_DIGITS");
			if ((rs.wasNull()) && (typeName.equalsIgnoreCase("NUMBER")))
				decDigits = 999;
			// Identity suffixes are stripped. "decimal(10) identity" keeps its first 7 characters,
			// "decimal". "int identity" loses its last 9 characters, " identity", and becomes
			// "int".
			if (typeName.endsWith("identity") || typeName.endsWith("IDENTITY")) {
				if (typeName.startsWith("decimal")|| typeName.startsWith("DECIMAL")
						|| typeName.startsWith("numeric")
						|| typeName.startsWith("NUMERIC")) {
					typeName = typeName.substring(0, 7);
				} else {
					typeName = typeName.substring(0, typeName.length() - 9);
				}
			}
			col.setColName(name);
			col.setColName(name, m_dbmsType);

			col.setDataType(dataType);
			col.setTypeName(typeName);
			col.setColSize(size);
			col.setDecDigits(decDigits);
			// Maps the JDBC DATA_TYPE code to a class name. For the integer and numeric codes the
			// class depends on size and scale: size 9 with 0 digits gives "int", size 10 gives
			// "long" or "double".
			switch (dataType) {
			case -5:
				col.setAeClass("long");
				break;
			case -6:
			case 4:
			case 5:
				if ((size < 10) && (decDigits == 0))
					col.setAeClass("int");
				else
					col.setAeClass("long");
				break;
			case -1:
			case 12:
			case 1:
				col.setAeClass("string");
				break;
			case 93:
			case 92:
			case 91:
				col.setAeClass("string");
				break;
			case -4:
			case -3:
			case -2:
				col.setAeClass("base64Binary");
				break;
			case 6:
				col.setAeClass("double");
				break;
			case 7:
				col.setAeClass("double");
				break;
			case 8:
				col.setAeClass("double");
				col.setTypeName("FLOAT");
				col.setColSize(126);
				break;
			case 2:
			case 3:
				if ((size < 10) && (decDigits == 0))
					col.setAeClass("int");
				else
					col.setAeClass("double");
				break;
			case -7:
				col.setAeClass("int");
			}
			if (keyCols.contains(name))
				col.setIsKey(true);
			retColVec.add(col);
		}
		rs.close();
		// An empty result, for example a misspelled table or a schema filtered out above, is
		// reported as a missing table.
		if (retColVec.size() == 0) {
			throw new SQLException(new StringBuilder("table ")
					.append(search).append(" does not exist").toString());
		}
		return retColVec;
	}
	
	
	public void deploy() throws Exception {
		// The store entry is removed before execution, so it is gone even when execution throws;
		// comment lines are dropped before executing.
		final OnlineScript os = OnlineScriptsStore.getOnlineScript(serviceName);
		if (os != null) {
		
			final List<String> sqls = OnlineScript.skipComments(os.getSqls());
			final List<String> negSqls = OnlineScript.skipComments(os.getNegSqls());
			OnlineScriptsStore.remove(serviceName);
			executeBatchDDL(false, sqls, negSqls);
		}
	}
	
	public int executeBatchDDL(boolean scripting, List<String> sqls,
			List<String> negSqls) throws Exception {
		List<String> temp = sqls;
		boolean swapped = false;
		boolean excuteCleanup = false;
		if (excuteCleanup) {
			sqls = negSqls;
			swapped = true;
		}
		boolean m_repoOnly = false;
		if (m_repoOnly) {
			for (int i = 0; i < sqls.size(); i++) {
				if (scripting) {
					m_sqlScript.out(sqls.get(i));
				}
			}
			return 0;
		}
		// m_dbmsType is the product name from metadata, so only an exact match selects a branch;
		// anything else reaches default.
		switch (m_dbmsType) {
			case "Microsoft SQL Server":
				// Returns 1 without a connection; otherwise all statements run in one transaction
				// on one Statement, and any failure rolls back, restores auto-commit and rethrows
				// with the original SQL state and error code.
				if (this.m_connection == null)
					return 1;
				m_connection.setAutoCommit(false);
				final Statement stmt = m_connection.createStatement();
				for (String sql : sqls) {
					try {
						if (((sql == null) || (sql.trim().equals(""))))
							continue;
						if (scripting)
							m_sqlScript.out(sql);
						executeUpdate(stmt, sql);
					} catch (SQLException sqlEx) {
						stmt.close();
						m_connection.rollback();
						if (scripting)
							m_sqlScript.out("ROLLBACK");

						m_connection.setAutoCommit(true);
						throw new SQLException(sqlEx.toString(), sqlEx.getSQLState(), sqlEx.getErrorCode());
					}
				}
				stmt.close();
				m_connection.commit();
				if (scripting)
					m_sqlScript.out("go");
				m_connection.setAutoCommit(true);
				break;
			case "DB2" :
				m_connection.setAutoCommit(false);
				Statement stmtDB2 = m_connection.createStatement();
				for (final String sql : sqls) {
					try {
						if (this.m_dbmsType == "DB2/AS400") {
							if ((sql != null) && (sql.trim()).startsWith("********"))
								continue;
						}
						if (scripting)
							m_sqlScript.out(sql);
						if ((sql != null) && !(sql.trim().equals(""))) {
							executeUpdate(stmtDB2, sql);
						}
						// For the db2Type equal to the second DB2 type option, each DROP TABLE is
						// committed at once rather than with the rest of the batch.
						if(db2Type.equals(ADBPluginConstants.DB2TYPE_OPTIONS[1]) && sql!=null && sql.trim().startsWith("DROP TABLE")){
							m_connection.commit();
							m_connection.setAutoCommit(false);
						}
						// A new Statement is created for every entry because the previous one is
						// closed after each entry.
						stmtDB2.close();
						stmtDB2 = m_connection.createStatement();
					} catch (SQLException sqlEx) {
						stmtDB2.close();
						m_connection.rollback();
						if (scripting)
							m_sqlScript.out("ROLLBACK");
						m_connection.setAutoCommit(true);
						throw new SQLException(sqlEx.toString(), sqlEx.getSQLState(), sqlEx.getErrorCode());
					}
				}
				stmtDB2.close();
				
				m_connection.commit();
				if (scripting)
					m_sqlScript.out("COMMIT");
				m_connection.setAutoCommit(true);
				break;
			case "Oracle" :
			case "(Informix)": 
			case "PostgreSQL":
			case "Teradata" :
			case "MySQL" :
			case "SQL Server":
				// no transaction: on failure the undo statements of the already executed ones are run
				Statement stmtDDLOnly =  m_connection.createStatement();
				for (int i = 0; i < sqls.size(); i++) {
					try {
						String sql = sqls.get(i);
						if (((sql == null) || (sql.trim().equals(""))))
							continue;
						if (scripting)
							m_sqlScript.out(sql);
						executeUpdate(stmtDDLOnly, sql);
					} catch (SQLException sqlEx) {
						try {
							// The undo statements are taken by index, so negSqls must be aligned
							// with sqls. They run in the same order as the originals, and errors
							// while undoing are ignored so that the original failure is the one
							// thrown.
							for (int j = 0; j < i; j++) {
								String negSql = negSqls.get(j);
								if (((negSql == null) || (negSql.trim().equals(""))))
									continue;
								if (scripting)
									m_sqlScript.out(negSql);
								executeUpdate(stmtDDLOnly, negSql);
							}
						} catch (Exception e) {
						}
						stmtDDLOnly.close();
						throw new SQLException(sqlEx.toString(), sqlEx.getSQLState(), sqlEx.getErrorCode());
					}
				}
				stmtDDLOnly.close();
				break;
		default:
			// Drivers that commit or ignore DDL inside transactions use the undo approach; all
			// other drivers fall through to a single transaction that rolls back on failure.
			if ((DDL_CAUSES_TRANSACTION_COMMIT)|| (DDL_IGNORED_IN_TRANSACTIONS)) {
				final Statement stmtNoTrans = m_connection.createStatement();
				for (int i = 0; i < sqls.size(); i++) {
					try {
						String sql = sqls.get(i);
						if (((sql == null) || (sql.trim().equals(""))))
							continue;
						if (scripting)
							m_sqlScript.out(sql);
						executeUpdate(stmtNoTrans, sql);
					} catch (SQLException sqlEx) {
						try {
							for (int j = 0; j < i; j++) {
								String negSql = negSqls.get(j);
								if (((negSql == null) || (negSql.trim().equals(""))))
									continue;
								if (scripting)
									m_sqlScript.out(negSql);
								executeUpdate(stmtNoTrans, negSql);
							}
						} catch (Exception e) {
						}
						stmtNoTrans.close();
						throw new SQLException(sqlEx.toString(), sqlEx.getSQLState(), sqlEx.getErrorCode());
					}
				}
				stmtNoTrans.close();
				break;
			}
			m_connection.setAutoCommit(false);

			Statement stmtTrans = m_connection.createStatement();
			for (String sql : sqls) {
				try {
					if ((sql == null) || (sql.trim().equals(""))) {
						continue;
					}
					if (scripting)
						m_sqlScript.out(sql);

					executeUpdate(stmtTrans, sql);
					stmtTrans.close();
					stmtTrans = m_connection.createStatement();

				} catch (final SQLException sqlEx) {
					stmtTrans.close();
					m_connection.rollback();
					if (scripting)
						m_sqlScript.out("ROLLBACK");
					m_connection.setAutoCommit(true);
					throw new SQLException(sqlEx.toString(), sqlEx.getSQLState(), sqlEx.getErrorCode());
				}
			}
			stmtTrans.close();
			m_connection.commit();
			if (scripting)
				m_sqlScript.out("COMMIT");
			m_connection.setAutoCommit(true);
			break;
		}
		if (swapped) {
			negSqls = sqls;
			sqls = temp;
		}
		return 0;
	}
	
	private void executeUpdate(final Statement stmt, final String sql)
			throws Exception {
		// For an insert into ADB_TABLEMAPPING, splitting on single quotes puts the first three
		// quoted values at indexes 1, 3 and 5. For VALUES ('a','b','c') these are a, b and c, and
		// the matching mapping row is deleted first.
		if (sql.indexOf("INSERT INTO") > -1) {
			if (sql.indexOf("ADB_TABLEMAPPING") > -1) {
				String strVals[] = sql.split("'");
				String delSql = "DELETE FROM ADB_TABLEMAPPING WHERE AGENT_ID = '"+strVals[1]+"' AND PUB_CHILD_TABLE = '"+strVals[3]+"' AND SUB_CHILD_TABLE = '"+strVals[5]+"'";
				stmt.executeUpdate(delSql);
			}
		}

		int ret = -1;
		try {
			ret = stmt.executeUpdate(sql);
		} catch (final Exception ex) {
			throw new SQLException(new StringBuilder(
					"The following statement fails. ").append(sql)
					.append("\n").append(ex.getMessage()).toString());
		}
		// Returns unless the statement starts with DELETE at offset 0, 1 or 2 and affected no
		// rows.
		if (!sql.startsWith("DELETE") && !sql.startsWith("DELETE", 1)
						&& !sql.startsWith("DELETE", 2) || ret != 0)
			return;

		// a DELETE that removed nothing outside ADB_TABLEMAPPING means the catalog record is missing
		if (sql.indexOf("ADB_TABLEMAPPING") == -1){
			throw new SQLException(
					new StringBuilder(
							"The following DELETE statement fails because the record is not in ADB catalog tables. ")
							.append(sql)
							.append("\n")
							.append("It may because you haven't run the previous SQL script yet.")
							.toString());
		}
		return;
	}

	@Override
	public boolean isGenerate() {
		return m_save;
	}

	@Override
	public String getExceptionTableLocation() {
		return exceptionTableLocation;
	}
	
	public boolean tableExist(final String tableName) throws SQLException {
		boolean status = false;
		// Metadata is fetched again from the connection here. The match against TABLE_NAME ignores
		// case, and views, synonyms and aliases count as tables; the default schema is the filter
		// except on MySQL.
		m_dbMetadata = m_connection.getMetaData();
		ResultSet rs = null;
		final String[] tableType = { "TABLE", "VIEW", "SYNONYM", "ALIAS" };
		if ("MySQL".equals(m_dbmsType))
			rs = m_dbMetadata.getTables(null, null, tableName, tableType);
		else
			rs = m_dbMetadata.getTables(null, m_defaultSchema, tableName, tableType);
		while (rs.next()) {
			if (rs.getString("TABLE_NAME").equalsIgnoreCase(tableName)) {
				status = true;
			}
		}
		rs.close();
		return status;
	}
}
