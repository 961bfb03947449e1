/*
 * Prepares one request statement for execution. createDBStatementForStandard decides between a
 * callable and a prepared statement from the SQL text, reuses a cached statement for identical
 * trimmed SQL, and passes it to the matching bind method. Each bind method sets a row limit,
 * registers bind positions through initializeStatement, and looks up table or procedure metadata
 * from a shared object cache. It then converts each input value by its column's SQL type before
 * setting it, and the callable path also registers OUT and INOUT parameters. Both caches are read
 * regardless of settings but written only when the service catalog enables statement caching.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.ADBServerCataLog;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.BindFields;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.StatementFields;
import com.tibco.bw.palette.adbplugin.runtime.db.DBCallableStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBColumn;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBProcedure;
import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RPCServiceDataHandlerUtil {

	/**
	 * Returns the bound statement; for procedure SQL this is a DBCallableStatement. The trimmed
	 * SQL is the cache key, so texts differing only in surrounding whitespace share one statement.
	 */
	public static DBPreparedStatement createDBStatementForStandard(StatementFields stmtInstance, DBConnection dbConn,
			CacheLinkedHashMap<String, Object> dbObjCache, CacheLinkedHashMap<String, Object> stmtCache, ADBServerCataLog adbServiceCatalog) throws DBSQLException  {
		
		String sqlStr = null;

		sqlStr = stmtInstance.getSqlString();
		
		if(sqlStr != null && !StringUtils.isEmpty(sqlStr)) {
			sqlStr=sqlStr.trim();
		}

		Object oStmt = stmtCache.get(sqlStr);

		DBCallableStatement cStmt = null;
		DBPreparedStatement pStmt = null;

		// The cached object is cast according to this check, so one SQL text always maps to the
		// same statement kind.
		if (ADBUtil.isProcedure(sqlStr)) {
			if (oStmt != null) {
				cStmt = (DBCallableStatement) oStmt;
				// A cached statement is cleared before it is bound again for this request.
				cStmt.clear();
			} else {
				cStmt = dbConn.createCallableDBStatement(sqlStr);
				// With caching disabled a new statement is created on every call and nothing is
				// stored.
				if(adbServiceCatalog.isStatementCacheEnabled()) {
					stmtCache.put(sqlStr, cStmt); // put into cache being used STORED PROCEDURE statement is created for
					// the first time
				}
			}

			return RPCServiceDataHandlerUtil.bindDBCallableStatementForStandard(stmtInstance, cStmt, dbConn,
					dbObjCache, adbServiceCatalog);
		}

		else {
			if (oStmt != null) {
				pStmt = (DBPreparedStatement) oStmt;
				pStmt.clear();
			} else {
				pStmt = dbConn.createPreparedDBStatement(sqlStr);
				if(adbServiceCatalog.isStatementCacheEnabled()) {
					stmtCache.put(sqlStr, pStmt); // put into cache being used PREPARED statement is created for the first
				}												// time
				}

			return RPCServiceDataHandlerUtil.bindPreparedStatementForStandard(stmtInstance, pStmt, dbConn, dbObjCache, adbServiceCatalog);
		}
	}

	/**
	 * Sets input values on a prepared statement from the request's bind list, using the target
	 * table's column types to convert dates and binary data.
	 */
	public static DBPreparedStatement bindPreparedStatementForStandard(StatementFields stmtInstance,DBPreparedStatement pStmt, DBConnection dbConn,CacheLinkedHashMap<String, Object> dbObjCache, ADBServerCataLog adbServiceCatalog) throws DBSQLException {

		
		// A positive per-statement limit wins; otherwise the catalog value is used when it is zero
		// or more. For example, a statement limit of 0 and a catalog limit of 50 gives 50.
		Integer maxRows = stmtInstance.getMaxRows();
		if(maxRows != null && maxRows > 0) {
			pStmt.setMaxRows(maxRows);
		}
		else{
			Integer maximum_Rows = adbServiceCatalog.getMaxRows();
			if(maximum_Rows >= 0) {
				pStmt.setMaxRows(maximum_Rows);
			}
		}
		String sqlStr = pStmt.getSqlStr();
		
		// SQL without placeholders has nothing to bind, so the metadata lookup and bind loop are
		// skipped and only the row limit applies.
		if(sqlStr.indexOf("?") == -1) {
			return pStmt;
		}
		
		List<BindFields> bindsSeq = stmtInstance.getBindFields();
		initializeStatement(bindsSeq, pStmt);
		
		DBTable dbTable = null;
		// The "TABLE." prefix keeps table entries apart from the "PRO." procedure entries stored
		// in the same object cache.
		String dbObjPrefix = "TABLE.";
		String tableName = ADBUtil.pareseTableName(sqlStr);

		if (dbObjCache.get(dbObjPrefix + tableName) != null)
			dbTable = (DBTable) dbObjCache.get(dbObjPrefix + tableName);

		else {
			dbTable =  dbConn.getDBMetaData().getDBTable(tableName);
			if(adbServiceCatalog.isStatementCacheEnabled()) {
				dbObjCache.put(dbObjPrefix + tableName, dbTable);
			}
		}

		if (bindsSeq != null) {

			for (Iterator<BindFields> iterator = bindsSeq.iterator(); iterator.hasNext();) {
				BindFields bindInstance = iterator.next();
				Integer position = bindInstance.getPosition();
				if (position != null) {
					
					String paramType =bindInstance.getParamtype();
					if(paramType == null) {
						paramType = "IN";
					}
					// OUT parameters have no input value in a prepared statement, so they are
					// skipped entirely.
					if(paramType.equalsIgnoreCase("OUT")){
						continue;
					}
					
					Object dataVal = bindInstance.getData();
					
					int dataType = 0;
					
					if (dataVal != null) {

						String paramName = bindInstance.getName();
						DBColumn paraColumn;
						if (paramName == null || paramName.equals("")) {
							// An unnamed bind is matched to a column by position, so position 2
							// takes index 1, the table's second column.
							paraColumn = dbTable.getDBColumns().get((int) position - 1);
						}
						else {
							paraColumn = dbTable.getDBColumn(paramName);
						}

						// With no matching column, dataType stays 0 and the value is bound
						// without conversion.
						if (paraColumn!=null) {

							dataType = paraColumn.getColumnDataType();

							// The catalog's date, time and timestamp patterns are passed together.
							// If conversion fails, the error is only logged and the original value
							// is still bound.
							if (dataType == Types.DATE || dataType == Types.TIME || dataType == Types.TIMESTAMP) {
								String[] datePatter = { adbServiceCatalog.getDatePattern(), adbServiceCatalog.getTimePattern(),
										adbServiceCatalog.getTimestampPattern() };
								try {
									dataVal = UtilHelp.getSwitchDateType(dataType, datePatter, dataVal.toString());
								} catch (SQLException e) {
									Object[] parameter = new Object[2];
									parameter[0] = e.getMessage();
									parameter[1] = dataVal.toString();
									if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
										ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SWITCH_DATE_TYPE_ERROR,parameter);
									}
								}
							}
							else if (dataType == Types.BLOB || dataType == Types.BINARY){
								// Binary columns expect the incoming value as Base64 text, which
								// is decoded to bytes here.
								dataVal = Base64.getDecoder().decode(dataVal.toString());

							}
						}
						// Progress receives the column type as well, which is 0 when no column
						// matched.
						if (dbConn.getDbmsType() == DBMSType.TIB_PROGRESS_DBMS){
							pStmt.setParameterValue(position, dataVal, dataType);
						}
						else if (dbConn.getDbmsType() == DBMSType.TIB_SYBASE_DBMS && paraColumn!=null){
							dataVal = ADBUtil.convertDataType(dbConn, paraColumn.getDataTypeName(), dataVal);
							pStmt.setParameterValue(position, dataVal);
						}
						else 
							pStmt.setParameterValue(position, dataVal);
					}else {
						pStmt.setParameterValue(position, null);
					}

				}
			}
			return pStmt;
		}
		return pStmt;

	}

	/**
	 * Binds the inputs of a procedure call and registers its outputs, using procedure parameter
	 * metadata instead of table columns.
	 */
	public static DBPreparedStatement bindDBCallableStatementForStandard(StatementFields stmtInstance,
			DBCallableStatement cStmt, DBConnection dbConn, CacheLinkedHashMap<String, Object> dbObjCache, ADBServerCataLog adbServiceCatalog) throws DBSQLException  {
		
		Integer maxRows = stmtInstance.getMaxRows();
		if(maxRows != null && maxRows > 0) {
			cStmt.setMaxRows(maxRows);
		}
		else{
			Integer maximum_Rows = adbServiceCatalog.getMaxRows();
			if(maximum_Rows >= 0) {
				cStmt.setMaxRows(maximum_Rows);
			}
		}
		
		String sqlStr = cStmt.getSqlStr();
		
		if(sqlStr.indexOf("?") == -1) {
			return cStmt;
		}

		List<BindFields> bindsSeq = stmtInstance.getBindFields();
		initializeStatement(bindsSeq, cStmt);
		
		DBProcedure dbProcedure = null;
		String dbObjPrefix = "PRO.";
		String procedureName = ADBUtil.parseProcedureName(sqlStr);

		// The procedure is looked up by the name parsed from the SQL, under the "PRO." cache
		// prefix.
		if (dbObjCache.get(dbObjPrefix + procedureName) != null)
			dbProcedure = (DBProcedure) dbObjCache.get(dbObjPrefix + procedureName);

		else {
			dbProcedure =  dbConn.getDBMetaData().getDBProcedure(procedureName);
			if(adbServiceCatalog.isStatementCacheEnabled()) {
				dbObjCache.put(dbObjPrefix + procedureName, dbProcedure);
			}
		}
		
		if (bindsSeq != null) {

			for (int i = 0; i < bindsSeq.size(); i++) {
				BindFields bindInstance = bindsSeq.get(i);
				Integer position = bindInstance.getPosition();
				if (position != null) {
					
					String paramType = bindInstance.getParamtype();
					if(paramType == null) {
						paramType = "IN";
					}
					// INOUT parameters pass through this input branch and also through the output
					// branch below. Types other than IN, OUT and INOUT are neither bound nor
					// registered.
					if(paramType.equalsIgnoreCase("IN") || paramType.equalsIgnoreCase("INOUT")){
						
						Object dataVal = bindInstance.getData();

						int dataType = 0;
						
						if (dataVal != null) {

							String paramName = bindInstance.getName();
							if (paramName == null || paramName.equals("")) {
								// An unnamed bind takes the procedure parameter name at position -
								// 1.
								paramName = dbProcedure.getParamList().get((int) position - 1).getColumnName();
							}

							if (paramName != null && !"".equals(paramName)) {

								DBColumn dbcoloumn = dbProcedure.getParameter(paramName);

								if(dbcoloumn != null) {
									dataType = dbcoloumn.getColumnDataType();
								}

								if (dataType == Types.DATE || dataType == Types.TIME || dataType == Types.TIMESTAMP) {
									String[] datePatter = { adbServiceCatalog.getDatePattern(),
											adbServiceCatalog.getTimePattern(), adbServiceCatalog.getTimestampPattern() };
									try {
										dataVal = UtilHelp.getSwitchDateType(dataType, datePatter, dataVal.toString());
									} catch (SQLException e) {
										Object[] parameter = new Object[2];
										parameter[0] = e.getMessage();
										parameter[1] = dataVal.toString();
										if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
											ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SWITCH_DATE_TYPE_ERROR,parameter);
										}
										// Unlike the prepared path, a failed date conversion here
										// stops binding and is rethrown as a DBSQLException.
										throw DBUtil.generateDBSQLException(e, dbConn);
									}
								}
								else if (dataType == Types.BLOB || dataType == Types.BINARY){
									dataVal = Base64.getDecoder().decode(dataVal.toString());

								}
							}
			
							if (dbConn.getDbmsType() == DBMSType.TIB_PROGRESS_DBMS){								
								cStmt.setParameterValue(position, dataVal, dataType);
							}
							else if (dbConn.getDbmsType() == DBMSType.TIB_SYBASE_DBMS){
								List<String> orderedParameterNameList = dbProcedure.getOrderedParameterNameList();
								String parameterName;
								// When the bind count equals the number of ordered parameter
								// names, the index is position - 1; otherwise it is position
								// itself. For example, with 3 binds and 4 names, position 1 reads
								// the second name.
								if(bindsSeq.size() == orderedParameterNameList.size()){
									parameterName = orderedParameterNameList.get((int) position-1);
								}
								else{
									parameterName = orderedParameterNameList.get(position);
								}
								DBColumn parameter = dbProcedure.getParameter(parameterName);
								dataVal = ADBUtil.convertDataType(dbConn,parameter.getDataTypeName(), dataVal);
								cStmt.setParameterValue(position, dataVal);
							}
							else cStmt.setParameterValue(position, dataVal);
						}else {
							cStmt.setParameterValue(position, null);
						}
					}
					
					// The output SQL type comes from the parameter at position - 1 in the
					// procedure's ordered name list.
					if(paramType.equalsIgnoreCase("OUT") || paramType.equalsIgnoreCase("INOUT")){
						
						List<String> orderedParameterNameList = dbProcedure.getOrderedParameterNameList();
						String paramName = orderedParameterNameList.get((int) position-1);
						DBColumn parameter = dbProcedure.getParameter(paramName);
						int sqlType = parameter.getColumnDataType();

						// On Oracle, a TIMESTAMP WITH TIME ZONE output is registered as VARCHAR.
						if(dbConn.getDbmsType() == DBMSType.TIB_ORACLE_DBMS 
									&& parameter.getDataTypeName().equalsIgnoreCase("TIMESTAMP WITH TIME ZONE")){
							sqlType = Types.VARCHAR;	
						}
						// Types.OTHER is replaced by a type derived from the database-specific
						// type name.
						if(sqlType == Types.OTHER)
						{
							sqlType =  DBUtil.mapDBSpecificType(parameter.getDataTypeName());
						}
						cStmt.registerOutParameter(position, sqlType);
					}					
				}
			}
			return cStmt;
		}
		return cStmt;
	}
	

	/**
	 * Hands the statement the list of bind positions as strings. Failures are logged and not
	 * rethrown, so binding continues afterwards.
	 */
	private static void initializeStatement(List<BindFields> bindsSeq, DBPreparedStatement stmt) {
		
		try {
			List columnNameList = new ArrayList<>();
			
			if (bindsSeq != null) {

				for (Iterator<BindFields> iterator = bindsSeq.iterator(); iterator.hasNext();) {
					BindFields bindInstance = iterator.next();
					Integer position = bindInstance.getPosition();
					// A null position or position 0 is left out of the registered list.
					if(position == null || position == 0){
						continue;
					}
					
					columnNameList.add(position.toString());
				}
			}
			else return;
			stmt.initializeParameters(columnNameList);
		} catch (Exception e) {
			Object[] parameter = new Object[1];
			parameter[0] = e.toString();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INITIALIZE_PARAMETERS_FAILED, parameter);
			}
		}
	}
	

}
