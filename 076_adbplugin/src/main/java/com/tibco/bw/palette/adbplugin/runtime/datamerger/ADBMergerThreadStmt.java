/*
 * Builds, caches and binds prepared statements for merger operations chosen by an int opcode: 1
 * builds insert SQL, 2 update, 3 delete and 4 select. buildSQL picks the SQL builder,
 * createDBPreparedStmt prepares that SQL and registers the parameter names, and createStmtParmList
 * turns input column values into a name-to-value map. StmtStore keeps one statement per table per
 * opcode. getStmtFromStore reuses the stored statement only when its parameter list or SQL text
 * matches, and setStmtIntoStore closes the statement it displaces. createCaseCadeStmt runs the
 * same lookup, build, store and bind cycle for child-table delete or select statements keyed on
 * where columns.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.ColumnInputField;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADBMergerThreadStmt<N> extends AbstractMergerThread<N>{

	public ADBMergerThreadStmt(ADBMergerThreadStates<N> tStatesObj){
		super(tStatesObj);
	}
	
	public DBPreparedStatement createDBPreparedStmt(List<String> columnNames, String tableName, int opcode) throws DBSQLException{
		// For opcode 2, buildSQL reorders columnNames in place to set columns followed by where
		// columns. The parameter names registered below therefore follow the placeholder order of
		// the UPDATE.
		String sql=buildSQL(tableName, columnNames, opcode);
		DBPreparedStatement stmt = null;
		try {
			if(sql!=null){
				stmt = dbConnection.createPreparedDBStatement(sql);
				stmt.initializeParameters(columnNames);
				printStmtCreatingTrace(sql);
			}
		} catch (DBSQLException e) {
			Object [] parameter = new Object[3];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = e.toString();
			parameter[2] = columnNames;
			if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_INITIALIZE_PARAMETERS_PREPARE_STMT_FAILED,parameter);
			}
			// The failure is logged with the service name, the error and the column list, then
			// rethrown unchanged. No statement is stored.
			throw e;
		}
		return stmt;
	}
	
	/**
	 * The child statement is cached under childTableName and opcode, so it shares that slot with
	 * any other statement for the same table and opcode. isSorted=true makes the cache lookup
	 * compare whereColumns with the stored parameter names as given.
	 */
	public DBPreparedStatement createCaseCadeStmt(Map<String, Object> boundValueMap, ArrayList<String> whereColumns, String childTableName, int opcode) throws DBSQLException, ADBMergerSQLExceptionFault {
		
		String [] whereColumnArr = new String[whereColumns.size()];
		
		whereColumnArr = adjustColumnNames(whereColumnArr, whereColumns);
		
		String childStmtSQL = null;
		String dbChildTableName = childTableName;
		DBPreparedStatement stmtInStore = getStmtFromStore(whereColumns,childTableName, opcode,true);
		DBPreparedStatement childStmt = null;
		if(stmtInStore == null){
			switch(opcode){
			case 3:
				HashMap<String,String> deleteChildNames = DBReplaceHandle.checkIfNeedReplaceSQL(dbConnection, childTableName);
				childStmtSQL = DBSQLBuilder.buildDeleteSQL(dbChildTableName, whereColumnArr, deleteChildNames, dbConnection, sharedResourceobject,mergerCatalog);
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object [] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = childStmtSQL;
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_DELETE_CASCADE_DELETE_CHILD_DATA_MSG,parameter);
				}
				break;
			case 4:
				childStmtSQL = DBSQLBuilder.buildSelectSQL(dbChildTableName, null, whereColumnArr, "", dbConnection,sharedResourceobject,mergerCatalog);
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object [] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = childStmtSQL;
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_DELETE_CASCADE_FETCH_CHILD_DATA_MSG,parameter);
				}
				break;
			}
			try {
				childStmt = dbConnection.createPreparedDBStatement(childStmtSQL);
				childStmt.initializeParameters(whereColumns);
			} catch (DBSQLException e) {
				Object [] parameter = new Object[4];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = e.toString();
				parameter[2] = childStmtSQL.toString();
				parameter[3] = whereColumns;
				if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
					ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_INITIALIZE_PARAMETERS_CASCADE_STMT_FAILED,parameter);
				}
				throw e;
			}
			// Storing closes any earlier statement held for this child table and opcode, including
			// one that the lookup above rejected for mismatched columns.
			setStmtIntoStore(childStmt, childTableName, opcode);
		}else{
			childStmt = stmtInStore;
		}
		try {
			// Values are bound by name in whereColumns order. A column missing from boundValueMap
			// gets null from Map.get, and that null is passed on to setParameterValue.
			for(int i=0;i<whereColumns.size();i++){
				childStmt.setParameterValue(whereColumns.get(i), boundValueMap.get(whereColumns.get(i)));
			}
			printStmtBindingTrace(childStmt);
		} catch (DBSQLException e) {
			Object [] parameter = new Object[4];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = e.toString();
			parameter[2] = whereColumns;
			// a reused statement leaves childStmtSQL unset, so take the SQL from the statement itself
			parameter[3] = childStmt.getSqlStr();
			if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_SET_PARAMETERS_FAILED,parameter);
			}
			throw e;
		}
		return childStmt;
	}
	
	/**
	 * The incoming array is ignored, and a new one sized to columnList is returned. For the
	 * Progress DBMS type, a name with any uppercase letter is wrapped in double quotes unless it
	 * is in adbReservedColumns. For example, OrderId becomes "OrderId" with the quotes, while
	 * order_id stays as it is. Other DBMS types get the names copied as they are.
	 */
	public String[] adjustColumnNames(String [] columnArr,List<String> columnList){
		columnArr = new String[columnList.size()];
		if((dbConnection.getDbmsType()==DBMSType.TIB_PROGRESS_DBMS)){
			for(int i=0;i<columnList.size();i++){
				String columnName = columnList.get(i);
				if(hasUpperCaseCharacter(columnName) && !adbReservedColumns.contains(columnName)){
					columnArr[i] = new StringBuilder("\"").append(columnName).append("\"").toString();
				}else{
					columnArr[i] = columnName;
				}
			}
			return columnArr;
		}
		else{
			// The array is already exactly the list's size, so toArray fills it in place and
			// returns it.
			columnArr = columnList.toArray(columnArr);
			return columnArr;
		}
	}
	
	public String buildSQL(String tableName, List<String> columns, int opcode) throws DBSQLException {
		String sql = null;
		String [] columnArr = null;
		List<String> whereColumns = null;
		List<String> setColumns = null;
		// Only the update case (opcode 2) uses the table's user keys.
		List<String> userKeys = mergerCatalog.getTableUserKeyList(tableName);


		switch (opcode) {
		case 1:
			columnArr = adjustColumnNames(columnArr, columns);
			// Insert is the only case that checks for name replacement on the qualified table name
			// from adjustQualifierForTableName. The other cases pass the raw tableName.
			HashMap<String,String> insertNames = DBReplaceHandle.checkIfNeedReplaceSQL(dbConnection, DBUtil.adjustQualifierForTableName(tableName, dbConnection.getDbmsType(),sharedResourceobject,mergerCatalog.getRuntimeSchemaMapping()));
			sql = DBSQLBuilder.buildInsertSQL(tableName, columnArr, insertNames, dbConnection,sharedResourceobject,mergerCatalog);
			break;
		case 2:
			if(userKeys!=null){
			}
			whereColumns = new ArrayList<String>();
			setColumns = new ArrayList<String>();

			// Key columns present in columns move to the WHERE list, and the rest stay as SET
			// columns. For example, columns [A,K,B] with keys [K,Z] give set [A,B] and where [K].
			// Z is skipped because it is not among the columns.
			setColumns.addAll(columns);
			for(int i=0;i<userKeys.size();i++){
				if(setColumns.contains(userKeys.get(i))){
					whereColumns.add(userKeys.get(i));
					setColumns.remove(userKeys.get(i));
				}
			}

			String [] whereColumnArr = new String[whereColumns.size()];
			columnArr = new String[setColumns.size()];
			// The caller's list is rewritten to set columns followed by where columns, [A,B,K] in
			// the example above, so it must be mutable. Binding by that list then matches the
			// placeholder order.
			columns.clear();
			columns.addAll(setColumns);
			columns.addAll(whereColumns);
			HashMap<String,String> handleNames = DBReplaceHandle.checkIfNeedReplaceSQL(dbConnection, tableName);
			columnArr = adjustColumnNames(columnArr, setColumns);
			whereColumnArr = adjustColumnNames(whereColumnArr, whereColumns);
			sql = DBSQLBuilder.buildUpdateSQL(tableName, columnArr, whereColumnArr, handleNames, dbConnection,sharedResourceobject,mergerCatalog);
			break;
		case 3:
			// Delete passes every given column to buildDeleteSQL, and no user-key split is done.
			columnArr = new String[columns.size()];
			columnArr = adjustColumnNames(columnArr, columns);
			HashMap<String,String> deleteNames = DBReplaceHandle.checkIfNeedReplaceSQL(dbConnection, tableName);
			sql = DBSQLBuilder.buildDeleteSQL(tableName, columnArr, deleteNames, dbConnection,sharedResourceobject,mergerCatalog);
			break;
		case 4:
			columnArr = adjustColumnNames(columnArr, columns);
			sql = DBSQLBuilder.buildSelectSQL(tableName, null, columnArr, "", dbConnection,sharedResourceobject,mergerCatalog);
			break;
		}
		// An opcode outside 1 to 4 leaves sql null, and createDBPreparedStmt then returns null
		// without preparing anything.
		return sql;
	}
	
	/**
	 * Returns on the first uppercase char, so an empty string gives false.
	 */
	public boolean hasUpperCaseCharacter(String str){
		for(int i=0;i<str.length();i++){
			if(Character.isUpperCase(str.charAt(i))){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Columns whose names start with "ADB_" are skipped. Each other column's value is converted by
	 * its XSD type and put in stParmMap under its name. The returned names keep input-field order.
	 * If a name occurs twice, the list holds it twice, but the map keeps only the later value.
	 */
	public List<String> createStmtParmList(TableInputNode data, Map<String, Object> stParmMap) throws DBSQLException {
		List<String> columnNames = new ArrayList<String>();
		for(ColumnInputField col:data.getInputFieldList()){
			String attrName = col.getColumnName();
			Object attr = data.getColumn(attrName).getColumnValue();
			if(!attrName.startsWith("ADB_")){
				if(attr!=null&&attr!=null)
					attr = convertDataType(col.getXsdType(), attr);
			}

			if(!attrName.startsWith("ADB_") && attrName != null){
				// For date/time database types, a non-empty value is re-parsed from its string
				// form with getDateObject. An empty string is stored as "" and not parsed.
				if(DBUtil.checkDateTimeDatatype(col.getDbDataType()) && attr != null){
					try {
						if (!"".equals(attr)) {
							String dateStr = attr.toString();
							attr = getDateObject(getTableName(data),attrName,dateStr);
						}
					}catch (SQLException e) {
						Object [] parameter = new Object[5];
						parameter[0] = mergerCatalog.getServiceName();
						parameter[1] = e.toString();
						parameter[2] = data.toString();
						parameter[3] = attrName;
						parameter[4] = attr.toString();
						if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
							ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_FETCH_DATE_EXCEPTION,parameter);
						}
						// The SQLException is logged, then rethrown wrapped as a DBSQLException
						// for this connection.
						throw DBUtil.generateDBSQLException(e,dbConnection);
					}
				}
				stParmMap.put(attrName, attr);
				columnNames.add(attrName);
			}
		}
		return columnNames;
	}
	
	public DBPreparedStatement getStmtFromStore(List<String> columnNames, String tableName, int opcode, boolean isSorted) throws DBSQLException{
		DBPreparedStatement stmt = null;
		switch (opcode) {
		case 1:
			stmt = stmtStore.getInsertDic().get(tableName);
			break;
		case 2:
			stmt = stmtStore.getUpdateDic().get(tableName);
			break;
		case 3:
			stmt = stmtStore.getDeleteDic().get(tableName);
			break;
		case 4:
			stmt = stmtStore.getSelectDic().get(tableName);
			break;
		}
		// For non-insert lookups with isSorted false, columnNames is replaced by getSQLColumns'
		// result before the comparison. Insert statements and sorted callers are compared with the
		// list exactly as passed.
		if(!isSorted && opcode != 1){
			columnNames = getSQLColumns(opcode, tableName, columnNames);
		}
		if(stmt != null){
			// List.equals needs the same names in the same order. A statement that matches is
			// cleared before reuse. A mismatch is traced and returns null, but the stale statement
			// stays stored until setStmtIntoStore replaces it.
			if(stmt.getParameterNameList().equals(columnNames)){
				stmt.clear();
				return stmt;
			}
			else{
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object [] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = stmt.getSqlStr();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_REUSE_DBSTMT_FAILED_MSG,parameter);
				}
				return null;
			}
		}else{
			return null;
		}
	}
	
	/**
	 * Matches on exact SQL text and covers only delete, select and update. Insert (opcode 1) or
	 * any other opcode always returns null.
	 */
	public DBPreparedStatement getStmtFromStore(String sqlStr, String tableName, int opcode){
		DBPreparedStatement stmt = null;
		switch (opcode) {
		case 3:
			stmt = stmtStore.getDeleteDic().get(tableName);
			break;
		case 4:
			stmt = stmtStore.getSelectDic().get(tableName);
			break;
		case 2:
			stmt = stmtStore.getUpdateDic().get(tableName);
		}
		if(stmt != null){
			String sqlInStmtCache = stmt.getSqlStr();
			if(sqlInStmtCache.equals(sqlStr)){
				stmt.clear();
				return stmt;
			}else{
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object [] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = sqlInStmtCache;
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_REUSE_DBSTMT_FAILED_MSG,parameter);
				}
				return null;
			}
		}
		else{
			return null;
		}
	}
	
	/**
	 * A null statement is ignored. For each opcode, any statement already stored for the table is
	 * closed before the new one takes its slot. An opcode outside 1 to 4 stores nothing but still
	 * writes the trace.
	 */
	public void setStmtIntoStore(DBPreparedStatement stmt,String tableName, int opcode) throws DBSQLException{
		if (stmt==null) {
			return;
		}
		switch (opcode) {
		case 1:
			if(stmtStore.getInsertDic().get(tableName)!=null){
				stmtStore.getInsertDic().get(tableName).close();
			}
			stmtStore.getInsertDic().put(tableName, stmt);
			break;
		case 2:
			if(stmtStore.getUpdateDic().get(tableName)!=null){
				stmtStore.getUpdateDic().get(tableName).close();
			}
			stmtStore.getUpdateDic().put(tableName, stmt);
			break;
		case 3:
			if(stmtStore.getDeleteDic().get(tableName)!=null){
				stmtStore.getDeleteDic().get(tableName).close();
			}
			stmtStore.getDeleteDic().put(tableName, stmt);
			break;
		case 4:
			if(stmtStore.getSelectDic().get(tableName)!=null){
				stmtStore.getSelectDic().get(tableName).close();
			}
			stmtStore.getSelectDic().put(tableName, stmt);
			break;
		}
		if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
			Object [] parameter = new Object[3];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = stmt.getSqlStr();
			parameter[2] = tableName;
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_SET_STMT_TO_STORE_MSG,parameter);
		}
	}
	
}
