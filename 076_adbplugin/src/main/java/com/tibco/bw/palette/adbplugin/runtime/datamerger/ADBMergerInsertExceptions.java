/*
 * Writes a merge message that failed into fallback tables so that the message is kept.
 * insertIntoExceptionTables first checks the catalog's settings. It then writes child rows through
 * insertChildDataToExcpTable and dumpDataToInsertExcpStmt, and finally writes the root row into
 * the destination table's exception table. insertToOpaqueTable instead stores the whole message as
 * a single row in an opaque table. Both paths rethrow the original fault when the table they need
 * is not configured. Inserts use prepared statements cached in the thread's statement store, keyed
 * by column list and table name, and they run inside the handler's inherited transaction.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.InputData;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;

import java.sql.BatchUpdateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic over N only so it can hand ADBMergerStates<N> to the base handler, which supplies
 * threadAssistant, dbConnection, mergerCatalog and the transaction methods.
 */
public class ADBMergerInsertExceptions <N> extends AbstractDataMergerHandler<N>  {


	public ADBMergerInsertExceptions(final ADBMergerStates<N> mStatesObj) {
		super(mStatesObj);
	}
	
	/**
	 * insert exception message into exception table
	 * 
	 * @param data
	 * @param e
	 * @throws ADBMergerSQLExceptionFault
	 */
	public void insertIntoExceptionTables(final InputData data, final ADBMergerSQLExceptionFault e, final ADBSubscriptionCache subCache)
	throws ADBMergerSQLExceptionFault , DBSQLException {

		// Settings are read from the subscription cache's catalog. The inherited mergerCatalog is
		// used here only for the service name in traces.
		final ADBMergerCatalog adbSubExpCataLog = subCache.getAdbSubCatalog();
		if (!adbSubExpCataLog.isUsingExceptionTable()) {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,new Object[] {mergerCatalog.getServiceName(),"exception","Not turn on Use Exception Table !"});
			}
			// Rethrowing e unchanged gives the caller the original failure, as if exception tables
			// did not exist.
			throw e;
		} else {
			// This transaction spans the child-row inserts and the root-row insert, and it is
			// committed once, after the root row is executed.
			beginTransaction();
			List<String> tableNameList = new ArrayList<String>();
			// Holds every table name in the message, depth-first. Only its size and entries are
			// checked, so repeated names do not change the outcome.
			tableNameList = getSubscriptionTableNameList(data.getTableInputNodesList(), tableNameList);
			// With more than one table, every table needs an entry in the exception table map.
			// This is checked before any insert, so an incomplete mapping writes nothing.
			if(tableNameList.size() > 1){ 
				for(int everyExpTable = 0; everyExpTable < tableNameList.size(); everyExpTable ++){
					final Map<String, String> expTableMap = adbSubExpCataLog.getExcpTableMap();
					final String currentTable = tableNameList.get(everyExpTable);
					if(UtilHelp.checkStringIsNullorEmpty(expTableMap.get(currentTable))){
						if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
							ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,new Object[] {mergerCatalog.getServiceName(),"exception","A Parent-Child message handle exception need every table set the exception table, " + currentTable +" not set the exception table"});
						}
						throw e;
					}
				}
			}else {
				// With a single table, the catalog's single exceptionTableName is checked instead
				// of the map.
				final String singleTable = tableNameList.get(0);
				final String exTableName = adbSubExpCataLog.getExceptionTableName();
				if(UtilHelp.checkStringIsNullorEmpty(exTableName)){
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,
								new Object[] {mergerCatalog.getServiceName(),"exception","There is no exception table for the table of "+singleTable+" in the single message"});
					}
					throw e;
				}
			}
								


			// Only the first top-level node is written directly. Its descendants are reached by
			// the recursive child insert.
			final TableInputNode tableInputNode = data.getTableInputNodesList().get(0);

			// insert the child rows of the message into their exception tables
			insertChildDataToExcpTable(tableInputNode, e, subCache);
			// createStmtParmList returns the root node's column names and fills stParamMap with
			// their values. The values are read back below in the same order as the names.
			final Map<String,Object> stParamMap = new HashMap<String, Object>();
			final List<String> excpColumnNames =
				threadAssistant.getThreadStmt().createStmtParmList(tableInputNode, stParamMap);
			// dbExcpTableName only decides whether the insert happens. The statement, the DBTable
			// lookup and the error text all use excpTableName from the other map. Both maps are
			// keyed by the destination table.
			final String dbExcpTableName =  adbSubExpCataLog.getDbexcpTableMap().get(adbSubExpCataLog.getAedestinationTable());
			final String excpTableName = adbSubExpCataLog.getExcpTableMap().get(adbSubExpCataLog.getAedestinationTable());
			if (dbExcpTableName!=null && !dbExcpTableName.trim().equals("")) {

				// On Progress, when the wrapped SQL exception is a BatchUpdateException, the batch
				// exception's text is traced. In every other case the fault's own text is traced.
				if ((dbConnection.getDbmsType() == DBMSType.TIB_PROGRESS_DBMS)
						&& e!=null
						&& e instanceof ADBMergerSQLExceptionFault){
					final ADBMergerSQLExceptionFault dbe = e;
					if ( dbe.getSqlException() instanceof BatchUpdateException)
					{
						final BatchUpdateException bex = (BatchUpdateException)dbe.getSqlException();
						if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
							ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_INSERT_EXCEPTION_INTO_EXCEPTION_TABLE_MSG,new Object[] {mergerCatalog.getServiceName(), bex.toString(), excpTableName});
						}
					}else if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_INSERT_EXCEPTION_INTO_EXCEPTION_TABLE_MSG,new Object[] {mergerCatalog.getServiceName(), e.toString(), excpTableName});
					}
				}else if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_INSERT_EXCEPTION_INTO_EXCEPTION_TABLE_MSG,new Object[] {mergerCatalog.getServiceName(), e.toString(), excpTableName});
				}

				// Values are built by position: one per data column, then opcode, error text,
				// tracking id and join id. The names from getExcpADBColumns are appended later,
				// and binding pairs name i with value i, so those names must follow the same
				// four-value order.
				final List<Object> excpADBColumnValues = new ArrayList<Object>();
				for (int i = 0; i < excpColumnNames.size(); i++) {
					excpADBColumnValues.add(stParamMap.get(excpColumnNames.get(i)));
				}
				excpADBColumnValues.add(threadAssistant.getOpcode(tableInputNode));

				// The error text is chosen by the same rule as the trace above. The node also
				// records it, formatted with the exception table name.
				if ((dbConnection.getDbmsType() == DBMSType.TIB_PROGRESS_DBMS)
						&& e!=null
						&& e instanceof ADBMergerSQLExceptionFault){
					final ADBMergerSQLExceptionFault dbe = e;
					if ( dbe.getSqlException() instanceof BatchUpdateException)
					{
						final BatchUpdateException bex = (BatchUpdateException)dbe.getSqlException();
						excpADBColumnValues.add(bex.toString());
						tableInputNode.setErrorText(ADBPluginMessageBundle.ADB_ERROR_TEXT.format(bex.toString(), excpTableName));
					}else{
						excpADBColumnValues.add(e.toString());
						tableInputNode.setErrorText(ADBPluginMessageBundle.ADB_ERROR_TEXT.format(e.toString(), excpTableName));
					}
				}else{
					excpADBColumnValues.add(e.toString());
					tableInputNode.setErrorText(ADBPluginMessageBundle.ADB_ERROR_TEXT.format(e.toString(), excpTableName));
				}
				excpADBColumnValues.add(tableInputNode.getTrackingId());
				// The group index is passed one-based, for example index 0 becomes 1, the same as
				// in the child-row insert.
				excpADBColumnValues.add(threadAssistant.getADBJOINID(tableInputNode.getTrackingId(), subCache.getGroupIndex()+1));
				excpColumnNames.addAll(threadAssistant.getExcpADBColumns());

				DBPreparedStatement excpInsert = null;

				// A statement cached for this exact column list and table is reused. On a miss, a
				// new statement is created and stored for later messages.
				final DBPreparedStatement stmtInStore = threadAssistant.getThreadStmt().getStmtFromStore(excpColumnNames, excpTableName, 1, true);

				if (stmtInStore == null) {
					excpInsert = threadAssistant.getThreadStmt().createDBPreparedStmt(excpColumnNames, excpTableName, 1);
					threadAssistant.getThreadStmt().setStmtIntoStore(excpInsert, excpTableName, 1);
				} else {
					excpInsert = stmtInStore;
				}

				// The table is resolved with its qualifier adjusted for the DBMS type and the
				// runtime schema mapping. bindColumn uses it, together with the opcode, to bind
				// each value.
				final DBTable table = threadAssistant.getCacheTable(DBUtil.adjustQualifierForTableName(excpTableName, 
						dbConnection.getDbmsType(), sharedResourceobject, mergerCatalog.getRuntimeSchemaMapping()));
				for (int i = 0; i < excpColumnNames.size(); i++) {
					threadAssistant.getmBind().bindColumn(threadAssistant.getOpcode(tableInputNode), excpInsert, table, excpColumnNames.get(i), excpADBColumnValues.get(i));
				}
				threadAssistant.printStmtBindingTrace(excpInsert);
				executeDBStatement(excpInsert);
				// This commit also covers the child rows executed earlier in the same transaction.
				commitTransaction();
			} else {
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_EXCEPTION_TABLE_NOT_FOUND,
							new Object[] {mergerCatalog.getServiceName(),adbSubExpCataLog.getExcpTableMap().get(adbSubExpCataLog.getAedestinationTable())});
				}
				// The new fault has a null error code but keeps e's SQL exception as its cause.
				throw new ADBMergerSQLExceptionFault(activityContext,
						null , adbSubExpCataLog.getDbdestinationTable() +" not set exception table", e.getSqlException());
			}
		}
	}

	
	/**
	 * insert opaque message into opaque table
	 * 
	 * @param data
	 * @throws ADBMergerSQLExceptionFault
	 */
	public void insertToOpaqueTable(final InputData data, 
			final ADBMergerSQLExceptionFault e,
			final ADBMergerCatalog adbSubCataLog,
			final boolean isTerminated)
	throws ADBMergerSQLExceptionFault {
		// The opaque table name comes from the DB merger settings, while the enable flag comes
		// from the catalog itself.
		final String opaqueTableName = adbSubCataLog.getDbMerger().getOpaqueExceptionTableName();
		if (!adbSubCataLog.isUsingOpExcpTable()) {
			// When the opaque table is disabled, the open transaction is rolled back before the
			// original fault is rethrown.
			rollBackTransaction();
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_OPAQUE_TABLE_NOT_FOUND_MSG,new Object[] {mergerCatalog.getServiceName()});
			}
			throw e;
		} else if (adbSubCataLog.isUsingOpExcpTable() && opaqueTableName != null && !opaqueTableName.trim().equals("")) {

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_INSERT_MSG_INTO_OPAQUE_TABLE_MSG,
						new Object[] {mergerCatalog.getServiceName(), data, opaqueTableName});
			}

			final List<String> opaqExcpADBColumnNames = new ArrayList<String>();
			// Names come only from getOpaqExcpADBColumns. Values are bound by 1-based position in
			// this order: source table name, error text, whatever convertDataToBLOB adds, then
			// tracking id.
			opaqExcpADBColumnNames.addAll(threadAssistant.getOpaqExcpADBColumns());


			try {
				final DBPreparedStatement stmtInStore = threadAssistant.getThreadStmt().getStmtFromStore(opaqExcpADBColumnNames, opaqueTableName, 1, true);

				DBPreparedStatement opaqExcpInsert = null;
				if (stmtInStore == null) {
					opaqExcpInsert = threadAssistant.getThreadStmt().createDBPreparedStmt(opaqExcpADBColumnNames, opaqueTableName, 1);
					threadAssistant.getThreadStmt().setStmtIntoStore(opaqExcpInsert, opaqueTableName, 1);
				} else {
					opaqExcpInsert = stmtInStore;
				}
				final List<Object> opqEcpADBColValWithoutMInstance = new ArrayList<Object>();
				//add the table_name;
				opqEcpADBColValWithoutMInstance.add(adbSubCataLog.getSourceTableName());
				//add the ERROR_TEXT;
				opqEcpADBColValWithoutMInstance.add(e.toString());

				// The error text on the first node names the opaque table, not a per-table
				// exception table.
				data.getTableInputNodesList().get(0).setErrorText(ADBPluginMessageBundle.ADB_ERROR_TEXT.format(e.toString(),opaqueTableName));

				if (data != null) {
					final List<Object> opaqExcpADBColumnValues = new ArrayList<Object>();
					opaqExcpADBColumnValues.addAll(opqEcpADBColValWithoutMInstance);
					// convertDataToBLOB receives the list between the error text and the tracking
					// id, so whatever it adds fills the middle positions.
					ADBUtil.convertDataToBLOB(data, opaqExcpADBColumnValues, dbConnection);
					opaqExcpADBColumnValues.add(data.getTableInputNodesList().get(0).getTrackingId());
					for (int i = 0; i < opaqExcpADBColumnValues.size(); i++) {
						// Parameters are 1-based, so the value at list index 0 (source table name)
						// is bound to parameter 1.
						opaqExcpInsert.setParameterValue(i + 1, opaqExcpADBColumnValues.get(i));
					}
					threadAssistant.printStmtBindingTrace(opaqExcpInsert);
				}
				executeDBStatement(opaqExcpInsert);
				commitTransaction();

			} catch (final DBSQLException oexp) {
				// The warning is logged for every failed opaque insert, including one caused by a
				// lost connection.
				final Object[] param = new Object[] {
						mergerCatalog.getServiceName(),
						oexp.toString(),
						data.toString(),
						opaqueTableName.toString() };
				if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
					ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_INSERT_DATA_INTO_OPAQUE_TABLE_FAILED,param);
				}

				// a lost connection is only logged here
				if (!(oexp instanceof DBSQLException) || oexp.isConnected()) {
					// On a live connection the work is rolled back and a new ADB_SQL_ERROR fault
					// wrapping oexp is thrown. Both DB2 branches throw the same fault; on DB2 the
					// trace is written only when isTerminated is set, and on other databases it is
					// always written.
					rollBackTransaction();
					if (isDB2()) {
						if (isTerminated) {
							if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
								ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,new Object[] {mergerCatalog.getServiceName(),"unknown exception",oexp.toString()});
							}
							throw new ADBMergerSQLExceptionFault(activityContext, String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()), 
									ADBPluginMessageBundle.ADB_SQL_ERROR.format(oexp.toString()), oexp);
						} 
						else { 
							throw new ADBMergerSQLExceptionFault(activityContext, String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()), 
									ADBPluginMessageBundle.ADB_SQL_ERROR.format(oexp.toString()), oexp);
						}
					}
					else {
						if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
							ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,new Object[] {mergerCatalog.getServiceName(),"unknown exception",oexp.toString()});
						}
						throw new ADBMergerSQLExceptionFault(activityContext, String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()), 
								ADBPluginMessageBundle.ADB_SQL_ERROR.format(oexp.toString()), oexp);
					}
				}
			}
		} else {
			// The opaque table is enabled but its name is null or blank. This is handled like the
			// disabled case: roll back, then rethrow.
			rollBackTransaction();
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_OPAQUE_TABLE_NOT_FOUND_MSG,new Object[] {mergerCatalog.getServiceName()});
			}
			throw e;
		}
	}
	
	
	/**
	 * insert children message into exception table
	 * 
	 * @param data
	 * @param e
	 * @throws ADBMergerSQLExceptionFault
	 */
	public void insertChildDataToExcpTable(TableInputNode data, 
			final ADBMergerSQLExceptionFault e,
			final ADBSubscriptionCache subCache
	)
	throws ADBMergerSQLExceptionFault , DBSQLException {
		// Walks the node tree depth-first. Each row whose table is not the destination table is
		// executed but not committed here; the commit is left to the caller's transaction.
		final ADBMergerCatalog adbSubExpCataLog = subCache.getAdbSubCatalog();
		final String tableName = threadAssistant.getTableName(data);
		if (!tableName.equalsIgnoreCase(adbSubExpCataLog.getAedestinationTable())) {
			// rows of the destination table itself are inserted by insertIntoExceptionTables

			final String excpTableName = adbSubExpCataLog.getExcpTableMap().get(threadAssistant.getTableName(data));
			// A missing mapping aborts with the original fault. Sibling rows already executed
			// remain in the open transaction.
			if(excpTableName==null){
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_CHILD_EXCEPTION_TABLE_NOT_FOUND,
							new Object[] {mergerCatalog.getServiceName(),tableName});
				}
				throw e;
			}
			/**
			 * prepare ADB columns:
			 * a) ADB_TRACKINGID
			 * b) ADB_JOIN_ID
			 * c) ADB_ERROR_TEXT
			 */
			final List<String> adbColumns = threadAssistant.getChildExcpADBColumns();
			// bindStmt reads values from this map by column name, so these keys must match the
			// names returned by getChildExcpADBColumns.
			final Map<String,Object> stParmMap = new HashMap<String, Object>();
			stParmMap.put("ADB_TRACKINGID",data.getTrackingId());
			stParmMap.put("ADB_JOIN_ID",threadAssistant.getADBJOINID(data.getTrackingId(),subCache.getGroupIndex()+1));
			stParmMap.put("ADB_ERROR_TEXT",e.toString());

			// Records on the node which exception table received its row.
			data.setErrorText(ADBPluginMessageBundle.ADB_ERROR_TEXT.format(e.toString(),excpTableName));
			final String dbexcpTableName = excpTableName;
			final DBPreparedStatement excpStmt = dumpDataToInsertExcpStmt(data, stParmMap,adbColumns,dbexcpTableName);
			executeDBStatement(excpStmt);
		}
		// Children are visited even when this node belongs to the destination table. This is how
		// the root's descendants get inserted.
		final List<TableInputNode> sequenceList = threadAssistant.getChildDataSequenceList(data);
		for (TableInputNode childData : sequenceList) {
			insertChildDataToExcpTable(childData, e, subCache);
		}
	}	
	
    /**
     * Builds and binds an insert but does not execute it. createStmtParmList returns the node's
     * data column names and adds their values to stParmMap alongside the caller's ADB entries. The
     * ADB column names are appended after them, and bindStmt binds every name from the map.
     */
    public DBPreparedStatement dumpDataToInsertExcpStmt(final TableInputNode data, final Map<String,Object> stParmMap, final List<String> adbColumnNames, final String excpTableName) throws DBSQLException {

        final List<String> columnNames = threadAssistant.getThreadStmt().createStmtParmList(data, stParmMap);
        columnNames.addAll(adbColumnNames);

        DBPreparedStatement stmt = null;
        // The cache is keyed by the full column list, so nodes with different non-null columns get
        // separate statements for the same table.
        final DBPreparedStatement stmtInStore = threadAssistant.getThreadStmt().getStmtFromStore(columnNames, excpTableName, 1, true);

        if (stmtInStore == null) {
            stmt = threadAssistant.getThreadStmt().createDBPreparedStmt(columnNames, excpTableName, 1);
            threadAssistant.getThreadStmt().setStmtIntoStore(stmt, excpTableName, 1);
        } 
		else {
			stmt = stmtInStore;
		}

		threadAssistant.getmBind().bindStmt(data, stmt, columnNames, stParmMap, excpTableName);

		return stmt;
	}
		
	/**
	 * Appends into the given list and returns that same list. For each node the inner loop
	 * recurses into the whole child list once per child, so a root with children A and B gives
	 * root, A, B, A, B. No entry is removed.
	 */
	public List<String> getSubscriptionTableNameList(List<TableInputNode> data,List<String> childTableNameList){
		for (TableInputNode tableInputNode : data) {
			childTableNameList.add(tableInputNode.getTableName());
			for(int i = 0; i < tableInputNode.getChildTableList().size(); i++){
				getSubscriptionTableNameList(tableInputNode.getChildTableList(),childTableNameList);
			}
		}
		return childTableNameList;
	}

}
