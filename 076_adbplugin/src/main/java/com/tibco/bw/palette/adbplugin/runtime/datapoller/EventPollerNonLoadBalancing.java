/*
 * Polls the publication table without claiming rows: it works out the lowest sequence to read,
 * binds a range from it and selects rows still flagged 'N' in ascending ADB_SEQUENCE order, with
 * no lock, semaphore or marker update. The start comes from checkAndGetMiniSeq while
 * sLastUpdatedADBSequence is null, and from the value one past it otherwise. The selector is
 * prepared once and cached in an inherited field; each poll only rebinds and executes it.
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
 * This class retrieves data from database for polling-based non-load balancing.
 */
public class EventPollerNonLoadBalancing<N> extends AbstractEventPoller<N> {

	/**
	 * When null, the next poll asks checkAndGetMiniSeq for its start sequence; otherwise it starts
	 * one past this value.
	 */
	protected String sLastUpdatedADBSequence = null;

	/**
	 * Takes no lock, since this poller neither flags nor claims rows.
	 */
	public EventPollerNonLoadBalancing(EventSourceContext<N> context, DBConnection dbConn,
			ADBPublicationCatalog adbPubCatalog, ADBPluginConnectionResource sharedResourceobject) {

		super(context, dbConn, adbPubCatalog, sharedResourceobject);
	}

	/**
	 * Returns null, before any statement is built, when no start sequence is available; otherwise
	 * returns the result set of the bound range.
	 */
	@Override
	public DBResultSet retrieveDataFromDatabase() throws ADBSQLExceptionFault {
		DBResultSet pubTableRS = null;

		if (sLastUpdatedADBSequence == null) {
			// check and get ADB_SEQUENCE range
			sMinimumNewADBSequence = checkAndGetMiniSeq();
		} else {
			// One past the last value, so a last value of 149 would give a start of 150.
			sMinimumNewADBSequence = DBUtil.increaseADBSequence(sLastUpdatedADBSequence, 1);
		}

		// if there is no new data in ADB publication table, the return is null
		if (sMinimumNewADBSequence == null) {
			return null;
		}

		// create select statement for publication table
		pubTableSelector = buildQuerySelector();

		// bind parameters and execute select statement of pubTableSelector
		pubTableSelector = bindQuerySelector();

		// executeQuerySelector receives the still-null local, and its return value becomes the
		// result.
		pubTableRS = executeQuerySelector(pubTableRS);

		return pubTableRS;
	}

	@Override
	public DBPreparedStatement buildQuerySelector() throws ADBSQLExceptionFault {
		// Prepared only once; if preparing fails the field stays null and the next poll tries
		// again.
		if (this.pubTableSelector == null) {

			String dbPubTableName = adbPubCatalog.getDBPublisherTableName();
			dbPubTableName = DBUtil.adjustQualifierForTableName(dbPubTableName, dbConn.getDbmsType(),
					sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
			String pubTablePollingSizeSelectorSQL = null;
			// With this set to true, the BETWEEN form is prepared; rows are selected while still
			// 'N' because nothing here flags them 'S'.
			boolean useBetweenClause = true;
			// DB2 tables name the delivery flag column ADB_L_DELIVERY, others
			// ADB_L_DELIVERY_STATUS.
			if (EventPollerUtil.isDB2(dbConn)) {
				if (useBetweenClause) {
					pubTablePollingSizeSelectorSQL = DBUtil
							.generateSQLString("SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY = 'N' "
									+ "AND ADB_SEQUENCE BETWEEN ? AND ? " + "ORDER BY ADB_SEQUENCE", dbConn,
									dbPubTableName, adbPubCatalog);
				} else {
					pubTablePollingSizeSelectorSQL = DBUtil
							.generateSQLString("SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY = 'N' "
									+ "AND ADB_SEQUENCE >= ? AND ADB_SEQUENCE <= ? " + "ORDER BY ADB_SEQUENCE", dbConn,
									dbPubTableName, adbPubCatalog);
				}
			} else if (useBetweenClause) {
				pubTablePollingSizeSelectorSQL = DBUtil
						.generateSQLString("SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY_STATUS = 'N' "
								+ "AND ADB_SEQUENCE BETWEEN ? AND ? " + "ORDER BY ADB_SEQUENCE", dbConn, dbPubTableName,
								adbPubCatalog);
			} else {
				pubTablePollingSizeSelectorSQL = DBUtil
						.generateSQLString("SELECT %s * FROM %s %s WHERE ADB_L_DELIVERY_STATUS = 'N' "
								+ "AND ADB_SEQUENCE >= ? AND ADB_SEQUENCE <= ? " + "ORDER BY ADB_SEQUENCE", dbConn,
								dbPubTableName, adbPubCatalog);
			}

			// The trace is logged only when the statement is actually being prepared, not on the
			// cached path.
			try {
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object[] parameter = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_TABLE_SELECTOR_MSG, parameter);
				}
				pubTableSelector = dbConn.createPreparedDBStatement(pubTablePollingSizeSelectorSQL);
			} catch (DBSQLException e) {
				Object[] parameter = { adbPubCatalog.getServiceName(), e.getMessage() };
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_BUILD_TABLE_SELECTOR_FAILED_MSG,
							parameter);
				}
				throw new ADBSQLExceptionFault(
						this.getContext(),
						String.valueOf(ADBPluginMessageBundle.ADB_PUB_BUILD_TABLE_SELECTOR_FAILED_MSG.getErrorCode()),
						ADBPluginMessageBundle.ADB_PUB_BUILD_TABLE_SELECTOR_FAILED_MSG.format(parameter[0],
								parameter[1]), e.isConnected());
			}
			// One entry per ? placeholder, in order: the low and high bounds both bind against
			// ADB_SEQUENCE.
			List<String> columnNameList = new ArrayList<String>();
			columnNameList.add("ADB_SEQUENCE");
			columnNameList.add("ADB_SEQUENCE");
			pubTableSelector.initializeParameters(columnNameList);
		}
		return this.pubTableSelector;
	}
}
