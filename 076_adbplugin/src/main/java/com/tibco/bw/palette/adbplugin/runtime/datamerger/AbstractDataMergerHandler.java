/*
 * Runs data-merger database work for one activity over a single DBConnection. The state
 * constructor pulls the connection, catalogs, context, statement store and subscription caches
 * from an ADBMergerStates and its thread assistant. doSingleDBOperation picks a path from the
 * row's opcode: a directly bound statement, an upsert that queries first, or a bypass that only
 * traces. executeDBStatement begins a transaction around each execute, rolls back on failure and
 * wraps DBSQLException as ADBMergerSQLExceptionFault; commitTransaction(Collection) then commits
 * once for all caches. Log messages take their service name from mergerCatalog, which the cache
 * walk reassigns.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataMergerHandler<N> {
	public ADBMergerStates<N> mStates;

	public ADBPluginConnectionResource sharedResourceobject;

	public ADBMergerCatalog mergerCatalog;

	public DBConnection dbConnection;

	public SubDataThreadAssistant<N> threadAssistant;

	/**
	 * Shared with the states object by the constructor; getBatchCommitCount sums over its values
	 * after a failed transaction.
	 */
	public Map<String, ADBSubscriptionCache> subCacheMap = new HashMap<String, ADBSubscriptionCache>();

	/**
	 * Current subscription cache; commitTransaction(Collection) reassigns it to each cache it
	 * visits.
	 */
	public ADBSubscriptionCache subCache = new ADBSubscriptionCache();

	public StmtStore stmtStore = new StmtStore();

	public boolean isThrownBydoParentChildOperation;

	public boolean isThrownBydoGroupMess;

	public ActivityContext<N> activityContext;

	public boolean isForDefaultSession;

	public boolean defaultSessionWithBulk;

	/**
	 * Copied at construction; chooses the counting path in getBatchCommitCount and the commit path
	 * in commitTransaction(Collection).
	 */
	public boolean isSuccessfulTransaction;

	public int defaultSessionBatchCommitCount;
	/**
	 * Set false at the start of commitTransaction(Collection) and left false on return; when true
	 * that method skips its commit.
	 */
	public boolean prcdIsRollback;

	public int groupRowIndex;
	
	public BatchAndBulkCatalog batchAndBulkCatalog;

	public BatchAndBulkCatalog getBatchAndBulkCatalog() {
		return batchAndBulkCatalog;
	}

	public void setBatchAndBulkCatalog(BatchAndBulkCatalog batchAndBulkCatalog) {
		this.batchAndBulkCatalog = batchAndBulkCatalog;
	}

	public ADBPluginConnectionResource getSharedResourceobject() {
		return sharedResourceobject;
	}

	public void setSharedResourceobject(ADBPluginConnectionResource sharedResourceobject) {
		this.sharedResourceobject = sharedResourceobject;
	}

	public ADBMergerCatalog getADBMergerCatalog() {
		return mergerCatalog;
	}

	public void setADBMergerCatalog(ADBMergerCatalog mergerCatalog) {
		this.mergerCatalog = mergerCatalog;
	}

	public DBConnection getDbConnection() {
		return dbConnection;
	}

	public void setDbConnection(DBConnection dbConnection) {
		this.dbConnection = dbConnection;
	}

	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}

	public void setMergerStateObj(ADBMergerStates<N> mStatesObj) {
		mStates = mStatesObj;
	}

	public ADBMergerStates<N> getMergerStateObj() {
		return mStates;

	}

	/**
	 * Fields without an initializer stay null, false or 0 until their setters run, so
	 * isForDefaultSession is false and subCache is a fresh empty cache.
	 */
	public AbstractDataMergerHandler() {
	}

	/**
	 * Reference fields are shared with mStateObj and its thread assistant, but booleans and ints
	 * are copied values, so later changes on mStateObj are not seen here; isForDefaultSession is
	 * always true on this path.
	 */
	public AbstractDataMergerHandler(ADBMergerStates<N> mStateObj) {
		threadAssistant = mStateObj.getThreadAssistant();
		sharedResourceobject = threadAssistant.getSharedResourceobject();
		mergerCatalog = threadAssistant.getMergerCatalog();
		dbConnection = threadAssistant.getDbConnection();
		batchAndBulkCatalog = threadAssistant.getBatchAndBulkCatalog();
		activityContext = threadAssistant.getActivityContext();
		subCache = mStateObj.getSubCache();
		subCacheMap = mStateObj.getSubCacheMap();
		stmtStore = mStateObj.getStmtStore();
		isThrownBydoParentChildOperation = mStateObj.isThrownBydoParentChildOperation();
		isThrownBydoGroupMess = mStateObj.isThrownBydoGroupMess();
		isForDefaultSession = true;
		defaultSessionWithBulk = mStateObj.isDefaultSessionWithBulk();
		isSuccessfulTransaction = mStateObj.isSuccessfulTransaction();
		defaultSessionBatchCommitCount = mStateObj.getDefaultSessionBatchCommitCount();
		prcdIsRollback = mStateObj.isPrcdIsRollback();
		groupRowIndex = mStateObj.groupRowIndex;
		mStates = mStateObj;
	}

	/**
	 * Example: with a batch commit size of 1 the current cache's list size is used. With size 10
	 * and a successful transaction the stored defaultSessionBatchCommitCount is returned. With
	 * size 10 after a failure and two caches holding 2 and 3 rows the result is 5. The
	 * default-session path needs subCache's BatchAndBulkCatalog to be set.
	 */
	public int getBatchCommitCount() {
		int count = 0;
		if (this.isForDefaultSession) {
			if (subCache.getBatchAndBulkCatalog().getBatchCommitSize() <= 1) {
				count = subCache.getBatchCommitCount();
			} else {
				if (isSuccessfulTransaction) {
					count = defaultSessionBatchCommitCount;
				} else {// unsuccessful transaction: sum over all subscription caches
					Collection<ADBSubscriptionCache> cacheList = subCacheMap.values();
					Iterator<ADBSubscriptionCache> iter = cacheList.iterator();
					while (iter.hasNext()) {
						ADBSubscriptionCache ca = iter.next();
						count += ca.getBatchCommitCount();
					}
				}
			}
		} else {
			// only the related subscription cache's batch commit count
			count = subCache.getBatchCommitCount();
		}
		return count;
	}

	/**
	 * A null statement is only traced: no transaction begins and no count changes. Otherwise a
	 * transaction is begun before the execute, and the cache's success count rises only after
	 * execute returns. A DBSQLException rolls back, logs a warning and is rethrown wrapped as
	 * ADBMergerSQLExceptionFault with the service name, error text and statement.
	 */
	public void executeDBStatement(DBPreparedStatement stmt) throws DBSQLException, ADBMergerSQLExceptionFault {
		if (stmt == null) {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = mergerCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger
						.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_STATEMENT_IS_NULL_WHEN_EXECUTE_MSG, parameter);
			}
			return;
		} else {
			DBResult result = null;
			try {
				threadAssistant.printStmtExecutingTrace(stmt);
				beginTransaction();
				result = stmt.execute();
				subCache.setExecuteStatementSuccessfulCount(subCache.getExecuteStatementSuccessfulCount() + 1);
				// An update count is only available, and only logged, when the result is not a
				// result set.
				if (!result.isResultSet()) {
					int updateCount = result.getUpdateCount();
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[] { mergerCatalog.getServiceName(), updateCount };
						ADBPluginLoggingHelper.activityLogger
								.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_AFFECT_DATABASE_ROWS_MSG, parameter);
					}
				}
			} catch (DBSQLException e) {
				rollBackTransaction();
				Object[] parameter = new Object[3];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = e.toString();
				parameter[2] = stmt;

				if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
					ADBPluginLoggingHelper.activityLogger
							.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG, parameter);
				}
				throw new ADBMergerSQLExceptionFault(activityContext,
						String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG.getErrorCode()),
						ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG.format(parameter), e);
			} finally {
				// Runs on success and failure alike: the statement's parameters are cleared and
				// any result set is closed.
				stmt.clear();
				if (result != null) {
					if (result.getResultSet() != null) {
						result.getResultSet().close();
					}
				}
			}
		}
	}

	/**
	 * Runs a query without beginning a transaction and without rolling back on failure; a null
	 * statement yields a null result set, and the caller must close what is returned.
	 */
	public DBResultSet executeQueryDBStatement(DBPreparedStatement stmt) throws DBSQLException, ADBMergerSQLExceptionFault {
		DBResultSet resultSet = null;
		try {
			if (stmt != null) {
				resultSet = stmt.executeQuery();
			}
		} catch (DBSQLException e) {

			Object[] parameter = new Object[3];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = e.toString();
			parameter[2] = stmt;
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG,
						parameter);
			}
			throw new ADBMergerSQLExceptionFault(activityContext,
					String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG.format(parameter), e);
		}
		return resultSet;
	}

	/**
	 * The query statement is bound with opcode 4. A returned row selects the opcode 2 statement,
	 * and no row selects opcode 1. The query's result set is closed in the finally block whether
	 * the write succeeds or fails.
	 */
	public void doUpsertOperation(TableInputNode instanceData) throws DBSQLException, ADBMergerSQLExceptionFault {
		// query whether the row exists, then update or insert
		DBPreparedStatement queryStmt = threadAssistant.getmBind().getBindingStatement(instanceData, 4);
		DBResultSet rs = executeQueryDBStatement(queryStmt);
		DBPreparedStatement stmt = null;
		int opcode = 0;
		if (rs.next()) {
			opcode = 2;
			stmt = threadAssistant.getmBind().getBindingStatement(instanceData, opcode);
		} else {
			opcode = 1;
			stmt = threadAssistant.getmBind().getBindingStatement(instanceData, opcode);
		}
		try {
			executeDBStatement(stmt);
		} catch (DBSQLException e) {
			Object[] parameter = new Object[3];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = e.toString();
			parameter[2] = stmt;
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG,
						parameter);
			}
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
	}

	/**
	 * Commits on the shared connection and lets a DBSQLException from it reach the caller
	 * unwrapped, unlike beginTransaction and rollBackTransaction.
	 */
	public void commitTransaction() throws DBSQLException, ADBMergerSQLExceptionFault {
		dbConnection.commitTransaction();
		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = mergerCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_COMMIT_TRANSACTION_MSG,
					parameter);
		}
	}

	/**
	 * The trace is written before the connection call; a failure is logged at error level and
	 * wrapped with the begin-transaction error code.
	 */
	public void beginTransaction() throws ADBMergerSQLExceptionFault {
		try {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = mergerCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_BEGIN_TRANSACTION_MSG,
						parameter);
			}
			dbConnection.beginTransaction();
		} catch (DBSQLException e) {

			Object[] parameter = new Object[2];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = e.toString();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger
						.error(ADBPluginMessageBundle.ADB_DATA_MERGER_BEGIN_TRANSACTION_FAILED_MSG, parameter);
			}
			throw new ADBMergerSQLExceptionFault(activityContext,
					String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_BEGIN_TRANSACTION_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_MERGER_BEGIN_TRANSACTION_FAILED_MSG.format(parameter), e);
		}
	}

	/**
	 * After a failed transaction it commits once and marks every cache successful again, then
	 * returns early. Otherwise it walks the caches and commits once unless prcdIsRollback is set.
	 * In both paths subCache and mergerCatalog end on the last cache visited, so later logs name
	 * that cache's service. An empty collection leaves them unchanged but still commits.
	 */
	public void commitTransaction(Collection<ADBSubscriptionCache> subCacheList)
			throws ADBMergerSQLExceptionFault, DBSQLException {
		List<Boolean> confirmCacheList = new LinkedList<Boolean>();
		Iterator<ADBSubscriptionCache> iter = null;
		// Reset first so a value left by an earlier call cannot skip this commit.
		prcdIsRollback = false;
		iter = subCacheList.iterator();
		if (!isSuccessfulTransaction) {
			commitTransaction();
			while (iter.hasNext()) {
				ADBSubscriptionCache subcache = iter.next();
				subCache = subcache;
				mergerCatalog = subcache.getAdbSubCatalog();
				subcache.setASuccessfulTransaction(true);
			}
			return;
		} else {
			while (iter.hasNext()) {
				ADBSubscriptionCache subcache = iter.next();
				subCache = subcache;
				mergerCatalog = subcache.getAdbSubCatalog();
				if (prcdIsRollback == true) {
					confirmCacheList.clear();
					break;
				}
			}
		}
		if (prcdIsRollback != true) {
			commitTransaction();
		}
		if (prcdIsRollback == true) {
			prcdIsRollback = false;
		}
	}

	/**
	 * Mirrors beginTransaction: trace, then rollback, with failures logged at error and wrapped.
	 * executeDBStatement calls this inside its catch, so a failed rollback throws this fault in
	 * place of the original statement error.
	 */
	public void rollBackTransaction() throws ADBMergerSQLExceptionFault {
		try {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = mergerCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_ROLLBACK_TRANSACTION_MSG,
						parameter);
			}
			dbConnection.rollbackTransaction();
		} catch (DBSQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = e.toString();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger
						.error(ADBPluginMessageBundle.ADB_DATA_MERGER_ROLLBACK_TRANSACTION_FAILED_MSG, parameter);
			}

			throw new ADBMergerSQLExceptionFault(activityContext,
					String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_ROLLBACK_TRANSACTION_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_MERGER_ROLLBACK_TRANSACTION_FAILED_MSG.format(parameter), e);
		}
	}

	/**
	 * True for any of the four DB2 variants of DBMSType, false for every other type.
	 */
	public boolean isDB2() {
		DBMSType dbmsType = dbConnection.getDbmsType();
		if (DBMSType.TIB_DB2AS400_DBMS == dbmsType || DBMSType.TIB_DB2OS390_DBMS == dbmsType
				|| DBMSType.TIB_DB2UDB_DBMS == dbmsType || DBMSType.TIB_DB2 == dbmsType) {
			return true;
		}
		return false;
	}

	/**
	 * Dispatches on the opcode the thread assistant reads from the row. An invalid opcode or 10 is
	 * only traced and nothing runs. Opcode 4 goes through doUpsertOperation, and any other valid
	 * opcode binds and executes its statement directly.
	 */
	public void doSingleDBOperation(TableInputNode data) throws ADBMergerSQLExceptionFault, DBSQLException {
		int opcode = threadAssistant.getOpcode(data);

		if (!UtilHelp.isValidOpcode(opcode)) {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = opcode;
				ADBPluginLoggingHelper.activityLogger
						.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_SINGLE_TABLE_INVALID_OPCODE_MSG, parameter);
			}
			return;
		}
		// opcode 10: bypass, only trace the message body
		if (opcode == 10) {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = mergerCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_OPCODE_BYPASS_MSG,
						parameter);
			}
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = data;
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_MSGBODY_MSG, parameter);
			}
			return;
		}

		// opcode 4: upsert
		if (opcode != 4) {
			DBPreparedStatement stmt = threadAssistant.getmBind().getBindingStatement(data, opcode);
			try {
				executeDBStatement(stmt);
			} catch (DBSQLException e) {
				Object[] parameter = new Object[3];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = e.toString();
				parameter[2] = stmt;
				if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
					ADBPluginLoggingHelper.activityLogger
							.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG, parameter);
				}
				// Wrapped with a null error code and the raw exception message, unlike the coded
				// fault executeDBStatement builds.
				throw new ADBMergerSQLExceptionFault(activityContext, null, e.getMessage(), e);
			}
		} else {
			doUpsertOperation(data);
		}
	}

	/**
	 * A DBSQLException becomes a fault coded ADB_SQL_ERROR; anything else is cast, so the argument
	 * must already be an ADBMergerSQLExceptionFault or the cast throws ClassCastException.
	 */
	public ADBMergerSQLExceptionFault convertDBSQLToADBFaultException(Exception exp) {
		ADBMergerSQLExceptionFault e;
		if (exp instanceof DBSQLException) {
			e = new ADBMergerSQLExceptionFault(activityContext,
					String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
					ADBPluginMessageBundle.ADB_SQL_ERROR.format(exp.toString()), (DBSQLException) exp);
		} else {
			e = (ADBMergerSQLExceptionFault) exp;
		}
		return e;
	}

}
