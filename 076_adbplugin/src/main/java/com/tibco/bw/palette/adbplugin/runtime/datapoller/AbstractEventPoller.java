/*
 * Base logic for pollers that read undelivered rows from a publisher table, one window of sequence
 * numbers at a time. checkAndGetMiniSeq finds the lowest pending ADB_SEQUENCE and stores it in
 * sMinimumNewADBSequence. checkAndGetMaxSeq finds the highest pending sequence, or reuses a known
 * one. bindQuerySelector then binds a window that starts at the minimum, is sized by the polling
 * batch size and is capped at the maximum, into pubTableSelector, which executeQuerySelector runs.
 * The min and max statements are prepared lazily and closed and nulled after each use, while the
 * publisher table metadata is cached in the catalog.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import java.sql.Types;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBColumn;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

public abstract class AbstractEventPoller<N> implements IEventPoller {

	/**
	 * Used as the context of every ADBSQLExceptionFault raised here.
	 */
	protected EventSourceContext<N> context = null;
	protected DBConnection dbConn;
	protected ADBPublicationCatalog adbPubCatalog;
	protected ADBPluginConnectionResource sharedResourceobject;
	protected DBPreparedStatement pubLBMarker = null;
	/**
	 * Statement with two parameters, the low and high sequence bounds, in that order. This class
	 * only binds and runs it, so it must be assigned before bindQuerySelector or
	 * executeQuerySelector is called, or they throw a NullPointerException.
	 */
	protected DBPreparedStatement pubTableSelector = null; 
	/**
	 * Prepared on demand by buildPubTableMiniSeqSelector, then closed and set back to null by
	 * checkAndGetMiniSeq after each query.
	 */
	protected DBPreparedStatement pubTableMiniSeqSelector = null; 
	/**
	 * Prepared on demand by buildPubTableMaxSeqSelector, then closed and set back to null by
	 * checkAndGetMaxSeq after each query.
	 */
	protected DBPreparedStatement pubTableMaxSeqSelector = null; 
	/**
	 * Stays -1 until bindQuerySelector stores the numeric low bound of the last bound window here,
	 * with highAdbSeq holding its high bound.
	 */
	protected long lowAdbSeq = -1;
	protected long highAdbSeq = -1;
	
	/**
	 * Lowest pending sequence as a decimal string, and the low bound of the next window. It is set
	 * by checkAndGetMiniSeq, which may set it to null, or by the setter. It must hold a number
	 * before bindQuerySelector runs, or parsing it throws.
	 */
	protected String sMinimumNewADBSequence = null;
	
	public void setsMinimumNewADBSequence(String sMinimumNewADBSequence) {
		this.sMinimumNewADBSequence = sMinimumNewADBSequence;
	}
	public DBPreparedStatement getPubLBMarker() {
		return pubLBMarker;
	}
	public DBPreparedStatement getPubTableSelector() {
		return pubTableSelector;
	}
	
	/**
	 * Cached highest pending sequence. Once it is non-null, passing it to checkAndGetMaxSeq
	 * returns it without a query.
	 */
	protected String sMaxmumADBSequence = null;
	protected boolean shouldUpdateSToN = false;	
	
	protected boolean shouldReleaseSemaphore = false;
	
	public AbstractEventPoller(EventSourceContext<N> context, DBConnection dbConn, ADBPublicationCatalog adbPubCatalog,
			ADBPluginConnectionResource sharedResourceobject) {
		super();
		this.context = context;
		this.dbConn = dbConn;
		this.adbPubCatalog = adbPubCatalog;
		this.sharedResourceobject = sharedResourceobject;
	}
	
	public EventSourceContext<N> getContext() {
		return context;
	}

	public DBConnection getDbConn() {
		return dbConn;
	}

	public ADBPublicationCatalog getAdbPubCatalog() {
		return adbPubCatalog;
	}

	/**
	 * Caps the given sequence number at the maximum pending sequence number,
	 * or at the minimum sequence number if no maximum is found.
	 * 
	 * @return the capped sequence number
	 * @throws ADBSQLExceptionFault 
	 */
	public String checkBorderNum(String num, String sMinimumNewADBSequence, String sMaxmumADBSequence) throws ADBSQLExceptionFault {

		String sValid = null;

		// Both numbers must parse as longs, or a NumberFormatException escapes. The throws clause
		// covers only database faults.
		long nTop = Long.parseLong(num);
 
		long nBorder = Long.parseLong(sMinimumNewADBSequence);

		// This returns the argument unchanged when it is non-null, and queries the table
		// otherwise. Storing the result means later calls that pass the field skip the query.
		String border = checkAndGetMaxSeq(sMaxmumADBSequence);
        this.sMaxmumADBSequence = border;
		// If no maximum is found, the border stays at the minimum. For example, num 150 with
		// minimum 101 and no maximum returns 101.
		if (border != null) {

			nBorder = Long.parseLong(border);

		}

		// This only ever lowers the value. Example: num 150, minimum 101, maximum 120 gives 120,
		// while num 110 with the same bounds stays 110.
		if (nTop > nBorder) {

			nTop = nBorder;

		}
		sValid = String.valueOf(nTop);
		return sValid;

	}
	
	/**
	 * Looks up the JDBC type of a publisher table column, for use as the binding type. If the
	 * table metadata or the column is not found, it falls back to Types.VARCHAR.
	 */
	public int getPubTableColumnSQLType(String columnName) throws ADBSQLExceptionFault {
		DBTable dbPublisherTable = getDBPubTable();
		if (dbPublisherTable != null) {
			DBColumn colCMSequence = dbPublisherTable.getDBColumn(columnName);
			if (colCMSequence != null) {
				return colCMSequence.getColumnDataType();
			}
			else {
				// fall back to VARCHAR
				return Types.VARCHAR;
			}
		}
		else {
			// fall back to VARCHAR
			return Types.VARCHAR;
		}
	}
	
	/**
	 * The first successful call looks up the table's metadata under its schema-adjusted name and
	 * stores it in the catalog, so later calls read the cached DBTable. A lookup failure is logged
	 * and rethrown as a fault that carries the connection state.
	 */
	protected DBTable getDBPubTable() throws ADBSQLExceptionFault, ADBSQLExceptionFault {
		DBTable dbPubTable = adbPubCatalog.getDbPublisherTable();
		if (dbPubTable == null) {
			try {
				String tableName = adbPubCatalog.getDBPublisherTableName();
				tableName = DBUtil.adjustQualifierForTableName(tableName, dbConn.getDbmsType(),
						sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
				dbPubTable = dbConn.getDBMetaData().getDBTable(tableName);
			} catch (DBSQLException e) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = e.getMessage();
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_GET_P_DBTABLE_FAILED_MSG, parameter);
				}
				ADBSQLExceptionFault bwRunTimeException = new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_PUB_GET_P_DBTABLE_FAILED_MSG.getErrorCode()), ADBPluginMessageBundle.ADB_PUB_GET_P_DBTABLE_FAILED_MSG.format(parameter[0], parameter[1]), e.isConnected());
				throw bwRunTimeException;
			}
			adbPubCatalog.setDbPublisherTable(dbPubTable);
		}
		return dbPubTable;
	}
	
	/**
	 * checkAndGetMiniSeq method used to calculate the minimum sequence number in
	 * the publisher table
	 * @throws ADBSQLExceptionFault 
	 * 
	 */
	
	@Override
	public String checkAndGetMiniSeq() throws ADBSQLExceptionFault {
		// The finally block nulls this statement, so each call prepares it again.
		pubTableMiniSeqSelector = buildPubTableMiniSeqSelector(); 
		String miniSeq = null;
		DBResultSet miniSeqRS = null;

		try {
				
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = pubTableMiniSeqSelector.toString();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_EXECUTE_MINI_SEQUENCE_SELECTOR_MSG, parameter);
			}
				miniSeqRS = pubTableMiniSeqSelector.executeQuery();
				EventPollerUtil.commitForTD(dbConn, adbPubCatalog);

				if (miniSeqRS != null) {
					// An aggregate MIN over no matching rows still returns one row holding SQL
					// NULL, so miniSeq ends up null when nothing is pending.
					if (miniSeqRS.next()) {
						// For this DBMS the value is read with getObject and String.valueOf, which
						// turns SQL NULL into the text "null". The next check maps that text, and
						// an empty string, back to null.
						if(dbConn.getDbmsType() == DBMSType.TIB_DB2AS400_DBMS){
							miniSeq = String.valueOf(miniSeqRS.getObject(1));
							if("".equals(miniSeq) || "null".equalsIgnoreCase(miniSeq)){
								miniSeq = null;
							}
						} else{
							miniSeq = miniSeqRS.getString(1);
						}
					}
				}

			if (miniSeq == null) {
				EventPollerUtil.commitForSybase(dbConn);

				// if null, commit the transaction
				
				// Commit for MySQL native driver
				EventPollerUtil.commitForMySqlUsingNativeDriver(dbConn, sharedResourceobject, adbPubCatalog, context);
				// Commit for DB2
				EventPollerUtil.commitForDB2(dbConn, adbPubCatalog);
			}

		} catch (DBSQLException e) {
			Object parameter[] = { adbPubCatalog.getServiceName(), e.toString() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_EXECUTE_MINI_SEQUENCE_SELECTOR_FAILED_MSG, parameter);
			}
			throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_PUB_EXECUTE_MINI_SEQUENCE_SELECTOR_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_EXECUTE_MINI_SEQUENCE_SELECTOR_FAILED_MSG.format(adbPubCatalog.getServiceName(), e.getMessage()), e.isConnected());
		} finally {
			// Errors while closing are only logged here, so they never replace the query's own
			// result or fault.
			if (miniSeqRS != null){

				try {
					miniSeqRS.close();
				} catch (DBSQLException e) {
					Object[] parameter = new Object[1];
					parameter[0] = e.toString();
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SQL_ERROR, parameter);
					}
				}
			}
			if(pubTableMiniSeqSelector!= null){
					try {
						pubTableMiniSeqSelector.close();
					} catch (DBSQLException e) {
						Object[] parameter = new Object[1];
						parameter[0] = e.toString();
						if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
							ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SQL_ERROR, parameter);
						}
					}
					// Reset so the next call to buildPubTableMiniSeqSelector prepares a fresh
					// statement.
					pubTableMiniSeqSelector = null;
			}
		}
		// The field is overwritten even with null. A caller must check for a null result before
		// calling bindQuerySelector, whose parsing needs a number.
		sMinimumNewADBSequence = miniSeq;
		return miniSeq;
	}
		
	/**
	 * checkAndGetMaxSeq method is used to calculate the maximum sequence number
	 * in the publisher table
	 * @throws ADBSQLExceptionFault 
	 * 
	 */
	@Override
	public String checkAndGetMaxSeq(String sMaxmumADBSequence) throws ADBSQLExceptionFault {
		// A known maximum short-circuits the query. Only a null argument reaches the database.
		if (sMaxmumADBSequence != null) {
			return sMaxmumADBSequence;
		}
		
		pubTableMaxSeqSelector = buildPubTableMaxSeqSelector();
		String maxSeq = null;
		DBResultSet maxSeqRS = null;
		
		try {
				
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = pubTableMaxSeqSelector.toString();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_EXECUTE_MAX_SEQUENCE_SELECTOR_MSG, parameter);
			}
				maxSeqRS = pubTableMaxSeqSelector.executeQuery();
				EventPollerUtil.commitForTD(dbConn, adbPubCatalog);
				if (maxSeqRS != null) {
					// As with the minimum, MAX over no pending rows yields one NULL row, and
					// maxSeq stays null.
					if (maxSeqRS.next()) {
						if(dbConn.getDbmsType() == DBMSType.TIB_DB2AS400_DBMS){
							maxSeq = String.valueOf(maxSeqRS.getObject(1));
							if("".equals(maxSeq) || "null".equalsIgnoreCase(maxSeq)){
								maxSeq = null;
							}
						}else{
							maxSeq = maxSeqRS.getString(1);
						}
					}
				}
				// If null, commit the transaction
				if(maxSeq == null ) {
					
					EventPollerUtil.commitForSybase(dbConn);
					
					// Commit for MySQL native driver
					EventPollerUtil.commitForMySqlUsingNativeDriver(dbConn, sharedResourceobject, adbPubCatalog, context);
					
					// Commit for DB2
					EventPollerUtil.commitForDB2(dbConn, adbPubCatalog);
				}

		} catch (DBSQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_EXECUTE_MAX_SEQUENCE_SELECTOR_FAILED_MSG, parameter);
			}
			throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_PUB_EXECUTE_MAX_SEQUENCE_SELECTOR_FAILED_MSG.getErrorCode()),
			ADBPluginMessageBundle.ADB_PUB_EXECUTE_MAX_SEQUENCE_SELECTOR_FAILED_MSG.format(parameter[0], parameter[1]), e.isConnected());			
		} finally {
			// Unlike the minimum lookup, close failures here are thrown as faults, which replace
			// any fault or result already pending. If closing the statement throws, the result set
			// is not closed.
			if (pubTableMaxSeqSelector != null){
					try {
						pubTableMaxSeqSelector.close();
						pubTableMaxSeqSelector = null;
					} catch (DBSQLException e) {
						pubTableMaxSeqSelector = null;
						throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
					}
			}
			if (maxSeqRS != null){
					try {
						maxSeqRS.close();
					} catch (DBSQLException e1) {
						throw new ADBSQLExceptionFault(context, null, e1.getMessage(), e1.isConnected());
					}
			}
		}

		// Caching here is why a later checkBorderNum call, which passes this field, does not query
		// again.
		this.sMaxmumADBSequence = maxSeq;
		return maxSeq;
	}
	
	/**
	 * buildPubTableMiniSeqSelector method is used to build a selector which will be used to
	 * calculate the minimum sequence number of the undelivered rows in the publisher table.
	 * @throws ADBSQLExceptionFault 
	 */
	@Override
	public DBPreparedStatement buildPubTableMiniSeqSelector() throws ADBSQLExceptionFault {
		// Prepares the statement only when none is held. Otherwise the existing one is returned
		// unchanged.
		if (pubTableMiniSeqSelector == null){
				
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_MINI_SEQUENCE_SELECTOR_MSG, parameter);
			}

				String pubTableName = adbPubCatalog.getDBPublisherTableName();

				// The table name goes into the SQL text itself, because an identifier cannot be a
				// bound parameter. It is first adjusted for the DBMS type and the runtime schema
				// mapping.
				pubTableName = DBUtil.adjustQualifierForTableName(pubTableName, dbConn.getDbmsType(),
						sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());

				String miniSeqSelectorSQL = null;
										
				// DB2 connections test the ADB_L_DELIVERY column, and all others test
				// ADB_L_DELIVERY_STATUS. In both cases 'N' selects the rows still to be delivered.
				if (EventPollerUtil.isDB2(dbConn)) {
					miniSeqSelectorSQL = String.format("SELECT MIN(ADB_SEQUENCE) FROM %s WHERE ADB_L_DELIVERY = 'N'", pubTableName);
				} else {
					miniSeqSelectorSQL = String.format("SELECT MIN(ADB_SEQUENCE) FROM %s WHERE ADB_L_DELIVERY_STATUS = 'N'", pubTableName);
				}

				try {
					pubTableMiniSeqSelector = dbConn.createPreparedDBStatement(miniSeqSelectorSQL);
				} catch (DBSQLException e) {
					Object parameter[] = {adbPubCatalog.getServiceName(), e.getMessage() };
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_BUILD_MINI_SEQUENCE_SELECTOR_FAILED_MSG, parameter);
					}
					throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_PUB_BUILD_MINI_SEQUENCE_SELECTOR_FAILED_MSG.getErrorCode()),
							ADBPluginMessageBundle.ADB_PUB_BUILD_MINI_SEQUENCE_SELECTOR_FAILED_MSG.format(parameter[0], parameter[1]),
							e.isConnected());
				}
		}
		return pubTableMiniSeqSelector;
	}
	
	/**
	 * buildPubTableMaxSeqSelector method is used to build a selector which will be used to
	 * calculate the maximum sequence number of the undelivered rows in the publisher table.
	 * @throws ADBSQLExceptionFault 
	 */
	@Override
	public DBPreparedStatement buildPubTableMaxSeqSelector() throws ADBSQLExceptionFault {
		// Same lazy pattern as the minimum selector: a new statement is prepared only when the
		// field is null.
		if (pubTableMaxSeqSelector == null){
				
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_MAX_SEQUENCE_SELECTOR_MSG, parameter);
			}

				String pubTableName = adbPubCatalog.getDBPublisherTableName();

				pubTableName = DBUtil.adjustQualifierForTableName(pubTableName, dbConn.getDbmsType(),
						sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());

				String maxSeqSelectorSQL = null;
										
				// Uses the same DB2 column split and 'N' filter as the minimum selector, so both
				// bounds come from the same set of pending rows.
				if (EventPollerUtil.isDB2(dbConn)) {
					maxSeqSelectorSQL = String.format("SELECT MAX(ADB_SEQUENCE) FROM %s WHERE ADB_L_DELIVERY = 'N'", pubTableName);
				} else {
					maxSeqSelectorSQL = String.format("SELECT MAX(ADB_SEQUENCE) FROM %s WHERE ADB_L_DELIVERY_STATUS = 'N'", pubTableName);
				}

				try {
					pubTableMaxSeqSelector = dbConn.createPreparedDBStatement(maxSeqSelectorSQL);
				} catch (DBSQLException e) {
					Object parameter[] = {adbPubCatalog.getServiceName(), e.getMessage() };
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_BUILD_MAX_SEQUENCE_SELECTOR_FAILED_MSG, parameter);
					}
					throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_PUB_BUILD_MAX_SEQUENCE_SELECTOR_FAILED_MSG.getErrorCode()),
							ADBPluginMessageBundle.ADB_PUB_BUILD_MAX_SEQUENCE_SELECTOR_FAILED_MSG.format(parameter[0], parameter[1]),
							e.isConnected());
				}
		}
		return pubTableMaxSeqSelector;
	}

	/**
	 * The argument's value is ignored and replaced by the new result set. The caller owns the
	 * returned result set and must close it.
	 */
	@Override
	public DBResultSet executeQuerySelector(DBResultSet pubTableRS) throws ADBSQLExceptionFault {

		// The trace call uses pubTableSelector's toString, so a null selector fails even before
		// the query runs.
		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = pubTableSelector.toString();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_EXECUTE_TABLE_SELECTOR_MSG, parameter);
			}
		try {
			pubTableRS = pubTableSelector.executeQuery();
			return pubTableRS;
		} catch (DBSQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_EXECUTE_PUB_TABLE_SELECTOR_FAILED_MSG, parameter);
			}
			throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_EXECUTE_PUB_TABLE_SELECTOR_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_EXECUTE_PUB_TABLE_SELECTOR_FAILED_MSG.format(parameter[0], parameter[1]),
					e.isConnected());
		}
	}
	
	@Override
	public DBPreparedStatement bindQuerySelector() throws ADBSQLExceptionFault {
		// The window starts at the stored minimum pending sequence.
		String sLowADBSequence = sMinimumNewADBSequence;
		// The upper bound is derived from the low bound and batch size minus one by
		// DBUtil.increaseADBSequence, then capped at the maximum pending sequence by
		// checkBorderNum.
		String sHighADBSequence = DBUtil.increaseADBSequence(sLowADBSequence, adbPubCatalog.getPollingBatchSize() - 1);
		sHighADBSequence = checkBorderNum(sHighADBSequence, sMinimumNewADBSequence, sMaxmumADBSequence);
		// Both bounds are parsed here, so a null or non-numeric minimum throws a
		// NumberFormatException before anything is bound.
		lowAdbSeq = Long.valueOf(sLowADBSequence);
		highAdbSeq = Long.valueOf(sHighADBSequence);
		
		// Inclusive size of the window, used only for the trace message. Example: bounds 101 and
		// 120 give 120 - 101 + 1 = 20 rows at most.
		long pollingBatchSize = Long.valueOf(sHighADBSequence) - Long.valueOf(sLowADBSequence) + 1;
		
		// Both bounds are bound as strings with the column's metadata type, or as VARCHAR when the
		// metadata is missing.
		int sequenceSQLType = getPubTableColumnSQLType("ADB_SEQUENCE");
		
		try {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = pollingBatchSize;
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_SELECTOR_MSG, parameter);
			}
			// Parameter 1 is the low bound and parameter 2 the high bound. pubTableSelector's SQL
			// must use them in this order.
			pubTableSelector.setParameterValue(1, sLowADBSequence, sequenceSQLType);
			pubTableSelector.setParameterValue(2, sHighADBSequence, sequenceSQLType);
		} catch (DBSQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_SELECTOR_FAILED_MSG, parameter);
			}
			throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_SELECTOR_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_SELECTOR_FAILED_MSG.format(parameter[0], parameter[1]), 
					e.isConnected());
		}

		return pubTableSelector;

	}
}
