/*
 * Executes prepared statements on a given connection inside transactions and records results or
 * errors in an output holder. Callers set the caches, connection, shared resource and server
 * catalog through setters before calling either process method. processSingleOperationMsg runs one
 * statement in its own transaction, while processBatchOperationMsg runs a list in one transaction
 * and commits only if every statement succeeds. Both go through doDBOperation, which builds the
 * statement with the two caches, traces it and executes it. doDBOperation also keeps the trimmed
 * SQL of the statement in progress in sqlstr, which the batch error path reports.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.StatementFields;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.palette.adbplugin.runtime.util.CacheLinkedHashMap;
import com.tibco.bw.palette.adbplugin.runtime.util.RPCServiceDataHandlerUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RPCStandardOperationDataHandler extends AbstractRequesterDataHandler {
    /**
     * Handed to RPCServiceDataHandlerUtil together with stmtCache each time a statement is built;
     * the worker sets both before processing starts.
     */
    private CacheLinkedHashMap<String, Object> dbObjCache = null;
    private CacheLinkedHashMap<String, Object> stmtCache = null;
	/**
	 * Trimmed SQL of the last statement doDBOperation started, set even when building that
	 * statement fails; the batch error path reads it to name the failing statement.
	 */
	private String sqlstr = null;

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
	 * This method is take care of single operation / single sql execution at a time.
	 * 
	 * @param stmtInstance
	 * @param rpcStandardExecuteOutputData
	 * @throws ADBRequesterSQLExceptionFault
	 * @throws DBSQLException
	 */
	public void processSingleOperationMsg(StatementFields stmtInstance,
			RPCStandardExecuteOutputData rpcStandardExecuteOutputData) throws ADBRequesterSQLExceptionFault, DBSQLException {

		// beginTransaction sits inside the try, so a failure to begin is also caught and turned
		// into an error result with a rollback.
		try {
			beginTransaction();
			DBResult dbResult = doDBOperation(stmtInstance);
			rpcStandardExecuteOutputData.setDbResult(dbResult);
			// The SQL string is stored only after the statement succeeds; on failure the output
			// carries just the flag and the error text.
			rpcStandardExecuteOutputData.setSqlString(stmtInstance.getSqlString().trim());
			rpcStandardExecuteOutputData.setIsException(false);
			commitTransaction();
		} catch (Exception e) {
			rpcStandardExecuteOutputData.setIsException(true);
			rpcStandardExecuteOutputData.setError_des(e.toString());
			rollBackTransaction();
		}

	}

	/**
	 * This method take care of Batch operation or Batch sql execution at a time in a single transaction.
	 * 
	 * @param statementFieldList
	 * @param requestReplyOutputData
	 * @throws DBSQLException
	 */
	public void processBatchOperationMsg(List<StatementFields> statementFieldList,
			RequestReplyOutputData requestReplyOutputData) throws DBSQLException {

		// count numbers the statements from 1 in list order and becomes the key in complexOutMap.
		Integer count = 0;
		Map<Integer, Map<StatementFields, DBResult>> complexOutMap = new LinkedHashMap<Integer, Map<StatementFields, DBResult>>();
		Map<StatementFields, DBResult> staMap = new LinkedHashMap<StatementFields, DBResult>();
		// Begun outside the try, so a failure to start the transaction propagates to the caller
		// without an error result being recorded.
		beginTransaction();
		try {
			for (StatementFields stmtInstance : statementFieldList) {
				count++;
				DBResult dbResult = doDBOperation(stmtInstance);
				staMap.put(stmtInstance, dbResult);
				// Every key maps to the same staMap, which grows with each statement; for a list
				// of two, keys 1 and 2 both lead to one map holding both results.
				complexOutMap.put(count, staMap);
				// Overwritten on each pass, so after success it holds the last statement's SQL.
				requestReplyOutputData.setSqlString(stmtInstance.getSqlString().trim());
			}
			// Results and the success flag are set only once every statement has run; on failure
			// complexOutMap keeps whatever the output object already held.
			requestReplyOutputData.setComplexOutMap(complexOutMap);
			requestReplyOutputData.setIsException(false);
			commitTransaction();
		} catch (DBSQLException e) {
			requestReplyOutputData.setSqlString(sqlstr);
			requestReplyOutputData.setError_des(e.toString());
			requestReplyOutputData.setIsException(true);
			rollBackTransaction();
		}
	}

	/**
	 * Builds, traces and executes one statement and returns its result; exceptions from building
	 * are traced and rethrown unchanged.
	 */
	private DBResult doDBOperation(StatementFields stmtInstance) throws DBSQLException {
		DBPreparedStatement pStmt = null;
		try {
			pStmt = RPCServiceDataHandlerUtil.createDBStatementForStandard(stmtInstance, dbConn, dbObjCache, stmtCache,adbServerCataLog);
			// The same array is reused: slot 1 holds the statement for the first trace, then the
			// statement cache for the second.
			Object[] parameter = new Object[2];
			parameter[0] = adbServerCataLog.getServiceName();
			parameter[1] = pStmt;
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
	            ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_CREATE_STMT, parameter);
			
			parameter[1] = stmtCache;
			// The cache contents are traced only when statement caching is enabled in the server
			// catalog.
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()&&adbServerCataLog.isStatementCacheEnabled()){
            ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_STMT_CACHE_DISPLAY, parameter);
			}
		} catch (final DBSQLException e) {
			Object[] parameter = new Object[3];
			parameter[0] = adbServerCataLog.getServiceName();
			parameter[1] = e.toString();
			parameter[2] = stmtInstance; 
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
	            ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_CREATE_STMT_FAILED, parameter);
			throw e;
		}
		catch(final Exception e){
			Object[] parameter = new Object[3];
			parameter[0] = adbServerCataLog.getServiceName();
			parameter[1] = e.toString();
			parameter[2] = stmtInstance;
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
	            ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_CREATE_STMT_FAILED, parameter);
			throw e;
		}
		finally{
			// Runs whether or not building succeeded, so sqlstr names the statement that was in
			// progress when something failed.
			sqlstr = stmtInstance.getSqlString().trim();
		}

		// Execution happens outside the try, so its failures skip the traces above, but sqlstr has
		// already been set for this statement.
		DBResult dbResult = executeDBStatement(pStmt);

		return dbResult;
	}
}
