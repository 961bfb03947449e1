/*
 * Runs all SQL statements of one request inside a single database transaction and writes the
 * outcome into a RequestReplyOutputData. processDataEvent begins the transaction and passes each
 * StatementFields to doDBOperation. That method builds a prepared statement through
 * RPCServiceDataHandlerUtil with this handler's two caches, then runs it through the inherited
 * executeDBStatement. A DBSQLException stops the loop, is copied into the output, and triggers a
 * rollback; otherwise the results are stored and the transaction is committed. The field sqlstr is
 * shared by both methods so that the error path can report the SQL of the last statement handled.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.SqlRequestInputField;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.StatementFields;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.palette.adbplugin.runtime.util.CacheLinkedHashMap;
import com.tibco.bw.palette.adbplugin.runtime.util.RPCServiceDataHandlerUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The data handler which does the DataBase operations 
 * of a request in one transaction.
 */
public class ADBServerRequestReplyDataHandler<N> extends AbstractRequesterDataHandler{

	/**
	 * Passed to RPCServiceDataHandlerUtil for every statement; this class never creates either
	 * cache, so each stays null until its setter is called.
	 */
	private CacheLinkedHashMap<String,Object> dbObjCache = null;
	
	private CacheLinkedHashMap<String,Object> stmtCache = null;
	
	/**
	 * Written in doDBOperation's finally block and read by processDataEvent's catch block.
	 */
	private String sqlstr = null;
	
	Boolean isException = false;
	
	private UUID uuid = null;
	
	public CacheLinkedHashMap<String, Object> getDbObjCache() {
		return dbObjCache;
	}

	public void setDbObjCache(CacheLinkedHashMap<String, Object> dbObjCache) {
		this.dbObjCache = dbObjCache;
	}

	public CacheLinkedHashMap<String, Object> getStmtCache() {
		return stmtCache;
	}

	public void setStmtCache(CacheLinkedHashMap<String, Object> stmtCache) {
		this.stmtCache = stmtCache;
	}
	
	/**
	 * On success the output gets complexOutMap, isException false and the trimmed SQL of the last
	 * statement. On DBSQLException it gets sqlstr, the error text and isException true, and the
	 * transaction is rolled back. Only DBSQLException is caught here, so any other exception
	 * leaves without a rollback.
	 */
	public void processDataEvent(SqlRequestInputField dataEvent,RequestReplyOutputData requestReplyOutputData) throws ADBRequesterSQLExceptionFault, DBSQLException {
		
		uuid=UUID.randomUUID();
		
		boolean isconfirm = false;
	
		DBResult dbResult = null ;
		
		try{
			
			List<StatementFields> stmtSequence = dataEvent.getStatementfieldsList();
			Integer count = 0;
			// Keys run 1, 2, 3 in statement order, but every key maps to the same staMap. With two
			// statements, keys 1 and 2 both point to one map holding both results.
			Map<Integer,Map<StatementFields,DBResult>> complexOutMap = new LinkedHashMap<Integer,Map<StatementFields,DBResult>>();
			Map<StatementFields,DBResult> staMap = new LinkedHashMap<StatementFields,DBResult>();
			
			// Begun before the loop so every statement shares one transaction; a DBSQLException
			// from beginning also takes the catch path.
			beginTransaction();

			for(StatementFields stmtInstance :stmtSequence)
			{
				count++;
				dbResult = doDBOperation(stmtInstance);
				staMap.put(stmtInstance, dbResult);
				complexOutMap.put(count, staMap);
				
				// Overwritten on each pass, so after the loop it holds the last statement's SQL.
				requestReplyOutputData.setSqlString(stmtInstance.getSqlString().trim());
			}
			
			requestReplyOutputData.setComplexOutMap(complexOutMap);
			requestReplyOutputData.setIsException(false);
			
			// The commit runs after the output is filled. If it throws DBSQLException, the catch
			// sets isException back to true and rolls back.
			commitTransaction();
			isconfirm = true;
			
		}catch(DBSQLException e){
			// sqlstr holds the SQL of the statement doDBOperation last handled, which is the
			// failing one when creation or execution failed. If beginTransaction failed, it still
			// holds what an earlier call left, or null.
			requestReplyOutputData.setSqlString(sqlstr);
			requestReplyOutputData.setError_des(e.toString());
			requestReplyOutputData.setIsException(true);
			Object[] parameter = new Object[] { e.toString() };
			
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXCEPTION_DISPLAY_MESSAGE, parameter);
			
			// A DBSQLException thrown by the rollback itself propagates out of this method.
			rollBackTransaction();
		}finally{
			// isconfirm becomes true only after commitTransaction returns normally.
			if (isconfirm) {
				Object[] parameter = new Object[] { adbServerCataLog.getServiceName() };
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_CONFIRMING_MESSAGE_SUCCESS, parameter);
				}
			}
		}
	}
	
	/**
	 * this method is responsible to do DB Operations.
	 * 
	 * @return DBResult
	 * @throws DBSQLException 
	 */
	public DBResult doDBOperation(StatementFields stmtInstance) throws DBSQLException {
		// Builds the statement, then executes it; creation failures are logged at trace level
		// together with the StatementFields and rethrown unchanged.
		DBPreparedStatement pStmt = null;		
		try {		
		
			pStmt = RPCServiceDataHandlerUtil.createDBStatementForStandard(stmtInstance, dbConn,dbObjCache,stmtCache,adbServerCataLog);
			Object[] parameter = new Object[] { adbServerCataLog.getServiceName(), pStmt };
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
			{
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_CREATE_STMT, parameter);
			}
			parameter = new Object[] { adbServerCataLog.getServiceName(), stmtCache};
			// The cache contents are logged only when trace logging and statement caching are both
			// enabled.
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()&&adbServerCataLog.isStatementCacheEnabled())
			{
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_STMT_CACHE_DISPLAY, parameter);
			}
			
		} catch (DBSQLException e) {
			Object[] parameter = new Object[] { adbServerCataLog.getServiceName(), e.toString(), stmtInstance };		

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
			{
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_CREATE_STMT_FAILED, parameter);
			}			
			throw e;
		} catch(Exception e){
			
			// The method declares only DBSQLException, so this rethrow compiles only if the try
			// block throws no other checked exception; this branch therefore handles unchecked
			// exceptions.
			Object[] parameter = new Object[] { adbServerCataLog.getServiceName(), e.toString(), stmtInstance };

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
			{
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_CREATE_STMT_FAILED, parameter);
			}
			throw e;
			
		}finally{
			// Runs whether creation succeeded or failed, and before execution, so a failure in
			// executeDBStatement below also leaves this statement's SQL in sqlstr.
			sqlstr = stmtInstance.getSqlString().trim();
		}

		// Execution is outside the try, so its failures are logged by executeDBStatement at warn
		// level, not by the handlers above.
		DBResult dbResult = executeDBStatement(pStmt);
		
		return dbResult;
	}
	

}
