/*
 * Polls the publication table in two stages so that each batch is claimed before it is read. With
 * publication load balancing on, a database lock guards the claim; otherwise, with more than one
 * polling thread, the publication table semaphore is released once the claim is done. The claim
 * finds the lowest new ADB_SEQUENCE, binds a range of one polling batch from it and, in its own
 * committed transaction, flips those rows from 'N' to 'S'; the 'S' rows are then selected in
 * sequence order. The marker and selector statements are prepared once, cached in inherited
 * fields, and rebound on each poll.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.util.ArrayList;
import java.util.List;

/**
 * This class retrieves data from database for polling-based load balancing.
 */
public class EventPollerLoadBalancing<N> extends AbstractEventPoller<N> {
	/**
	 * Lock used only when isPubLoadBalance() is true; it is held from before the minimum sequence
	 * lookup until the marker update has committed.
	 */
	protected DBLockMechanism<N> dbLockmechanism = null;

	/**
	 * The lock is dereferenced only under isPubLoadBalance(), so a null lock works only when that
	 * flag is false.
	 */
	public EventPollerLoadBalancing(EventSourceContext<N> context, DBConnection dbConn,
			ADBPublicationCatalog adbPubCatalog, ADBPluginConnectionResource sharedResourceobject,
			DBLockMechanism<N> dbLockmechanism) {
		super(context, dbConn, adbPubCatalog, sharedResourceobject);
		this.dbLockmechanism = dbLockmechanism;
	}

	/**
	 * Both statements are built, or taken from the cache, before the lock is acquired, so a
	 * prepare failure throws without leaving the lock held.
	 */
	@Override
	public DBResultSet retrieveDataFromDatabase() throws ADBSQLExceptionFault {
		DBResultSet pubTableRS = null;

		// create load balance marker update statement for publication table
		pubLBMarker = buildLBMarkerQuerySelector();

		// create select statement for publication table
		pubTableSelector = buildQuerySelector();

		// Taking the lock before checkAndGetMiniSeq keeps the minimum lookup and the marker update
		// below inside one locked section.
		if (adbPubCatalog.isPubLoadBalance()) {
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = adbPubCatalog.getPubMutexName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_ACQUIRE_TABLE_LOCK_MSG, parameter);
			}
			dbLockmechanism.acquire();

		} else
			adbPubCatalog.getThreadNum();

		// check and get ADB_SEQUENCE range
		sMinimumNewADBSequence = checkAndGetMiniSeq();

		// if there is no new data in ADB publication table, the return is null
		if (sMinimumNewADBSequence == null) {
			// No new rows: give back whichever guard this poll holds before returning null, the
			// lock under load balancing or, with more than one thread, the semaphore.
			if (adbPubCatalog.isPubLoadBalance()) {
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object[] parameter = new Object[2];
					parameter[0] = adbPubCatalog.getServiceName();
					parameter[1] = adbPubCatalog.getPubMutexName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_RELEASE_TABLE_LOCK_MSG, parameter);
				}
				dbLockmechanism.release();
			} else {
				if (adbPubCatalog.getThreadNum() > 1){
					if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
						Object[] parameter = new Object[1];
						parameter[0] = adbPubCatalog.getServiceName();
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_RELEASE_SEMAPHORE_MSG, parameter);
					}
					adbPubCatalog.getPubTableSemaphore().release();
					// Clearing the flag records that the semaphore has already been released for
					// this poll.
					this.shouldReleaseSemaphore = false;
				}
			}
			return null;
		}

		// bind parameters of the load balance marker update statement
		pubLBMarker = bindLBMarkerQueySelector();

		try {
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = pubLBMarker.toString();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_EXECUTE_LOAD_BALANCE_MARKER_MSG, parameter);
			}
			// The marker update runs in its own transaction and is committed before the lock is
			// released, so the 'S' flags are in the database before the lock can be taken again.
			dbConn.beginTransaction();
			pubLBMarker.executeUpdate();
			dbConn.commitTransaction();
			// Set only after the commit succeeds, so a failed marker update leaves it unchanged.
			shouldUpdateSToN = true;
		} catch (DBSQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();

			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_EXECUTE_LOAD_BALANCE_MARKER_FAILED_MSG,
						parameter);
			}
			// The lock is released before the fault is thrown so that a failed claim does not keep
			// it held; the fault carries e.isConnected() from the exception.
			if (adbPubCatalog.isPubLoadBalance()) {
				dbLockmechanism.release();
			}
			throw new ADBSQLExceptionFault(
					this.getContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_PUB_EXECUTE_LOAD_BALANCE_MARKER_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_EXECUTE_LOAD_BALANCE_MARKER_FAILED_MSG.format(parameter[0],
							parameter[1]), e.isConnected());
		}

		// The claim has committed, so the guard is released here, before the select, which reads
		// only rows already flagged 'S'.
		if (adbPubCatalog.isPubLoadBalance()) {
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = adbPubCatalog.getPubMutexName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_RELEASE_TABLE_LOCK_MSG, parameter);
			}
			dbLockmechanism.release();
		} else if (adbPubCatalog.getThreadNum() > 1) {
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_RELEASE_SEMAPHORE_MSG, parameter);
			}
			adbPubCatalog.getPubTableSemaphore().release();
			this.shouldReleaseSemaphore = false;
		}

		// bind parameters and execute select statement of pubTableSelector
		bindQuerySelector();

		// executeQuerySelector receives the still-null local, and its return value becomes the
		// result.
		pubTableRS = executeQuerySelector(pubTableRS);
		return pubTableRS;
	}

	/**
	 * Build the load balance marker SQL update statement.
	 *
	 * @return the prepared marker statement
	 * @throws ADBSQLExceptionFault
	 */
	public DBPreparedStatement buildLBMarkerQuerySelector() throws ADBSQLExceptionFault {
		// Prepared only once; if preparing fails the field stays null and the next poll tries
		// again.
		if (this.pubLBMarker == null) {
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_LOAD_BALANCE_MARKER_MSG, parameter);
			}
			String pubTableName = this.adbPubCatalog.getDBPublisherTableName();
			// The table name is qualified for the DBMS type and the runtime schema mapping before
			// it is formatted into the SQL.
			pubTableName = DBUtil.adjustQualifierForTableName(pubTableName, dbConn.getDbmsType(), sharedResourceobject,
					adbPubCatalog.getRuntimeSchemaMapping());
			String pubLBMarkerSQL = null;

			// DB2 tables name the delivery flag column ADB_L_DELIVERY, others
			// ADB_L_DELIVERY_STATUS; the condition on 'N' makes the update skip rows already
			// flagged 'S', and BETWEEN includes both bounds.
			if (EventPollerUtil.isDB2(dbConn)) {
				pubLBMarkerSQL = String.format(
						"UPDATE %s SET ADB_L_DELIVERY = 'S' WHERE ADB_L_DELIVERY = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?",
						new Object[] { pubTableName });
			} else {
				pubLBMarkerSQL = String.format(
						"UPDATE %s SET ADB_L_DELIVERY_STATUS = 'S' WHERE ADB_L_DELIVERY_STATUS = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?",
						new Object[] { pubTableName });
			}
			try {
				pubLBMarker = dbConn.createPreparedDBStatement(pubLBMarkerSQL);
			} catch (DBSQLException e) {
				Object[] parameter = { adbPubCatalog.getServiceName(), e.getMessage() };
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_BUILD_LOAD_BALANCE_MARKER_FAILED_MSG,
							parameter);
				}
				throw new ADBSQLExceptionFault(
						this.getContext(),
						String.valueOf(ADBPluginMessageBundle.ADB_PUB_BUILD_LOAD_BALANCE_MARKER_FAILED_MSG
								.getErrorCode()),
						ADBPluginMessageBundle.ADB_PUB_BUILD_LOAD_BALANCE_MARKER_FAILED_MSG.format(parameter[0],
								parameter[1]), e.isConnected());
			}
			// One entry per ? placeholder, in order: the low and the high bound both bind against
			// the ADB_SEQUENCE column.
			List<String> columnNameList = new ArrayList<String>();
			columnNameList.add("ADB_SEQUENCE");
			columnNameList.add("ADB_SEQUENCE");
			pubLBMarker.initializeParameters(columnNameList);
		}

		return pubLBMarker;
	}

	/**
	 * Build the select statement for rows marked by this poller.
	 */
	@Override
	public DBPreparedStatement buildQuerySelector() throws ADBSQLExceptionFault {
		// Same one-time preparation as the marker statement; a failed prepare leaves the field
		// null for a retry on the next poll.
		if (this.pubTableSelector == null) {
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_LOAD_BALANCE_SELECTOR_MSG, parameter);
			}
			String dbPubTableName = adbPubCatalog.getDBPublisherTableName();
			dbPubTableName = DBUtil.adjustQualifierForTableName(dbPubTableName, dbConn.getDbmsType(),
					sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
			// With this set to true, the BETWEEN form of the query is the one that gets prepared.
			boolean useBetweenClause = true;
			String pubLBSelectorSQL = null;
			// Selects rows flagged 'S' within the bound range in ascending ADB_SEQUENCE order; the
			// other %s slots are filled by DBUtil.generateSQLString from the connection and
			// catalog.
			if (EventPollerUtil.isDB2(dbConn)) {
				if (useBetweenClause)
					pubLBSelectorSQL = DBUtil
							.generateSQLString("SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY = 'S' "
									+ "AND ADB_SEQUENCE BETWEEN ? AND ? " + "ORDER BY ADB_SEQUENCE", dbConn,
									dbPubTableName, adbPubCatalog);
				else {
					pubLBSelectorSQL = DBUtil
							.generateSQLString("SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY = 'S' "
									+ "AND ADB_SEQUENCE >= ? AND ADB_SEQUENCE <= ? " + "ORDER BY ADB_SEQUENCE", dbConn,
									dbPubTableName, adbPubCatalog);
				}
			} else if (useBetweenClause) {
				pubLBSelectorSQL = DBUtil
						.generateSQLString("SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY_STATUS = 'S' "
								+ "AND ADB_SEQUENCE BETWEEN ? AND ? " + "ORDER BY ADB_SEQUENCE", dbConn, dbPubTableName,
								adbPubCatalog);
			} else {
				pubLBSelectorSQL = DBUtil
						.generateSQLString("SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY_STATUS = 'S' "
								+ "AND ADB_SEQUENCE >= ? AND ADB_SEQUENCE <= ? " + "ORDER BY ADB_SEQUENCE", dbConn,
								dbPubTableName, adbPubCatalog);
			}

			try {
				pubTableSelector = dbConn.createPreparedDBStatement(pubLBSelectorSQL);
			} catch (DBSQLException e) {
				Object[] parameter = { adbPubCatalog.getServiceName(), e.getMessage() };
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_BUILD_LOAD_BALANCE_SELECTOR_FAILED_MSG,
							parameter);
				}
				throw new ADBSQLExceptionFault(
						this.getContext(),
						String.valueOf(ADBPluginMessageBundle.ADB_PUB_BUILD_LOAD_BALANCE_SELECTOR_FAILED_MSG
								.getErrorCode()),
						ADBPluginMessageBundle.ADB_PUB_BUILD_LOAD_BALANCE_SELECTOR_FAILED_MSG.format(parameter[0],
								parameter[1]), e.isConnected());
			}
			// Two entries for the two ? placeholders, the low and high ADB_SEQUENCE bounds.
			List<String> columnNameList = new ArrayList<String>();
			columnNameList.add("ADB_SEQUENCE");
			columnNameList.add("ADB_SEQUENCE");
			pubTableSelector.initializeParameters(columnNameList);
		}

		return this.pubTableSelector;
	}

	/**
	 * Derives the claim range from the minimum found by checkAndGetMiniSeq, stores it as numbers
	 * in lowAdbSeq and highAdbSeq, and binds it into the marker; pubLBMarker must already be
	 * built.
	 */
	public DBPreparedStatement bindLBMarkerQueySelector() throws ADBSQLExceptionFault {
		if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
			Object[] parameter = new Object[1];
			parameter[0] = adbPubCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BIND_LOAD_BALANCE_MARKER_MSG, parameter);
		}

		String sLowADBSequence = sMinimumNewADBSequence;
		// The offset is the batch size minus one because both bounds are inclusive: a batch size
		// of 50 passes 49, so a range starting at 100 would end at 149 and cover 50 sequence
		// values.
		String sHighADBSequence = DBUtil.increaseADBSequence(sLowADBSequence, adbPubCatalog.getPollingBatchSize() - 1);
		sHighADBSequence = checkBorderNum(sHighADBSequence, sMinimumNewADBSequence, sMaxmumADBSequence);

		// Long.valueOf throws NumberFormatException if either bound is not a decimal number, and
		// that exception is not caught here.
		lowAdbSeq = Long.valueOf(sLowADBSequence);
		highAdbSeq = Long.valueOf(sHighADBSequence);

		// Both bounds are bound with the SQL type of the table's ADB_SEQUENCE column.
		int sequenceSQLType = this.getPubTableColumnSQLType("ADB_SEQUENCE");
		try {
			// Indexes 1 and 2 match the low and high ? of the BETWEEN clause.
			pubLBMarker.setParameterValue(1, sLowADBSequence, sequenceSQLType);
			pubLBMarker.setParameterValue(2, sHighADBSequence, sequenceSQLType);
		} catch (DBSQLException e) {
			Object[] parameter = { adbPubCatalog.getServiceName(), e.getMessage() };
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_BIND_LOAD_BALANCE_MARKER_FAILED_MSG,
						parameter);
			}
			throw new ADBSQLExceptionFault(
					this.getContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_PUB_BIND_LOAD_BALANCE_MARKER_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_BIND_LOAD_BALANCE_MARKER_FAILED_MSG.format(parameter[0],
							parameter[1]), e.isConnected());
		}
		return pubLBMarker;
	}
}
