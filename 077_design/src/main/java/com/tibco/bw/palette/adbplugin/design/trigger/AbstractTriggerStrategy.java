/*
 * Base class for database trigger strategies. It reads the polling setup from a data event poller
 * and an event poller, then uses JDBC metadata to fix identifier case, split "schema.table" names
 * and load column details. It builds SQL for the publishing table, its sequence and indexes, and
 * the mutex table. Pending online scripts are either written to a forward file and a cleanup file
 * (save) or run against the database (deploy), with rollback or undo handling that differs per
 * DBMS. Calls must go in this order: constructor, then connect, then createTrigger and save or
 * deploy, then disconnect.
 */
package com.tibco.bw.palette.adbplugin.design.trigger;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.Column;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScript;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.OnlineScriptsStore;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.SQL;
import com.tibco.bw.palette.adbplugin.design.sqlexport.generator.SQLScript;
import com.tibco.bw.palette.adbplugin.design.util.DesignUtil;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.DBMSType;
import com.tibco.bw.sharedresource.adbplugin.design.utils.DataTypes;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractTriggerStrategy implements TriggerStrategy,
		DBMSType, DataTypes {

	/**
	 * Identifier-case flags set by connect from DatabaseMetaData. They stay false until then, so
	 * setters called earlier keep names as given. Only UPPER_CASE_IDENTIFIER changes names in the
	 * setters and in getColumns.
	 */
	protected boolean UPPER_CASE_IDENTIFIER;
	protected boolean LOWER_CASE_IDENTIFIER;
	protected boolean MIXED_CASE_IDENTIFIER;
	/**
	 * DDL behaviour flags set by connect. When either of the two transaction flags is true, and
	 * the product name matches no branch before it, executeBatchDDL uses its undo-by-compensation
	 * path instead of a transaction.
	 */
	protected boolean ALTER_TABLES_WITH_DROP_COLUMN;
	protected boolean DDL_IGNORED_IN_TRANSACTIONS;
	protected boolean DDL_CAUSES_TRANSACTION_COMMIT;

	protected static int TRIGGER_INSERT_SUFFIX = 1;
	protected static int TRIGGER_UPDATE_SUFFIX = 2;
	protected static int TRIGGER_DELETE_SUFFIX = 3;

	/**
	 * Comma-separated names of the configured columns flagged as update triggers, built by
	 * getColumnToFire. It is null when no column is flagged.
	 */
	protected String m_columnsToFire = null; 

	/**
	 * Source and publishing schema names, filled by connect from the "schema.table" strings, or
	 * from the default schema when there is no dot.
	 */
	protected String m_schemaName;
	protected String m_pubSchemaName;
	protected String m_pubTableName;
	protected String m_tableName;
	protected boolean m_loopDetection = false;

	// Upsert
	protected boolean m_upsert = true;
	/**
	 * m_colVec holds the configured rows from the poller. m_colVecDB holds the database metadata
	 * for the rows marked as used, loaded by connect.
	 */
	protected List<TableColumnRow> m_colVec;
	protected List<Column> m_colVecDB;

	// Publish by reference
	protected boolean m_pubByRef = false;
	/**
	 * Set only when the storage mode is "Publish by Reference"; otherwise it stays null.
	 */
	protected String m_refObject = null;

	// Load balancing
	protected boolean m_loadBalancing = false;

	/**
	 * Falls back to the user name in connect when empty, and is case-folded with it.
	 */
	protected String m_defaultSchema;
	protected Connection m_connection;
	protected boolean m_isConnected;
	protected DatabaseMetaData m_dbMetadata;
	protected String m_userName;
	protected String m_dbmsType;
	protected String db2Type;
	
	/**
	 * Forward and cleanup script writers. They are created only when connect finds a connection;
	 * outputSQL, outputUndoSQL and disconnect dereference them.
	 */
	protected SQLScript m_sqlScript = null;
	protected SQLScript m_undoSqlScript = null;
	protected String serviceName;
	protected boolean m_save;
	protected String m_triggerLocation;
	protected String m_pubTableInfo;
	protected String m_srcTableInfo;
	protected String schemaName;
	protected String mutexTableName;
	protected boolean isLoadBalancing = false;
	protected ADBPluginConnection adbPluginConnection;

	public AbstractTriggerStrategy(DataEventPoller dataPoller,
			EventPoller eventPoller, Connection dbConn,
			JdbcDataSource jdbcDataSource, String defaultSchema, boolean isSave, String triggerLoc,
			String schemaName, ADBPluginConnection adbPluginConnection) {
		this.schemaName = schemaName;
		this.adbPluginConnection = adbPluginConnection;
		serviceName = eventPoller.getName();
		
		// A resolved process property takes precedence over the value stored on the poller. Its
		// default value supplies the mutex table name.
		ProcessProperty pp = DesignUtil.getResolvedProperty(dataPoller, ADBPluginPackage.Literals.DATA_EVENT_POLLER__LOAD_MUTEX_NAME.getName());
		
		if(pp != null) {
			mutexTableName = pp.getDefaultValue();
		} else {
			mutexTableName = dataPoller.getLoadMutexName();
		}
		
		pp = DesignUtil.getResolvedProperty(dataPoller, ADBPluginPackage.Literals.DATA_EVENT_POLLER__LOAD_BALANCING.getName());
		
		if(pp != null) {
			// Boolean.parseBoolean returns true only for "true" in any case. Null or any other
			// text disables load balancing.
			isLoadBalancing = Boolean.parseBoolean(pp.getDefaultValue());
		} else {
			isLoadBalancing = dataPoller.isLoadBalancing();
		}
		
		m_save = isSave;
		m_triggerLocation = triggerLoc;
		m_defaultSchema = defaultSchema;
		m_connection = dbConn;
		
		m_userName = jdbcDataSource.getUsername();

		// The user name becomes the shared-resource property value, with the plain username passed
		// as the fallback argument. It is then passed through ADBUtil.obtRealObjName together with
		// the connection.
		m_userName = ADBUtil.obtRealObjName(
				Utils
						.getSRPropertyValue(jdbcDataSource,
								JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME
										.getName(),
								m_userName), dbConn);

		m_tableName = eventPoller.getTable().getName();

		m_colVec = eventPoller.getTable().getTableConfiguration().getRows();
		
		m_columnsToFire = getColumnToFire(eventPoller);

		// Both values may be "schema.table". connect splits them at the first dot.
		m_pubTableInfo = eventPoller.getPublishingTable();
		
		m_srcTableInfo =eventPoller.getTable().getName();
		

		// The comparison is exact and case-sensitive, so any other update mode clears m_upsert.
		if (eventPoller != null && eventPoller.getUpdateMode().equals("Upsert")) {
			m_upsert = true;
		} else {
			m_upsert = false;
		}

		if (eventPoller != null && eventPoller.getStorageMode().equals("Publish by Reference")) {
			m_pubByRef = true;
			m_refObject = eventPoller.getReferredObject();
		} else {
			m_pubByRef = false;
		}
		
		db2Type = adbPluginConnection.getDb2Type();
	}

	/**
	 * Returns the SQL statement that can be used to delete the publishing table.
	 */
	public String sqlDropPubTable() {
		// The name is schema-qualified only when resolvePubName finds the publishing schema
		// differs from both the user and the source schema.
		String stmt = MessageFormat.format(SQL.DROP_TABLE, resolvePubName(m_pubTableName));
		return stmt;
	}

	/**
	 * Returns the SQL statement that can be used to create the first publishing
	 * table's index.
	 */
	public String sqlCreatePubTableIdx1() {
		// The bare table name fills the template's first placeholder and the possibly qualified
		// name fills the second. What each one means depends on the SQL.CREATE_INDEX1 template.
		String stmt = MessageFormat.format(SQL.CREATE_INDEX1, m_pubTableName,
				resolvePubName(m_pubTableName));
		return stmt;
	}

	/**
	 * Returns the SQL statement that can be used to create the second
	 * publishing table's index.
	 */
	public String sqlCreatePubTableIdx2() {
		String stmt = MessageFormat.format(SQL.CREATE_INDEX2, m_pubTableName,
				resolvePubName(m_pubTableName));
		return stmt;
	}

	/**
	 * Returns the SQL statement that can be used to create the third publishing
	 * table's index.
	 */
	public String sqlCreatePubTableIdx3() {
		String stmt = MessageFormat.format(SQL.CREATE_INDEX3, m_pubTableName,
				resolvePubName(m_pubTableName));
		return stmt;
	}

	/**
	 * Returns the SQL statement that can be used to create the publishing
	 * table's sequence.
	 */
	public String sqlCreateSequence() {
		String stmt = MessageFormat.format(
				SQL.CREATE_SEQUENCE, resolvePubName(m_pubTableName));
		return stmt;
	}

	/**
	 * Returns the SQL statement that can be used to create the mutex table.
	 */
	public String sqlCreateMutexTable() {
		// The mutex table name is used exactly as configured, with no schema prefix and no case
		// change.
		String stmt = MessageFormat.format(SQL.CREATE_MUTEX_TABLE, mutexTableName);
		return stmt;
	}

	public String sqlDropMutexTable() {
		String stmt = MessageFormat.format(SQL.DROP_TABLE, mutexTableName);
		return stmt;
	}

	/**
	 * Prefixes the publishing schema unless it is null, empty, or equal (ignoring case) to the
	 * user or the source schema. Example: publishing schema "ADB" with user and source "SCOTT"
	 * turns "PUB_T" into "ADB.PUB_T". Publishing schema "scott" leaves "PUB_T" unchanged.
	 */
	protected String resolvePubName(String name) {
		if (m_pubSchemaName != null && 
				m_pubSchemaName.length() != 0 && 
				!m_pubSchemaName.equalsIgnoreCase(m_userName) &&
				!m_pubSchemaName.equalsIgnoreCase(m_schemaName)) {
			
			name = m_pubSchemaName + "." + name;
		}
		return name;
	}

	/**
	 * Prefixes the source schema unless it is empty or exactly equal, case-sensitively, to the
	 * default schema. Example: schema "HR" with default "SCOTT" gives "HR.EMP".
	 */
	protected String resolveName(String name) {
		if (m_schemaName != null && 
				m_schemaName.length() != 0 && 
				!m_schemaName.equals(m_defaultSchema)) {
			
			name = m_schemaName + "." + name;
		}
		return name;
	}

	/**
	 * Returns the SQL statement that can be used to delete the publish table's 
	 * sequence.
	 */
	public String sqlDropSequence() {
		String stmt = MessageFormat.format(SQL.DROP_SEQUENCE,
				resolvePubName(m_pubTableName));
		return stmt;
	}
	
	/**
	 * Joins the names of rows flagged as update triggers with commas and no spaces, in row order.
	 * Example: rows A (flagged), B (not), C (flagged) give "A,C". The result is null when no row
	 * is flagged.
	 */
	public String getColumnToFire(EventPoller eventPoller){
		
		String columnsToFire = null;
		
		for (TableColumnRow tableColumnRow : eventPoller.getTable().getTableConfiguration().getRows()) {
			if(tableColumnRow.isUpdateTrigger()){
			   if(columnsToFire==null || columnsToFire.equals("")){
				   columnsToFire = tableColumnRow.getName();
			   }else{
				   columnsToFire =columnsToFire + ","+tableColumnRow.getName();    
			   }
			}
		}
		
		return columnsToFire;
	}


	/**
	 * Each setter upper-cases only when the database stores upper-case identifiers. Lower-case
	 * folding is never applied here.
	 */
	public void setPubSchemaName(String name) {
		m_pubSchemaName = name;
		if (m_pubSchemaName != null && UPPER_CASE_IDENTIFIER) {
			m_pubSchemaName = m_pubSchemaName.toUpperCase();
		}
	}

	/**
	 * Unlike the other setters, this one has no null check, so a null name with upper-casing on
	 * throws.
	 */
	public void setPubTableName(String name) {
		m_pubTableName = name;
		if (UPPER_CASE_IDENTIFIER) {
			m_pubTableName = m_pubTableName.toUpperCase();
		}
	}

	public void setSrcSchemaName(String name) {
		m_schemaName = name;
		if (m_schemaName != null && UPPER_CASE_IDENTIFIER) {
			m_schemaName = m_schemaName.toUpperCase();
		}
	}

	public void setTableName(String name) {
		m_tableName = name;
		if (m_tableName != null && UPPER_CASE_IDENTIFIER) {
			m_tableName = m_tableName.toUpperCase();
		}
	}

	/**
	 * True as soon as one lower-case character is found. An empty column name gives false.
	 */
	public boolean colHasLowerCase(Column col) {
		String name = col.getColName();
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (Character.isLowerCase(ch)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when every column in m_colVecDB is a key, so an empty list also gives true. It
	 * needs connect to have loaded the columns.
	 */
	public boolean hasCompoundKey() {
		for (Iterator iter = m_colVecDB.iterator(); iter.hasNext();) {
			Column col = (Column) iter.next();
			if (!col.getIsKey()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same test as colHasLowerCase, applied to any string. An empty string gives false.
	 */
	public boolean isLowerCase(String name) {
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (Character.isLowerCase(ch)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void connect() throws SQLException {
		// Without a connection, connect only marks itself disconnected. Metadata, names, columns
		// and script files all stay unset.
		if (m_connection == null) {
			m_isConnected = false;
			return;
		}
		m_isConnected = true;
		m_dbMetadata = m_connection.getMetaData();
		m_dbmsType = m_dbMetadata.getDatabaseProductName();
		// The default schema is filled before the case folding below, so it gets the same case as
		// the user name.
		if (m_defaultSchema == null || m_defaultSchema.equals("")) {
			m_defaultSchema = m_userName;
		}
		// The case flags must be set before the setters below run, because the setters read
		// UPPER_CASE_IDENTIFIER.
		UPPER_CASE_IDENTIFIER = m_dbMetadata.storesUpperCaseIdentifiers();
		if (UPPER_CASE_IDENTIFIER) {
			m_userName = m_userName.toUpperCase();
			m_defaultSchema = m_defaultSchema.toUpperCase();
		}
		LOWER_CASE_IDENTIFIER = m_dbMetadata.storesLowerCaseIdentifiers();
		// PostgreSQL is excluded, so its user and default schema keep their original case.
		if (LOWER_CASE_IDENTIFIER && !m_dbmsType.equalsIgnoreCase("PostgreSQL")) {
			m_userName = m_userName.toLowerCase();
			m_defaultSchema = m_defaultSchema.toLowerCase();
		}
		MIXED_CASE_IDENTIFIER = m_dbMetadata.storesMixedCaseIdentifiers();
		
		// Splits at the first dot. Example: "HR.PUB_EMP" gives schema "HR" and table "PUB_EMP".
		// "PUB_EMP" alone takes the default schema.
		int idx = m_pubTableInfo.indexOf(".");

		if (idx > -1) {
			setPubSchemaName(m_pubTableInfo.substring(0, idx));
			setPubTableName(m_pubTableInfo.substring(idx + 1));
		} else {
			setPubSchemaName(m_defaultSchema);
			setPubTableName(m_pubTableInfo);
		}
		
		int idx2 = m_srcTableInfo.indexOf(".");

		if (idx2 > -1) {
			setSrcSchemaName(m_srcTableInfo.substring(0, idx2));
			setTableName(m_srcTableInfo.substring(idx2 + 1));
		} else {
			setSrcSchemaName(m_defaultSchema);
			setTableName(m_srcTableInfo);
		}

		ALTER_TABLES_WITH_DROP_COLUMN = m_dbMetadata
				.supportsAlterTableWithDropColumn();
		DDL_IGNORED_IN_TRANSACTIONS = m_dbMetadata
				.dataDefinitionIgnoredInTransactions();
		DDL_CAUSES_TRANSACTION_COMMIT = m_dbMetadata
				.dataDefinitionCausesTransactionCommit();

		// Runs after the name split because it needs the resolved source schema and table.
		m_colVecDB = getColumns(m_schemaName, m_tableName, m_colVec);
		
		// Scripts go to the trigger location only when saving. Otherwise SQLScript receives a null
		// location.
		String app_dir = null;
		if (m_save){
			app_dir = m_triggerLocation;
		}
		
		createScriptFiles(app_dir);
	}

	@Override
	public boolean createTrigger() throws Exception{
		
		// The checks run in order, and the first failure shows an error dialog on the current SWT
		// display and returns false. This needs the UI thread and a prior connect, since
		// m_colVecDB and m_sqlScript are read.
		if (m_pubByRef && !existPrimaryKey(m_colVecDB)) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error", "Publishing table [" + m_pubTableInfo + "] has no primary keys. Cannot choose [Publish by Reference] for ["+serviceName+"] DBPoller Schema");
			return false;
		}
		
		// On Oracle, LONG or LONG RAW columns are rejected only for publish by value.
		if (!m_pubByRef && "Oracle".equals(m_sqlScript.getDBMSType()) && existLongDataType(m_colVecDB)) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error", "Publishing table [" + m_pubTableInfo + "] has LONG/LONG RAW column. Cannot choose [Publish by Value] for ["+serviceName+"] DBPoller Schema");
			return false;
		}
		
		if(StringUtils.isEmpty(m_pubTableName)){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error", "Publishing table of EventPoller Schema [" + serviceName + "] should not be empty");
			return false;
		}

		if(isLoadBalancing && StringUtils.isEmpty(mutexTableName)){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error", "Load Balancing is enabled, mutex table should not be empty");
			return false;
		}
		
		return true;
	}
	
	/**
	 * True if any loaded column is a key. An empty list gives false.
	 */
	protected boolean existPrimaryKey(List<Column> m_colVecDB) {
		for (Column column : m_colVecDB) {
			if(column.getIsKey()) return true;
		}
		return false;
	}

	protected boolean existLongDataType(List<Column> m_colVecDB) {
		for (Column column : m_colVecDB) {
			// Matches the exact upper-case type names returned by metadata.
			if(column.getTypeName().equals("LONG") || column.getTypeName().equals("LONG RAW")) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void disconnect() throws Exception {
		m_sqlScript.close();
		m_undoSqlScript.close();
	}

	/**
	 * Any failure is rethrown as RuntimeException. Example: service "Orders" writes "Orders.sql"
	 * and "Orders.cleanup.sql".
	 */
	private void createScriptFiles(String sqlLocation) {
		try {
			m_sqlScript = new SQLScript(sqlLocation, serviceName + ".sql", db2Type);
			m_undoSqlScript = new SQLScript(sqlLocation , serviceName + "." + "cleanup" + ".sql", db2Type);
		}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public void save(){
		OnlineScript os = null;
		
			// Takes the pending script for this service. It pairs each forward statement with its
			// undo statement, then writes what is left of the longer list, then removes the entry,
			// so a second save writes nothing.
			os = OnlineScriptsStore.getOnlineScript(serviceName);
			if(os != null) {
				List<String> sqls = os.getSqls();
				List<String> negSqls = os.getNegSqls();
				int size = 0;
				// size is the length of the shorter list. Example: 3 forward and 5 undo statements
				// pair indexes 0 to 2, then the loop below writes undo statements 3 and 4.
				if(sqls.size()<=negSqls.size()){
					size = sqls.size();
				}else{
					size = negSqls.size();
				}
				int index;
				for(index=0;index<size;index++){  // write the sql and its undo
					outputSQL(sqls.get(index));
					outputUndoSQL(negSqls.get(index));
				}
				if(index<negSqls.size()){ // remaining undo sql
					while(index<negSqls.size()){
						outputUndoSQL(negSqls.get(index++));
						
					}	
				}else if(index<sqls.size()){ // remaining sql
					
					while(index< sqls.size()){
						outputSQL(sqls.get(index++));
					}
				}
				OnlineScriptsStore.remove(serviceName);
			}
		
	}

	public void deploy() throws Exception {
		OnlineScript os = null;
		os = OnlineScriptsStore.getOnlineScript(serviceName);
		if(os != null) {
			List<String> sqls = os.getSqls();
			List<String> rmSqls= os.getNegSqls();
			// Comments are stripped from both lists before execution.
			sqls = OnlineScript.skipComments(sqls);
			rmSqls = OnlineScript.skipComments(rmSqls);
			// The entry is removed before execution, so it is gone even if execution throws. With
			// spooling false, nothing is written to the script file.
			OnlineScriptsStore.remove(serviceName);
			executeBatchDDL(false, sqls, rmSqls);
		}
	}

	/**
	 * Runs the statements using a strategy chosen by product name and DDL flags. It returns 1 only
	 * for "Microsoft SQL Server" with no connection, and 0 otherwise. Failures surface as
	 * SQLException. negSqls must be index-aligned with sqls, because compensation runs undo
	 * entries by index.
	 */
	public int executeBatchDDL(boolean spooling, List<String> sqls, List<String> negSqls) throws Exception {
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
				if (spooling) {
					m_sqlScript.out(sqls.get(i));
				}
			}
			return 0;
		}
		// Exact matches against getDatabaseProductName. Each statement commits on its own, so a
		// failure is reversed by running undo statements.
		if (m_dbmsType.equals("Oracle")
				|| m_dbmsType.equals("MySQL")
				|| m_dbmsType.equals("PostgreSQL")
				|| m_dbmsType.equals("SQL Server")
				|| m_dbmsType.equals("(Informix)") || m_dbmsType.equals("Teradata")) {
			// statements run one by one; on failure the ones already run are undone
			Statement stmtDDLOnly = m_connection.createStatement();
			for (int i = 0; i < sqls.size(); i++) {
				try {
					String sql = sqls.get(i);
					if (sql != null && !sql.trim().equals("")) {
						if (spooling) {
							m_sqlScript.out(sql);
						}
						executeUpdate(stmtDDLOnly, sql);
					}
				} catch (SQLException e) {
					try {
						// After a failure at index i, undo entries 0 to i-1 run in forward order.
						// Example: a failure at i = 2 runs negSqls 0 and 1. Errors during undo are
						// swallowed so the original error is the one reported.
						for (int j = 0; j < i; j++) {
							String sql = negSqls.get(j);
							if (sql != null && !sql.trim().equals("")) {
								if (spooling) {
									m_sqlScript.out(sql);
								}
								executeUpdate(stmtDDLOnly, sql);
							}
						}
					} catch (Exception ignored) {
					}
					stmtDDLOnly.close();
					// Rethrown with the original message, SQL state and vendor code.
					throw new SQLException(e.toString(),
							e.getSQLState(), e.getErrorCode());
				}
			}
			stmtDDLOnly.close();
		} else if (m_dbmsType.equals("Microsoft SQL Server")) {
			// Single transaction. A failure rolls back and writes ROLLBACK to the script; success
			// commits and writes "go". Auto-commit is restored on both paths.
			if (m_connection == null) {
				return 1;
			}

			m_connection.setAutoCommit(false);
			Statement stmt = m_connection.createStatement();
			for (Iterator iter = sqls.iterator(); iter.hasNext();) {
				try {
					String sql = (String) iter.next();
					if (sql != null && !sql.trim().equals("")) {
						if (spooling) {
							m_sqlScript.out(sql);
						}
						executeUpdate(stmt, sql);
					}
				} catch (SQLException e) {
					stmt.close();
					m_connection.rollback();
					if (spooling) {
						m_sqlScript.out("ROLLBACK");
					}
					m_connection.setAutoCommit(true);
					throw new SQLException(e.toString(),
							e.getSQLState(), e.getErrorCode());
				}
			}
			stmt.close();
			m_connection.commit();
			if (spooling) {
				m_sqlScript.out("go");
			}
			m_connection.setAutoCommit(true);
		} else if (m_dbmsType.equals("DB2")) {
			// Single transaction, but a fresh Statement is used for each entry.
			m_connection.setAutoCommit(false);
			Statement stmtDB2 = m_connection.createStatement();
			for (Iterator iter = sqls.iterator(); iter.hasNext();) {
				try {
					String sql = (String) iter.next();			
					if(m_dbmsType == "DB2/AS400" && (sql != null)&&(sql.trim().startsWith("********")))
						continue;
					if (spooling) {
						m_sqlScript.out(sql);
					}
					if (sql != null && !sql.trim().equals("")) {							
						executeUpdate(stmtDB2, sql);							
					}
					stmtDB2.close();
					// When db2Type equals the second DB2TYPE_OPTIONS entry, a DROP TABLE commits
					// at once and the transaction continues for the remaining entries.
					if (
							(db2Type.equals(ADBPluginConstants.DB2TYPE_OPTIONS[1]))
							&& (sql != null) && (sql.trim().startsWith("DROP TABLE"))) {
							m_connection.commit();
							m_connection.setAutoCommit(false);
					}
					// A new statement is created for every entry because the previous one is
					// closed after each entry.
					stmtDB2 = m_connection.createStatement();
				} catch (SQLException e) {
					stmtDB2.close();
					m_connection.rollback();
					if (spooling) {
						m_sqlScript.out("ROLLBACK");
					}
					m_connection.setAutoCommit(true);
					throw new SQLException(e.toString(), e.getSQLState(),
							e.getErrorCode());
				}
			}
			stmtDB2.close();
			m_connection.commit();
			if (spooling) {
				m_sqlScript.out("COMMIT");
			}
			m_connection.setAutoCommit(true);
		} else if (DDL_CAUSES_TRANSACTION_COMMIT
				|| DDL_IGNORED_IN_TRANSACTIONS) {
			// Same compensation scheme as the first branch, because DDL here cannot be rolled back
			// as a transaction.
			Statement stmtNoTrans = m_connection.createStatement();
			for (int i = 0; i < sqls.size(); i++) {
				try {
					String sql = sqls.get(i);
					if (sql != null && !sql.trim().equals("")) {
						if (spooling) {
							m_sqlScript.out(sql);
						}
						executeUpdate(stmtNoTrans, sql);
					}
				} catch (SQLException e) {
					try {
						for (int j = 0; j < i; j++) {
							String sql = negSqls.get(j);
							if (sql != null && !sql.trim().equals("")) {
								if (spooling) {
									m_sqlScript.out(sql);
								}
								executeUpdate(stmtNoTrans, sql);
							}
						}
					} catch (Exception ignored) {
					}
					stmtNoTrans.close();
					throw new SQLException(e.toString(),
							e.getSQLState(), e.getErrorCode());
				}
			}
			stmtNoTrans.close();
		} else {
			// Fallback: one transaction, with a new Statement after each executed entry. A failure
			// rolls back and restores auto-commit.
			m_connection.setAutoCommit(false);
			Statement stmtTrans = m_connection.createStatement();
			for (Iterator iter = sqls.iterator(); iter.hasNext();) {
				try {
					String sql = (String) iter.next();
					if (sql != null && !sql.trim().equals("")) {
						if (spooling) {
							m_sqlScript.out(sql);
						}
						executeUpdate(stmtTrans, sql);
						stmtTrans.close();
						stmtTrans = m_connection.createStatement();
					}
				} catch (SQLException e) {
					stmtTrans.close();
					m_connection.rollback();
					if (spooling) {
						m_sqlScript.out("ROLLBACK");
					}
					m_connection.setAutoCommit(true);
					throw new SQLException(e.toString(),
							e.getSQLState(), e.getErrorCode());
				}
			}
			stmtTrans.close();
			m_connection.commit();
			if (spooling) {
				m_sqlScript.out("COMMIT");
			}
			m_connection.setAutoCommit(true);
		}
		if (swapped) {
			negSqls = sqls;
			sqls = temp;
		}

		return 0;
	}

	private void executeUpdate(Statement stmt, String sql) throws Exception {

		// removing any existing records from ADB_TABLEMAPPING before the insert
		if (sql.indexOf("INSERT INTO") > -1
				&& sql.indexOf("ADB_TABLEMAPPING") > -1) {
			String[] strVals = sql.split("'");

			String delSql = "DELETE FROM ADB_TABLEMAPPING WHERE AGENT_ID = "
					+ "'" + strVals[1] + "'";
			delSql += " AND PUB_CHILD_TABLE = ";
			delSql += "'" + strVals[3] + "'";
			delSql += " AND SUB_CHILD_TABLE = ";
			delSql += "'" + strVals[5] + "'";
			stmt.executeUpdate(delSql);
		}

		int ret = -1;

		try {
			ret = stmt.executeUpdate(sql);
		} catch (Exception ex) {
			// Every failure is rewrapped as SQLException carrying the statement text, so the
			// callers' SQLException handlers roll back or compensate.
			throw new SQLException(
					"The following statement fails. " + sql + "\n"
							+ ex.getMessage());
		}

		// A DELETE starting at position 0, 1 or 2 that affects zero rows counts as a failure,
		// except against ADB_TABLEMAPPING. Example: "  DELETE FROM X" with two leading spaces
		// matches. This makes cleanup fail when the catalog row is absent.
		if ((sql.startsWith("DELETE") || sql.startsWith("DELETE", 1) || sql
				.startsWith("DELETE", 2)) && ret == 0
				&& sql.indexOf("ADB_TABLEMAPPING") == -1)
			throw new SQLException(
					"The following DELETE statement fails because the record is not in ADB catalog tables. "
							+ sql
							+ ""
							+ "\nIt may because you haven't run the previous SQL script yet.");
	}

	/**
	 * Checked write errors become RuntimeException, so callers such as save need no throws clause.
	 */
	public void outputSQL(String sql) {
		try {
			m_sqlScript.out(sql);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void outputUndoSQL(String sql) {
		try {
			m_undoSqlScript.out(sql);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public List<Column> getColumns(String schemaName, String tableName,
			List<TableColumnRow> choice) throws SQLException {
		// With a null or empty choice, every column of the table is returned.
		List<Column> colVec = getColumns(schemaName, tableName);
		if (choice == null || choice.size() == 0) {
			return colVec;
		}

		if (schemaName == null || schemaName.length() == 0) {
			schemaName = m_userName;
		}

		// Keeps only rows marked as used, in the configured row order rather than the database
		// order. Names are matched exactly after optional upper-casing. Rows with no matching
		// column are dropped without error.
		List<Column> retVec = new ArrayList<Column>();
		for (Iterator<TableColumnRow> iter = choice.iterator(); iter.hasNext();) {
			TableColumnRow column = iter.next();
			for (Iterator<Column> iterator = colVec.iterator(); iterator.hasNext();) {
				Column col = iterator.next();
				if (column.isUse()) {
					String colName = column.getName();
					if (UPPER_CASE_IDENTIFIER) {
						colName = colName.toUpperCase();
					}
					if (col.getColName().equals(colName)) {
						retVec.add(col);
						break;
					}
				}
			}
		}
		return retVec;
	}

	public List<Column> getColumns(String schemaName, String tableName)
			throws SQLException {
		// An empty schema falls back to the default schema, and both schema and table are
		// upper-cased when the database stores upper-case identifiers.
		if (schemaName == null || schemaName.length() == 0) {
			schemaName = m_defaultSchema;
		}
		if (schemaName != null && UPPER_CASE_IDENTIFIER) {
			schemaName = schemaName.toUpperCase();
		}
		if (UPPER_CASE_IDENTIFIER) {
			tableName = tableName.toUpperCase();
		}
		List<Column> retColVec = new ArrayList<Column>();

		ResultSet keyRS = null;
		switch (m_dbmsType) {
		case "MySQL":
			// MySQL is queried without a schema, so every returned key column is kept. Other
			// products keep only keys whose TABLE_SCHEM matches ignoring case.
			keyRS = m_dbMetadata.getPrimaryKeys(null, null, tableName);
			break;
		default:
			keyRS = m_dbMetadata.getPrimaryKeys(null, schemaName, tableName);
		}

		List<String> keyCols = new ArrayList<String>();
		while (keyRS.next()) {
			String schem = keyRS.getString("TABLE_SCHEM");
			switch (m_dbmsType) {
			case "MySQL":
				keyCols.add(keyRS.getString("COLUMN_NAME"));
				break;
			default:
				if (schem != null && schem.equalsIgnoreCase(schemaName)) {
					keyCols.add(keyRS.getString("COLUMN_NAME"));
				}
			}
		}

		keyRS.close();

		List<String> colNameVec = new ArrayList<String>();

		ResultSet rs = null;
		switch (m_dbmsType) {
		case "Oracle":
		case "SQL Server":
		case "Microsoft SQL Server":
			// For these products, a schema equal to the user name is queried with a null schema
			// pattern. The loop below then filters rows by TABLE_SCHEM.
			if (!schemaName.equalsIgnoreCase(m_userName)) {
				rs = m_dbMetadata.getColumns(null, schemaName, tableName, "%");
			} else {
				rs = m_dbMetadata.getColumns(null, null, tableName, "%");
			}
			break;
		case "MySQL":
			rs = m_dbMetadata.getColumns(null, null, tableName, "%");
			break;
		default:
			rs = m_dbMetadata.getColumns(null, schemaName, tableName, "%");
		}

		while (rs.next()) {
			String schem = rs.getString("TABLE_SCHEM");
			// A schema other than the user (not MySQL) keeps only rows in that schema. Otherwise
			// rows are kept when their schema is null or equals the user name.
			if (!schemaName.equalsIgnoreCase(m_userName)
					&& !m_dbmsType.equalsIgnoreCase("MySQL")) {
				if (!schemaName.equalsIgnoreCase(schem)) {
					continue;
				}
			} else if (schem != null && !schem.equalsIgnoreCase(m_userName)) {
				continue;
			}
			String name = rs.getString("COLUMN_NAME");
			// Duplicate column names keep their first occurrence only.
			if (colNameVec.contains(name)) {
				continue;
			}
			colNameVec.add(name);

			Column col = new Column();
			short type = rs.getShort("DATA_TYPE");
			String type_name = rs.getString("TYPE_NAME");
			int size = rs.getInt("COLUMN_SIZE");
			// NUMBER with size 0 becomes 22. NUMBER with null DECIMAL_DIGITS becomes 999, which
			// the mapping below treats as non-integer.
			if (size == 0 && type_name.equalsIgnoreCase("NUMBER")) {
				size = 22; // max. length for NUMBER type
			}
			int digits = rs.getInt("DECIMAL_DIGITS");
			if (rs.wasNull() && type_name.equalsIgnoreCase("NUMBER")) {
				digits = 999;
			}
			// Removes an identity suffix. Example: "int identity" minus 9 characters gives "int".
			// Decimal and numeric names are cut to their first 7 characters, such as "decimal()
			// identity" giving "decimal".
			if (type_name.endsWith("identity")
					|| type_name.endsWith("IDENTITY")) {
				if (type_name.startsWith("decimal")
						|| type_name.startsWith("DECIMAL")
						|| type_name.startsWith("numeric")
						|| type_name.startsWith("NUMERIC")) {
					type_name = type_name.substring(0, 7);
				} else {
					type_name = type_name.substring(0, type_name.length() - 9);
				}
			}

			col.setColName(name);
			col.setColName(name, m_dbmsType);
			col.setDataType(type);
			col.setTypeName(type_name);
			col.setColSize(size);
			col.setDecDigits(digits);

			// Teradata interval columns take extra type details from a HELP COLUMN query.
			if ("Teradata".equals(m_dbmsType)
					&& type_name.toUpperCase().indexOf("INTERVAL") != -1) {
				setTeradataColumnNameProperties(schemaName, tableName, col);				
			}

			// Maps the JDBC type to a value class. Integer and numeric types with size under 10
			// and 0 digits become int. Example: NUMBER(5,0) gives int, while NUMBER with 22 and
			// 999 gives double. DOUBLE is rewritten as FLOAT(126). Unlisted types get no class.
			switch (type) {
			case Types.BIT:
				col.setAeClass("int");
				break;
			case Types.TINYINT:
			case Types.INTEGER:
			case Types.SMALLINT:
				if (size < 10 && digits == 0) {
					col.setAeClass("int");
				} else {
					col.setAeClass("long");
				}
				break;
			case Types.BIGINT:
				col.setAeClass("long");
				break;
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.BINARY:
				col.setAeClass("base64Binary");
				break;
			case Types.LONGVARCHAR:
			case Types.CHAR:
			case Types.VARCHAR:
				col.setAeClass("string");
				break;
			case Types.NUMERIC:
			case Types.DECIMAL:
				if (size < 10 && digits == 0) {
					col.setAeClass("int");
				} else {
					col.setAeClass("double");
				}
				break;
			case Types.FLOAT:
				col.setAeClass("double");
				break;
			case Types.REAL:
				col.setAeClass("double");
				break;
			case Types.DOUBLE:
				col.setTypeName("FLOAT");
				col.setColSize(126);
				col.setAeClass("double");
				break;
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:
				col.setAeClass("string");
				break;
			default:
				break;
			}

			// Key status comes from an exact name match against the primary-key list.
			if (keyCols.contains(name)) {
				col.setIsKey(true);
			}
			retColVec.add(col);
		}
		rs.close();
		// An empty result is reported as a missing table, even when rows existed but were all
		// filtered out by schema.
		if (retColVec.size() == 0) {
			throw new SQLException("table " + tableName + " does not exist");
		}
		return retColVec;
	}

	@Override
	public boolean isGenerate() {
		return m_save;
	}

	@Override
	public String getTriggerLocation() {
		return m_triggerLocation;
	}
	
	/**
	 * Unlike existPrimaryKey, this checks the configured rows rather than the database metadata.
	 */
	public boolean hasPrimaryKey() {
		for (Iterator iter = m_colVec.iterator(); iter.hasNext();) {
			TableColumnRow col = (TableColumnRow) iter.next();
			if (col.isPrimaryKey()) {
				return true;
			}
		}
		return false;
	}
	
	private void setTeradataColumnNameProperties(String schemaName,
			String tableName, Column col) throws SQLException {
		// Queries schema.table.column. Result column 6 supplies the total decimal digits and
		// column 2 the type acronym; if several rows come back, the last one wins.
		String helpColStr = "HELP COLUMN " + schemaName + "." + tableName + "."
				+ col.getColName() + ";";

		Statement statement = m_connection.createStatement();
		ResultSet rs = statement.executeQuery(helpColStr);
		while (rs.next()) {
			int decTotal = rs.getInt(6);
			String acronym_typeName = rs.getString(2);
			col.setDecTotalDigits(decTotal);
			col.setAcronym_typeName(acronym_typeName);
		}
		rs.close();
		statement.close();
	}
	
}
