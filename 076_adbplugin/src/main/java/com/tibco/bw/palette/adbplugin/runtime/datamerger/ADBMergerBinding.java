/*
 * Prepares and fills parameterized statements for the data merger, one table row at a time.
 * getBindingStatement gathers the row's column values, then either builds a statement whose WHERE
 * clause tests null or empty user keys with IS NULL (Oracle and SQL Server, non-insert only) or
 * reuses or creates a stored statement keyed by columns, table and opcode. bindStmt then binds
 * every value through bindColumn, which applies per-database type handling. Opcodes seen here are
 * 1 insert, 2 update, 3 delete, 4 exists and 10 do nothing.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.db.DBColumn;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ADBMergerBinding<N>  extends AbstractMergerThread<N> {

	/**
	 * Builds and stores prepared statements; created from the same state object given to the
	 * superclass.
	 */
	public ADBMergerThreadStmt<N> tStmt;
	
	public ADBMergerBinding(ADBMergerThreadStates<N> tStatesObj) {
		super(tStatesObj);
		tStmt = new ADBMergerThreadStmt<N>(tStatesObj);
	}
	
	public DBPreparedStatement getBindingStatement(TableInputNode data , int opcode) throws DBSQLException {
		// Opcode 10 yields no statement at all, so callers must accept a null result.
		if(opcode == 10){//DO NOTHING Operation
			return null;
        	}
        // get table column name list
        Map<String,Object> stParmMap = new HashMap<String,Object>();
        // Fills stParmMap with column-to-value pairs and returns the column order used for
        // binding.
        List<String> columnNames = tStmt.createStmtParmList(data,stParmMap);
        String tableName = getTableName(data);
        DBPreparedStatement stmt = null; 
        DBPreparedStatement stmtInStore = tStmt.getStmtFromStore(columnNames,tableName,opcode,false);
        
        // A SQL comparison "col = ?" never matches NULL, so a row whose user key is null or empty
        // needs an "IS NULL" condition instead.
        boolean isContainsEmptyStrInUserKeys = checkTheValueOfUserKeyIsEmptyStr(mergerCatalog, stParmMap, tableName); 
        
        // Inserts have no WHERE clause and always take the stored-statement path; the IS NULL
        // statement depends on which keys are empty, so it is stored and looked up by its SQL text
        // instead.
        if(isNullSupportedDB() && isContainsEmptyStrInUserKeys && opcode != 1){
           stmt = getStmtWithIsNULLInWhereClause(columnNames,tableName,opcode,stParmMap);
        }else{
	        if(stmtInStore == null){//database statement is not inside store
	        	stmt = tStmt.createDBPreparedStmt(columnNames, tableName, opcode);
	        	//keep this statement into the store.
	        	tStmt.setStmtIntoStore( stmt, tableName, opcode);
	        }else{//exist database statement
	        	stmt = stmtInStore;
	        }
        }
        // On the IS NULL path columnNames has been trimmed of null keys, so only the remaining
        // placeholders are bound.
        bindStmt(data, stmt,columnNames, stParmMap,tableName);
        return stmt;
	}
	
	

	public void bindStmt(TableInputNode data,DBPreparedStatement stmt, List<String> columnNames,
			Map<String,Object> stParmMap,String tableName) throws DBSQLException {

		// A null statement is only traced, not treated as an error.
		if(stmt == null){
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] pa = new Object[1];
				pa[0] = mergerCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_ERROR_BIND_STATEMENT_IS_NULL_MSG, pa);
			}
			return;
		}
		// The name is qualified for the DBMS and runtime schema mapping, then stripped by
		// removeUnderScore to form the cache key for the table's column metadata.
		tableName = DBUtil.adjustQualifierForTableName(tableName,this.dbConnection.getDbmsType(),this.sharedResourceobject, mergerCatalog.getRuntimeSchemaMapping());
		try{
			DBTable table = getCacheTable(ADBUtil.removeUnderScore(tableName));
			for(int i = 0; i < columnNames.size(); i++){
				
				// The opcode is read again from the row; a column missing from stParmMap binds a
				// null value.
				bindColumn(getOpcode(data), stmt, table, columnNames.get(i), stParmMap.get(columnNames.get(i)));
				
			}
			// trace the binding parameter
			printStmtBindingTrace(stmt);
		}catch(DBSQLException e){
			// The warning is logged only when enabled, and the same exception is rethrown to the
			// caller.
			Object[] pa = new Object[3];
			pa[0] = mergerCatalog.getServiceName();
			pa[1] = e.toString();
			pa[2] = stmt;
			if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_STMT_BIND_PARAM_EXCEPTION, pa);
			}
			throw e;
		}
		
	}

	public DBPreparedStatement bindColumn(int opcode,DBPreparedStatement stmt , DBTable table , 
			String columnName , Object value) throws DBSQLException {
		// A column unknown to the cached table gives null, and then nothing is bound for it; the
		// statement is returned unchanged.
		DBColumn column = table.getDBColumn(columnName);
		//on Oracle inserts, an empty value is replaced by the column's default value when so configured
		if(opcode == 1 
				&& mergerCatalog.isSetEmptyStringToDefault() 
				&& dbConnection.getDbmsType() == DBMSType.TIB_ORACLE_DBMS 
				&& UtilHelp.chechObjectIsEmpty(value)
				&& column != null
				&& !UtilHelp.checkObjectIsNullOrEmpty(column.getDefaultValue())){
			value = column.getDefaultValue();
		}
		if(column != null){
			// Checked before the boolean case, so on Teradata a null boolean is also bound as a
			// typed null.
			if(dbConnection.getDbmsType() == DBMSType.TIB_TERADATA_DBMS && value == null){//Teradata' null problems
				stmt.setParameterValueForNull(columnName,column.getColumnType());
			}else if("bool".equalsIgnoreCase(column.getDataTypeName()) || "boolean".equalsIgnoreCase(column.getDataTypeName())) {
				// Only "0" or "false" in any case bind false; anything else binds true, e.g. "no"
				// or null, since String.valueOf(null) is "null".
				String tempValue = String.valueOf(value);
				boolean bindValue = true;
				if("0".equals(tempValue) || "false".equalsIgnoreCase(tempValue)){
					bindValue = false;
				}
				stmt.setParameterValue(columnName, Boolean.valueOf(bindValue));
			}
			else{
				//enhanced for NCHAR/NVARCHAR2 of oracle db
				if(dbConnection.getDbmsType() == DBMSType.TIB_ORACLE_DBMS){
					// NCHAR binds with type code -15 and NVARCHAR2 with -9; other Oracle types use
					// the setter without a type code.
					switch(column.getDataTypeName().toUpperCase()){
					case "NCHAR":
						stmt.setParameterValue(columnName, value, -15);
						break;
					case "NVARCHAR2":
						stmt.setParameterValue(columnName, value, -9);
						break;
					default:
						stmt.setParameterValue(columnName, value);
						break;
					}
				}
				else if(dbConnection.getDbmsType() == DBMSType.TIB_TERADATA_DBMS 
						&& "XML".equalsIgnoreCase(column.getDataTypeName())){
					stmt.setParameterValueForXML(columnName, value);
				}
				else
					stmt.setParameterValue(columnName, value, column.getColumnDataType());
			}
		}
		return stmt;
	}
	/**
	 * Only Oracle and SQL Server take the IS NULL where-clause path.
	 */
	public boolean isNullSupportedDB(){
		if((dbConnection.getDbmsType() == DBMSType.TIB_ORACLE_DBMS) || dbConnection.getDbmsType() == DBMSType.TIB_SQLSERVER_DBMS){
			return true;
		}else
			return false;
	}

	/**
	 * True at the first user key that is absent, null, "" or the two-character text "''"; an empty
	 * key list gives false.
	 */
	public boolean checkTheValueOfUserKeyIsEmptyStr(ADBMergerCatalog mergerCatalog, Map<String,Object> stParmMap,String tableName ) {
		List<String> userKeyList = mergerCatalog.getTableUserKeyList(tableName);
		for(int i = 0; i < userKeyList.size(); i++){
			Object obj = stParmMap.get(userKeyList.get(i));
			if(obj == null){
				return true;
			}
			if("".equals(obj) ||  "''".equals(obj)){
				return true;
			}
				
		}
		return false;
	}
	
	public DBPreparedStatement  getStmtWithIsNULLInWhereClause(List<String> columnNames,String tableName,int opcode,Map<String,Object> stParmMap) throws DBSQLException {
		// The builder rewrites columnNames in place, so it runs before initializeParameters and
		// before the caller binds with the same list.
		String sql = buildSQLForIsNULLWhereClause(tableName,columnNames,opcode,stParmMap);
		DBPreparedStatement stmt = tStmt.getStmtFromStore( sql,tableName,opcode);
		if(stmt == null){
			try{
				// Created only on a store miss, then stored under the table and opcode.
				stmt = this.dbConnection.createPreparedDBStatement(sql);
				//initialize parameter index map
				stmt.initializeParameters(columnNames);
	        	tStmt.setStmtIntoStore( stmt,tableName,opcode);
	        	// output a log while creating the database prepared statement
	        	printStmtCreatingTrace(sql);
			}catch(DBSQLException e){
				Object[] pa = new Object[4];
				pa[0] = mergerCatalog.getServiceName();
				pa[1] = e.toString();
				pa[2] = columnNames;
				pa[3] = tableName;
				if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
					ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_GET_STMT_NULL_VALUE_CLAUSE_EXCEPTION, pa);
				}
				throw e;
			}
		}
		return stmt;
	}

	
	public String buildSQLForIsNULLWhereClause(String tableName,List<String> columns , int opcode,Map<String,Object> stmtObjectMap) throws DBSQLException {
		String sql = null;
		String[] columnArr = null;
		List<String> whereColumns = null;
        	List<String> setColumns = null;
        	List<String> userKeys = mergerCatalog.getTableUserKeyList(tableName);
        	String dbtableName = tableName;
        	// Holds only keys present with value null or ""; unlike
        	// checkTheValueOfUserKeyIsEmptyStr, the text "''" and absent keys are not included.
        	List<String> isNullKeyList  = findKeyListWhoseValueIsNULLFromMap(stmtObjectMap,userKeys);
     	switch(opcode){
		// getBindingStatement never sends inserts here; this case leaves sql null.
		case 1: //[insert]
			break;
		case 2://[update]
			if (userKeys != null) {
				int userKeysize = userKeys.size();
				int columnsize = columns.size();
			}
			// User keys present in the row move from the SET list to the WHERE list; e.g. columns
			// [A,K1,K2] with keys [K1,K2] give SET [A] and WHERE [K1,K2].
			whereColumns = new ArrayList<String> ();
                	setColumns = new ArrayList<String> ();
                	setColumns.addAll(columns);
                	for (int i =0; i< userKeys.size(); i++) {
                		if (setColumns.contains(userKeys.get(i))) {
                			whereColumns.add(userKeys.get(i));
                			setColumns.remove(userKeys.get(i));
                		}
			}
                	for (int i =0; i< setColumns.size(); i++) {
                		isNullKeyList.remove(setColumns.get(i));
                	}
                	// Null keys leave the "=" list; continuing the example with K2 null, WHERE
                	// becomes [K1] and K2 is appended as "K2 IS NULL".
                	whereColumns.removeAll(isNullKeyList);
                	String[] whereColumnArr = new String [whereColumns.size()];
                	columnArr = new String [setColumns.size()];
                	//update columns = updateColumns + whereColumns
                	columns.clear();
                	columns.addAll(setColumns);
                	columns.addAll(whereColumns);
                	HashMap<String,String> handleNames = DBReplaceHandle.checkIfNeedReplaceSQL(this.dbConnection,tableName);
                	sql = DBSQLBuilder.buildUpdateSQL(dbtableName, setColumns.toArray(columnArr), whereColumns.toArray(whereColumnArr),handleNames,this.dbConnection,this.sharedResourceobject,this.mergerCatalog);
                	// Only when no "=" key is left does appendISNULLToWhereClause add its own
                	// WHERE keyword.
                	if(whereColumns.size() == 0){
                		sql = appendISNULLToWhereClause(sql,isNullKeyList,true);
                	}else{
                		sql = appendISNULLToWhereClause(sql,isNullKeyList,false);
                	}
			break;
		case 3://[delete]
			// For delete, all remaining columns become conditions after the null keys are dropped.
			columns.removeAll(isNullKeyList);
        		columnArr = new String [columns.size()];
        		HashMap<String,String> deleteNames = DBReplaceHandle.checkIfNeedReplaceSQL(this.dbConnection,tableName);
        		sql = DBSQLBuilder.buildDeleteSQL(dbtableName, columns.toArray(columnArr),deleteNames, this.dbConnection,this.sharedResourceobject,this.mergerCatalog);
        		if(columns.size() == 0){
            		sql = appendISNULLToWhereClause(sql,isNullKeyList,true);
            	}else{
            		sql = appendISNULLToWhereClause(sql,isNullKeyList,false);
            	}
			break;
		case 4://[exists]
			// Exists works like delete but builds a SELECT over the remaining columns.
			columns.removeAll(isNullKeyList);
			columnArr = new String [columns.size()];
        	// build select statement according to columns and table name 
        	sql = DBSQLBuilder.buildSelectSQL(dbtableName,null,columns.toArray(columnArr), "",this.dbConnection,this.sharedResourceobject,this.mergerCatalog);
        	if(columns.size() == 0){
        		sql = appendISNULLToWhereClause(sql,isNullKeyList,true);
        	}else{
        		sql = appendISNULLToWhereClause(sql,isNullKeyList,false);
        	}
			break;
		}
		
		return sql;
	}
	/**
	 * For keys [K1,K2] with isNeedAddWhere true the result ends " WHERE K1  IS NULL AND K2 IS
	 * NULL"; with false each key is joined with " AND ".
	 */
	public String appendISNULLToWhereClause(String sql,List<String> isNullKeyList,boolean isNeedAddWhere){
		StringBuffer newSql = new StringBuffer(sql);
		if(isNeedAddWhere)
			newSql.append(" WHERE ");
		for(int i = 0; i < isNullKeyList.size();i++){
			if(i == 0 && isNeedAddWhere){
				newSql.append(isNullKeyList.get(i)).append("  IS NULL");
			}
			else
				newSql.append(" AND ").append(isNullKeyList.get(i)).append(" IS NULL");
		}
		return newSql.toString();
	}

	/**
	 * Key order, and so the order of the IS NULL terms and the stored SQL text, follows the map's
	 * iteration order.
	 */
	public List<String> findKeyListWhoseValueIsNULLFromMap(Map<String,Object> map,List<String> userKeys){
		List<String> keyList = new ArrayList<String>();
		Iterator<Map.Entry<String,Object>> itrt = map.entrySet().iterator();
		while(itrt.hasNext()){
			Map.Entry<String,Object> entry = itrt.next();
			if(userKeys.contains(entry.getKey()) && (entry.getValue() == null || "".equals(entry.getValue())))
				keyList.add(entry.getKey());
		}
		return keyList;
	}
}
