/*
 * Buffers insert rows into one reusable, batched prepared statement per destination table and
 * writes them to the database in bulk; any other operation runs as a single statement.
 * processDataWithBulkInsertEnable is the entry point: for an insert it fetches or rebuilds the
 * cached statement, binds the row through bindBulkInserter, and calls flushBulkInsert when
 * isBulkInsertFull says so. For any other operation it first flushes pending inserts, so buffered
 * rows run before that row. All methods work through the inherited subscription cache, catalog,
 * statement store and connection fields, and flushBulkInserts repoints two of those fields to each
 * cache it drains.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;

import java.sql.BatchUpdateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ADBMergerBulkProcess<N> extends AbstractDataMergerHandler<N> {
	
	public ADBMergerBulkProcess(ADBMergerStates<N> mStatesObj) {
		super(mStatesObj);
	}
	
	//----------------------------Bulk operation support-------------------------------------

		
	public void processDataWithBulkInsertEnable(TableInputNode data)
			throws ADBMergerSQLExceptionFault , DBSQLException {
		 
		
		int opcode = threadAssistant.getOpcode(data);
		 
		// opcode 1 is an insert
		if (opcode == 1) {
			 
			HashMap<String, Object> stParmMap = new HashMap<String, Object>();
			List<String> columnNames = null;

			
			DBPreparedStatement bulkInsertStmt = null;
		 	
			// Fills stParmMap with column-to-value pairs for this row and returns the column
			// order, which then decides whether the cached statement can be reused.
			columnNames = threadAssistant.getThreadStmt().createStmtParmList(data, stParmMap);
			String tableName = threadAssistant.getTableName(data);
			String sql = null;
			String sourcetableName = mergerCatalog.getSourceTableName();
			// Statements are cached by the current catalog's destination table, so successive
			// inserts into that table share one batch.
			bulkInsertStmt = stmtStore.getInsertDic().get(mergerCatalog.getAedestinationTable());
			if (bulkInsertStmt == null) {
				
				sql = threadAssistant.getThreadStmt().buildSQL(tableName, columnNames, opcode);   
				bulkInsertStmt = createBulkInserter(sql, columnNames);
				stmtStore.getInsertDic().put(mergerCatalog.getAedestinationTable(), bulkInsertStmt);
			}
			else {	
				
				// The cached statement takes this row only if its parameter names match the row's
				// columns in the same order. A different column set first flushes the pending
				// batch, so rows already added are not lost when the statement is closed and
				// replaced.
				boolean isReusable =columnNames.equals(bulkInsertStmt.getParameterNameList());
				if (isReusable == false) {
					 
					flushBulkInsert(subCache);
					bulkInsertStmt.close();
					
					sql = threadAssistant.getThreadStmt().buildSQL(tableName, columnNames, opcode);
					bulkInsertStmt = createBulkInserter(sql, columnNames);
					 
					stmtStore.getInsertDic().put(mergerCatalog.getAedestinationTable(), bulkInsertStmt);
				} 
			}
			
			// Column types are resolved through the source table name, while the SQL was built for
			// tableName.
			bindBulkInserter(data, columnNames, stParmMap, bulkInsertStmt, sourcetableName);
			if (isBulkInsertFull(bulkInsertStmt)) {  
				 
				// The check runs after binding, so the row that fills the batch is included in
				// this flush.
				flushBulkInsert(subCache);
			}
		} else { 
			// Pending inserts for this cache's destination table are drained before the single
			// operation, so they reach the database first.
			String table = subCache.getAdbSubCatalog().getAedestinationTable();
			DBPreparedStatement bulkInsertStmt = stmtStore.getInsertDic().get(table);
			if (bulkInsertStmt != null)
				flushBulkInsert(subCache);

			 
			doSingleDBOperation(data);
			// Batched rows are counted at flush time from the executeBatch result, while this
			// single row is counted here.
			subCache.setProcessMsgSuccessfulCountInBatch(subCache.getProcessMsgSuccessfulCountInBatch() + 1);
		}
	}
	
	 /**
	  * Returns true when the statement holds exactly bulkInsertSize rows, or when the commit batch
	  * is due. Example: with bulk size 50 and commit size 100, a flush happens at 50 bound rows.
	  * With 100 cached commit entries whose last one is bulk data, the batch is also due. If that
	  * last entry is not bulk data, 101 entries are needed.
	  */
	 public boolean isBulkInsertFull(DBPreparedStatement bulkInsertStmt) {
		 boolean isFullBulk = false;
		 
		 
		 if(lastNotBulkInsertData()){
			 isFullBulk=getBatchCommitCount()-1 >= batchAndBulkCatalog.getBatchCommitSize();
		 }else{
			 isFullBulk = getBatchCommitCount() >= batchAndBulkCatalog.getBatchCommitSize();
		 }	  
			
		 // While bulk error handling is on, the commit-size rule is switched off and only the
		 // exact bulk-size match remains.
		 if(this.subCache.isBulkErrorHanding()){
			 isFullBulk=false;
		 }

	   	    
	   	 
	   	 if (bulkInsertStmt.getBatchCount() != batchAndBulkCatalog.getBulkInsertSize()
	   			&& !isFullBulk)
	   	   return false;
	   	   
	   	return true;
	 }
	 
	 /**
	  * Reads the entry at index batchCommitCount minus one, so at least one cached entry must
	  * exist.
	  */
	 public boolean lastNotBulkInsertData(){
		 	TableInputNode lastCacheMDataEvent = subCache.getBatchCommitDataList().get(subCache.getBatchCommitCount()-1);
		 		 	
		 	return !isValidBulkData(lastCacheMDataEvent);
	 }
	 
	 
		/**
		 * A row counts as bulk data only if it has the insert opcode and no child data sequences.
		 */
		public boolean isValidBulkData(TableInputNode data) {
			boolean validBulkData = false;
			int opcode = threadAssistant.getOpcode(data);
			boolean singleData = threadAssistant.getChildDataSequenceList(data).size() == 0;
			if (1 == opcode && singleData) {
				validBulkData = true;
			} else
				validBulkData = false;
			return validBulkData;
		}
	   
		/**
		 * Drains every subscription cache that has pending commit entries and a bulk size above 1.
		 * Before flushing, it points the shared subCache and mergerCatalog fields at that cache,
		 * because the execute step counts and logs through those fields. Afterwards they stay on
		 * the last cache that passed the first check.
		 */
		public void flushBulkInserts() throws DBSQLException{ 
				Iterator<ADBSubscriptionCache> iter = subCacheMap.values().iterator();
				while(iter.hasNext())
				{
					
					ADBSubscriptionCache subcache = iter.next();

				 	if (subcache.getBatchCommitCount() > 0 && subcache.getBatchAndBulkCatalog().getBulkInsertSize() > 1) {
				   			subCache = subcache;
				   			mergerCatalog = subcache.getAdbSubCatalog();
				   			DBPreparedStatement bulkInsertStmt = stmtStore.getInsertDic().get(subcache.getAdbSubCatalog().getAedestinationTable());
				   			
				   			 if (bulkInsertStmt != null && bulkInsertStmt.getBatchCount() > 0)
				   						flushBulkInsert(subcache);
				   								   			
				   	 	} 
				}
		  
		}
	   		
			 
		/**
		 * The parameter shadows the subCache field: it only selects the statement, while success
		 * counters go to the field. A missing statement or an empty batch makes this a no-op.
		 */
		public void flushBulkInsert(ADBSubscriptionCache subCache) throws DBSQLException{		
			
			String table = subCache.getAdbSubCatalog().getAedestinationTable();
		  
			DBPreparedStatement bulkInsertStmt = stmtStore.getInsertDic().get(table);
			if (bulkInsertStmt != null && bulkInsertStmt.getBatchCount() > 0){
					
				try {
					

					if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[1];
						parameter[0] = mergerCatalog.getServiceName();
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_FLUSH_BULK_INSERT, parameter);
					}

					executeBatchBulkInsertDBStatement(bulkInsertStmt);
					 
				} catch (DBSQLException e) {

					throw e;
				}
			}
				
			} 
		
		/**
		 * Runs all batched rows after beginning a transaction on the shared connection; this
		 * method does not commit. On success it records one statement execution, plus one
		 * processed message for each returned update count. On failure it clears the batch before
		 * rethrowing, so a later flush does not resend the failed rows.
		 */
		public int[] executeBatchBulkInsertDBStatement(DBPreparedStatement stmt) throws DBSQLException {
			int[] affectCount = null;

			try {

				threadAssistant.printStmtExecutingTrace(stmt);

				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = stmt.toBoundsString();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_PRINT_STMT_BOUNDS, parameter);
				}

				dbConnection.beginTransaction();
				affectCount = stmt.executeBatch();
				subCache.setExecuteStatementSuccessfulCount(subCache.getExecuteStatementSuccessfulCount() + 1);
				subCache.setProcessMsgSuccessfulCountInBatch(subCache.getProcessMsgSuccessfulCountInBatch() + affectCount.length);

				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = affectCount.length;
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_AFFECT_DATABASE_ROWS,parameter);
				}

			} catch (DBSQLException e) {
				// For the Progress DBMS type, a BatchUpdateException cause is logged by its own
				// text; every other failure logs the wrapping exception.
				if (dbConnection.getDbmsType() == DBMSType.TIB_PROGRESS_DBMS
						&& e.getSqlException() != null
						&& e.getSqlException() instanceof BatchUpdateException) {
					BatchUpdateException bex = (BatchUpdateException) e.getSqlException();

					Object[] parameter = new Object[3];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = bex.toString();
					parameter[2] = stmt;
					if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
						ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_INSERT_BATCH_BULK_STMT_FAILED,parameter);
					}
				} else {
					Object[] parameter = new Object[3];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = e.toString();
					parameter[2] = stmt; 
					if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
						ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_INSERT_BATCH_BULK_STMT_FAILED,parameter);
					}
				}

				stmt.clearBatch();
				throw e;
			}

			return affectCount;
		}

	/**
	 * Registers the column names as the statement's parameter names, which the reuse check
	 * compares against. On failure it logs the SQL and columns, sets an error status when the
	 * connection is still up, and rethrows.
	 */
	public DBPreparedStatement createBulkInserter(String sql,
			List<String> columnNames) throws DBSQLException {
		DBPreparedStatement bulkInsertStmt = null;
		try {
			
			bulkInsertStmt = dbConnection.createPreparedDBStatement(sql);
			bulkInsertStmt.initializeParameters(columnNames);
		} catch (DBSQLException e) {
			
			Object[] parameter = new Object[4];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = e.toString();
			parameter[2] = sql;
			parameter[3] = columnNames;
			if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_INITIALIZE_PARAMETERS_BULK_INSERTER_FAILED, parameter);
			}
			
			if (e.isConnected()) {
				e.setErrorStatus("TOOPAQUEEXCEPTIONTABLE");
			}
			
			throw e;
		} 
		return bulkInsertStmt;

	}

	/**
	 * Binds one row: each column gets the stParmMap value of the same name, using metadata from
	 * the source table after its qualifier is adjusted for the DBMS and the runtime schema
	 * mapping. addBatch then queues the row. If binding fails, addBatch is never reached; the
	 * error is logged, tagged like in createBulkInserter and rethrown.
	 */
	public void bindBulkInserter(TableInputNode data, List<String> columnNames,
			Map<String, Object> stParmMap, DBPreparedStatement bulkInsertStmt,String tableName)
			throws DBSQLException {
		try {
			 
			for (int i = 0; i < columnNames.size(); i++) {
				DBTable dbTable = threadAssistant.getCacheTable(DBUtil.adjustQualifierForTableName(tableName, this.dbConnection.getDbmsType(), this.sharedResourceobject,mergerCatalog.getRuntimeSchemaMapping()));
				threadAssistant.getmBind().bindColumn(threadAssistant.getOpcode(data),bulkInsertStmt, dbTable,columnNames.get(i), stParmMap.get(columnNames.get(i)));
			} 
			bulkInsertStmt.addBatch();
			
			threadAssistant.printStmtBindingTrace(bulkInsertStmt);
		} catch (DBSQLException e) {
			 
			Object[] parameter = new Object[6];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = data.toString();
			parameter[2] = e.toString();
			parameter[3] = tableName;
			parameter[4] = bulkInsertStmt.toString();
			parameter[5] = columnNames;
			if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_BIND_BULKINSERTER_FAILED, parameter);
			}
			
			if (e.isConnected()) {
				e.setErrorStatus("TOOPAQUEEXCEPTIONTABLE");
			}
			 
			throw e;
		} 	 
	}   
		 
		
		
}
