/*
 * Polls a publisher table, turns each fetched row into a map from column name to value, gathers
 * the maps into groups and queues them on a worker thread, then rewrites the delivery-status
 * column of those rows. pollingMessage builds a load-balancing or non-load-balancing event poller
 * from catalog settings and copies its sequence range and flags into fields. It then runs
 * processResultSet and constructInstance for each row; constructInstance can add referenced-object
 * and child-table data. The status methods build UPDATE statements on the publisher table, using
 * column ADB_L_DELIVERY on DB2 and ADB_L_DELIVERY_STATUS otherwise. Call init,
 * setAdbPublicationCatalog and setADBPubServiceThread before polling, since the catalog and thread
 * are used without null checks.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBColumn;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.palette.adbplugin.runtime.db.DBStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.adbplugin.runtime.Row;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Holds per-poll state in mutable fields that pollingMessage resets, the status methods read, and
 * clearPrepareStatements drops after a database error, so one instance should serve one polling
 * thread's sequence of calls.
 */
public class ADBPubServiceDBHelper<N> {

	/**
	 * Replaced by a new poller at the start of each pollingMessage; clearPrepareStatements and
	 * closeDBPreparedStatement dereference it, so they need at least one poll to have started.
	 */
	public AbstractEventPoller<N> objEventPoller = null;
	/**
	 * Created on the first by-reference row and kept until clearPrepareStatements nulls it; when
	 * createTableObject returns null the field stays null and the next row tries again.
	 */
	public AbstractEventPollerTableSelector<N> objTableSelector = null;
	/**
	 * Created on the first row that needs child data and reused until clearPrepareStatements
	 * resets it.
	 */
	public EventPollerChildTableSelector<N> objChildTableSelector = null;

	private ADBPubService<N> adbPubService = null;

	/**
	 * Supplies the jobQueue that finished groups are added to and receives the new connection
	 * after a reconnect.
	 */
	private ADBPubServiceThread<N> adbPubServiceThread = null;

	private ADBPluginConnectionResource sharedResourceobject;

	/**
	 * Copied from the service in init; every fault raised here is built against it, and
	 * autoUpdateStatusToN raises handler faults as events through it.
	 */
	private EventSourceContext<N> context = null;
	/**
	 * Replaced in pollingMessage when a disconnected error triggers a reconnect; the replacement
	 * is also handed to the thread so both use the same connection.
	 */
	protected DBConnection dbConn;
	private ADBPublicationCatalog adbPubCatalog;

	/**
	 * Cached status updater built by buildPubTableUpdater and reused across calls; with batch
	 * status update on, entries pile up on it and processGroupMessageBatchUpdating executes them.
	 */
	protected DBPreparedStatement pubTableUpdater = null;
	/**
	 * A fresh random UUID per dispatched group, written into the ADB_TRACKINGID key of every row
	 * map of that group.
	 */
	protected UUID uniqueTrackingID = null;
	/**
	 * lowAdbSeq and highAdbSeq bound the ADB_SEQUENCE range the poller claimed; -1 marks no range,
	 * and updateEntryStatuSToN binds them to its BETWEEN clause and resets them to -1 after
	 * success.
	 */
	protected long lowAdbSeq = -1;
	protected long highAdbSeq = -1;
	protected DBLockMechanism<N> dbLockmechanism = null;
	private StringBuilder trackingIDBuilder = new StringBuilder();
	/**
	 * Copied from the poller; when set, a database error in pollingMessage releases the catalog's
	 * publisher-table semaphore once and clears the flag so it is not released twice.
	 */
	protected boolean shouldReleaseSemaphore = false;
	protected String sLastUpdatedADBSequence = null;
	/**
	 * Copied from the poller; updateEntryStatuSToN does nothing unless it is set.
	 */
	protected boolean shouldUpdateSToN = false;
	/**
	 * Rows of the group being filled; a full group is queued and replaced by a new list, so the
	 * queued list belongs to the consumer from then on.
	 */
	public List<Map<String, Object>> groupMessageObject = new ArrayList<Map<String, Object>>();

	/**
	 * Counts full groups dispatched inside the polling loop; trailing groups sent by
	 * processGroupMessageBatchUpdating are not counted.
	 */
	private int recordHandlingCount = 0;
	/**
	 * Used by handleDBSqlException to replay a statement: errorHandlingSql is the SQL,
	 * parameterConfig row 0 holds parameter column names and each later row holds that parameter's
	 * values by batch position; clearPubTableUpdaterBackup nulls both after a replay.
	 */
	private String errorHandlingSql = null;
	private List<List> parameterConfig = null;
	/**
	 * Child-table prepared statements passed to the child selector so it can reuse them across
	 * rows; emptied by clearPrepareStatements.
	 */
	private Map<String, DBPreparedStatement> childSelectorMap = new HashMap<String, DBPreparedStatement>();
	/**
	 * Returned by the table selector's fetchTableData and passed back in on the next row so the
	 * selector can reuse it.
	 */
	private DBPreparedStatement referenceObjectSelector = null;

	public ADBPluginConnectionResource getSharedResourceobject() {
		return sharedResourceobject;
	}

	public void setAdbPublicationCatalog(ADBPublicationCatalog adbPubCatalog) {
		this.adbPubCatalog = adbPubCatalog;
	}

	public ADBPublicationCatalog getAdbPublicationCatalog() {
		return this.adbPubCatalog;
	}

	public void setSharedResourceobject(ADBPluginConnectionResource sharedResourceobject) {
		this.sharedResourceobject = sharedResourceobject;
	}

	public void setDBLockMechanism(DBLockMechanism<N> dbLockmechanism) {
		this.dbLockmechanism = dbLockmechanism;
	}

	public void setADBPubServiceThread(ADBPubServiceThread<N> thread) {
		this.adbPubServiceThread = thread;
	}

	public EventSourceContext<N> getContext() {
		return context;
	}

	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	public ADBPubService<N> getAdbPubService() {
		return this.adbPubService;
	}

	public void setAdbPubService(ADBPubService<N> adbPubService) {
		this.adbPubService = adbPubService;
	}

	/**
	 * Only stores the service; init must still run to copy the context, connection and shared
	 * resource before any poll.
	 */
	public ADBPubServiceDBHelper(ADBPubService<N> adbPubService) {
		this.adbPubService = adbPubService;
	}

	/**
	 * The connection copied here is later swapped only by the reconnect path in pollingMessage,
	 * not re-read from the service.
	 */
	public void init() {
		setContext(this.adbPubService.getContext());
		setDbConn(this.adbPubService.getDbConnection());
		setSharedResourceobject(adbPubService.getSharedResourceobject());
	}

	/**
	 * Runs one poll: fetch a batch of publisher rows, convert and enrich each row, dispatch full
	 * groups, commit, then flush the trailing group or run batched status updates. A connected
	 * database error is rethrown after cached statements are cleared. A disconnected one is
	 * absorbed after reconnecting, so the next poll uses the new connection. The finally block
	 * closes the result set and the poller's statements on every exit path, including the early
	 * return.
	 */
	@SuppressWarnings("unchecked")
	public void pollingMessage() throws ADBSQLExceptionFault {
		// Reset so a range or flag left over from the previous poll cannot drive an S-to-N update
		// for this one.
		lowAdbSeq = -1;
		highAdbSeq = -1;
		shouldUpdateSToN = false;
		// A new poller each time means its selectors are fresh; the finally block closes the ones
		// it opened.
		objEventPoller = createEventPollerObject();

		if (ADBPluginLoggingHelper.activityLogger.isInfoEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = adbPubCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.info(ADBPluginMessageBundle.ADB_PUB_THREAD_POLLING_START_MSG,
					parameter);
		}
		DBResultSet pubTableRS = null;
		int numRowsFetched = 0;
		try {
			// A batch size of 0 or less runs no query, leaves pubTableRS null and takes the early
			// return below.
			if (adbPubCatalog.getPollingBatchSize() > 0) {
				pubTableRS = objEventPoller.retrieveDataFromDatabase();
				// Copied because the catch block and updateEntryStatuSToN read these values
				// through this helper rather than the poller.
				lowAdbSeq = objEventPoller.lowAdbSeq;
				highAdbSeq = objEventPoller.highAdbSeq;
				shouldUpdateSToN = objEventPoller.shouldUpdateSToN;
				shouldReleaseSemaphore = objEventPoller.shouldReleaseSemaphore;
			}

			if (pubTableRS == null) {
				if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled()) {
					Object[] parameter = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.ADB_NO_REC_FOUND_MSG,
							parameter);
				}
				// no record fetched, just return;
				return;
			}

			numRowsFetched = 0;

			String trackingID = null;
			// The row map is added to the group before constructInstance, so the reference
			// selector receives a list that already holds the current row.
			while (pubTableRS.next()) {

				int opCode = 1;

				// Building minstance for every row in the result set.
				Map<String, Object> processedRS = processResultSet(pubTableRS);
				groupMessageObject.add(processedRS);
				// Read after the map is built; opCode 3 makes constructInstance skip both
				// reference and child lookups.
				opCode = pubTableRS.getInt("ADB_OPCODE");

				constructInstance(processedRS, opCode, groupMessageObject);

				trackingID = "";

				numRowsFetched++;

				// With client acknowledgement and no group messaging no separator is appended;
				// every other combination appends ", " after the ID.
				if (adbPubCatalog.getAckMode().equalsIgnoreCase("Client")) {
					if (adbPubCatalog.isGroupMessaging()) {
						trackingIDBuilder.append(trackingID);
						trackingIDBuilder.append(", ");
					} else {
						trackingIDBuilder.append(trackingID);
					}
				} else {
					trackingIDBuilder.append(trackingID);
					trackingIDBuilder.append(", ");
				}

				// Example with group size 3 and 7 rows: rows 1 to 3 and 4 to 6 are queued here as
				// two groups with their own UUIDs, and row 7 stays in groupMessageObject until
				// processGroupMessageBatchUpdating.
				if (groupMessageObject.size() == adbPubCatalog.getGroupSize()) {
					uniqueTrackingID = UUID.randomUUID();
					for (Map<String, Object> map : groupMessageObject) {
						map.put("ADB_TRACKINGID", uniqueTrackingID.toString());
					}
					adbPubServiceThread.jobQueue.add(groupMessageObject);
					// A new list rather than clear(), because the list just queued is now read by
					// the worker thread.
					groupMessageObject = new ArrayList<Map<String, Object>>();
					increaseRecordHandlingCount();
				}
			}

			if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = adbPubServiceThread.jobQueue.size();
				ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.ADB_POLLER_JOB_QUEUE_SIZE_MSG,
						parameter);
			}

			// Closed before the commits run; the finally block closes it again.
			pubTableRS.close();
			// These three commit helpers run in sequence on every poll that returned a result set,
			// even when it held no rows.
			EventPollerUtil.commitForSybase(dbConn);
			EventPollerUtil.commitForTD(dbConn, adbPubCatalog);
			EventPollerUtil.commitForDB2(dbConn, adbPubCatalog);
			if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = numRowsFetched;
				ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.ADB_POLLER_NUMBER_OF_ROWS_FETCHED_MSG,
						parameter);
			}
			// An empty result set still gets the MySQL commit helper and clears
			// sLastUpdatedADBSequence.
			if (numRowsFetched == 0) {

				EventPollerUtil.commitForMySqlUsingNativeDriver(dbConn, sharedResourceobject, adbPubCatalog, context);
				sLastUpdatedADBSequence = null;
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_NO_REC_FOUND_MSG,
							parameter);
				}
			}

			// Runs after the commits so the trailing partial group is tagged and queued, or
			// batched status updates are executed.
			processGroupMessageBatchUpdating(numRowsFetched);

		} catch (ADBSQLExceptionFault | DBSQLException e) {
			if (shouldReleaseSemaphore) {
				adbPubCatalog.getPubTableSemaphore().release();
				shouldReleaseSemaphore = false;
			}
			// The two exception types expose isConnected separately, so the flag is read through a
			// cast on each branch.
			boolean isConnected = e instanceof ADBSQLExceptionFault ? ((ADBSQLExceptionFault) e).isConnected()
					: ((DBSQLException) e).isConnected();
			// Still connected means the SQL itself failed: cached statements and the pending group
			// are dropped and the error goes to the caller with its connected flag kept.
			if (isConnected) {
				clearPrepareStatements();
				throw new ADBSQLExceptionFault(context, null, e.getMessage(), isConnected);
			}

			// disconnected
			dbConn = new DBConnection(adbPubService.reConnect(dbConn), adbPubService.getDBType(),
					adbPubService.getSharedResourceobject().getDb2Type());
			adbPubServiceThread.setDbConn(dbConn);
			clearPrepareStatements();
		} finally {
			if (pubTableRS != null) {
				try {
					pubTableRS.close();
				} catch (DBSQLException e) {
					throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
				}
			}
			closeDBPreparedStatement();
		}
	}

	/**
	 * Picks the selector by referenced-object name: blank or whitespace gives the source-table
	 * selector, a name equal to the row's ADB_REF_OBJECT gives the reference-table selector, and
	 * anything else returns null. Example: name ORDERS with ADB_REF_OBJECT ORDERS gives the
	 * reference selector, while ADB_REF_OBJECT ITEMS gives null, which constructInstance records
	 * as a mismatch.
	 */
	public AbstractEventPollerTableSelector<N> createTableObject(Map<String, Object> processedRS,
			String referencedObjectName) throws ADBSQLExceptionFault {
		if (referencedObjectName == null || referencedObjectName.trim().equals("")) {
			return new EventPollerSourceTableSelector<N>(adbPubCatalog, context, dbConn, sharedResourceobject,
					adbPubService);
		} else if (referencedObjectName.equals(processedRS.get("ADB_REF_OBJECT"))) {
			return new EventPollerReferenceTableSelector<N>(adbPubCatalog, context, dbConn, sharedResourceobject,
					adbPubService);
		} else {
			return null;
		}
	}

	/**
	 * The non-load-balancing poller is used only when load balancing is off and at most one thread
	 * is configured; load balancing off with 2 threads still yields the load-balancing poller with
	 * the lock mechanism. buildSatusToFCUpdater splits on the same condition.
	 */
	public AbstractEventPoller<N> createEventPollerObject() {
		if (!adbPubCatalog.isPubLoadBalance() && adbPubCatalog.getThreadNum() <= 1) {
			return new EventPollerNonLoadBalancing<N>(context, dbConn, adbPubCatalog, sharedResourceobject);
		} else {
			return new EventPollerLoadBalancing<N>(context, dbConn, adbPubCatalog, sharedResourceobject,
					dbLockmechanism);
		}
	}

	/**
	 * With group messaging, any rows left in the current group get one new UUID and are queued as
	 * a final, possibly short, group. Otherwise, when rows were fetched and batch status update is
	 * on, the entries accumulated on pubTableUpdater by updateEntryStatus run in one transaction.
	 * That path needs pubTableUpdater to have been built already. A batch failure is passed to
	 * recordPubTableUpdaterStatus, whose body is empty here, and is not rethrown.
	 */
	@SuppressWarnings("unchecked")
	public void processGroupMessageBatchUpdating(int numRowsFetched) {
		if (adbPubCatalog.isGroupMessaging()) {
			if (groupMessageObject != null && groupMessageObject.size() > 0) {
				uniqueTrackingID = UUID.randomUUID();
				for (Map<String, Object> map : groupMessageObject) {
					map.put("ADB_TRACKINGID", uniqueTrackingID.toString());
				}
				adbPubServiceThread.jobQueue.add(groupMessageObject);
				groupMessageObject = new ArrayList<Map<String, Object>>();
			}
		} else {
			// Trying to update records in a PublisherTable using batch update.
			if (numRowsFetched > 0 && adbPubCatalog.isPubStatusBatchUpdate()) {
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = adbPubCatalog.getServiceName();
					parameter[1] = pubTableUpdater.toString();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_PUB_TABLE_UPDATER_MSG,
							parameter);
				}
				try {
					dbConn.beginTransaction();
					int[] updateCounts = pubTableUpdater.executeBatch();
					dbConn.commitTransaction();
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[2];
						parameter[0] = adbPubCatalog.getServiceName();
						parameter[1] = generateRecordCount(updateCounts.length);
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BATCH_UDPATE_MSG,
								parameter);
					}
				} catch (DBSQLException e) {
					recordPubTableUpdaterStatus(pubTableUpdater);
				}
			}

		}

	}

	/**
	 * Enriches one row map in place unless opCode is 3. By-reference catalogs run the table
	 * selector, and a missing selector marks the row with Status F and isRefMatched N. Child data
	 * is fetched only when the catalog is not by-reference or the event poller names no referred
	 * object. A child-fetch fault is rethrown with the child-data error code and the service name,
	 * keeping its connected flag.
	 */
	public void constructInstance(Map<String, Object> processedRS, int opCode,
			List<Map<String, Object>> groupMessageObject) throws ADBSQLExceptionFault {
		String referencedObjectName;
		if (opCode != 3) {
			if (adbPubCatalog.isByRef()) {
				referencedObjectName = adbPubCatalog.getReferredObjectName();
				if (objTableSelector == null) {
					objTableSelector = createTableObject(processedRS, referencedObjectName);
				}

				if (objTableSelector != null) {
					referenceObjectSelector = objTableSelector.fetchTableData(processedRS, groupMessageObject,
							referenceObjectSelector, null, null, null);
				} else {
					if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
						Object[] parameter = new Object[1];
						parameter[0] = adbPubCatalog.getServiceName();
						ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_REF_OBJECT_MISMATCH_MSG,
								parameter);
					}
					processedRS.put("Status", "F");
					processedRS.put("isRefMatched", "N");
				}
			}
			if (adbPubCatalog.isPublishChildData()) {
				if (objChildTableSelector == null) {
					objChildTableSelector = new EventPollerChildTableSelector<N>(adbPubCatalog, context, dbConn,
							sharedResourceobject, adbPubService);
				}
				try {
					if (!adbPubCatalog.isByRef() || StringUtils.isEmpty(adbPubCatalog.getEventPoller().getReferredObject()))  {
						objChildTableSelector.fetchTableData(processedRS, null, null,
								adbPubCatalog.getDBPublisherTableName(),
								adbPubCatalog.getEventPoller().getTable().getTableConfiguration(), childSelectorMap);
					}
				} catch (ADBSQLExceptionFault e) {
					Object[] parameter = new Object[2];
					parameter[0] = adbPubCatalog.getServiceName();
					parameter[1] = e.getMessage();
					throw new ADBSQLExceptionFault(this.getContext(),
							String.valueOf(ADBPluginMessageBundle.ADB_PUB_FETCH_CHILD_DATA_FAILED_MSG.getErrorCode()),
							ADBPluginMessageBundle.ADB_PUB_FETCH_CHILD_DATA_FAILED_MSG.format(parameter[0], parameter[1]),
							e.isConnected());
				}
			}
		}
	}

	/**
	 * Closes the poller's selector and load-balancing marker, then nulls every cached selector so
	 * the next poll rebuilds them. It also empties the source key attribute list held on the
	 * shared catalog and the pending group, so rows not yet queued are discarded. It needs
	 * objEventPoller to be non-null.
	 */
	public void clearPrepareStatements() throws ADBSQLExceptionFault {
		closeDBPreparedStatement();
		objEventPoller.pubTableMiniSeqSelector = null;
		objEventPoller.pubTableMaxSeqSelector = null;
		objEventPoller.pubTableSelector = null;
		objEventPoller.pubLBMarker = null;
		this.referenceObjectSelector = null;
		this.childSelectorMap.clear();
		if (objTableSelector != null) {
			objTableSelector.adbPubCatalog.getSrcTableKeyAttributeNameList().clear();
		}
		this.objTableSelector = null;
		this.objChildTableSelector = null;
		this.groupMessageObject.clear();
	}

	/**
	 * Builds the row map in two passes over the metadata. The first pass reads every column of
	 * type code -4 as a binary stream and stores it Base64-encoded, or null for a null stream. The
	 * second pass takes those values from that map and reads every other column with getObject,
	 * converting by type code. CLOB and NCLOB become StringWriter values, BLOB and binary columns
	 * become Base64 strings, -7 becomes an int, and -101 becomes a string. Null values are stored
	 * under their key as null. IO and SQL errors become a fault whose connected flag comes from
	 * testConnection.
	 */
	private Map<String, Object> processResultSet(DBResultSet pubTableRS) throws ADBSQLExceptionFault {
		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, Object> longResult = new HashMap<String, Object>();
		try {
			ResultSetMetaData rsmd = pubTableRS.getMetaData();
			String columnName;
			Object columnValue;

			int columnsNumber = rsmd.getColumnCount();
			for (int j = 1; j <= columnsNumber; j++) {

				columnName = rsmd.getColumnName(j);
				// Binary stream values are read before the getObject loop below, so the second
				// pass never fetches these columns again.
				if (rsmd.getColumnType(j) == -4) {
					InputStream inputStream = pubTableRS.getBinaryStream(j);
					String encoded = null;
					if (inputStream != null) {
						byte[] bytes = IOUtils.toByteArray(inputStream);
						encoded = Base64.getEncoder().encodeToString(bytes);

					}

					longResult.put(columnName, encoded);
				}
			}
			for (int i = 1; i <= columnsNumber; i++) {

				columnName = rsmd.getColumnName(i);
				if (rsmd.getColumnType(i) == -4) {
					columnValue = longResult.get(columnName);
				} else {
					columnValue = pubTableRS.getObject(i);
				}

				if (columnValue != null) {
					// The CLOB is fetched again by column name, copied into a StringWriter and
					// freed; the writer object itself, not a String, becomes the map value.
					if (rsmd.getColumnType(i) == 2005) { // CLOB data

						Clob myclob = pubTableRS.getClob(columnName);
						Reader reader = myclob.getCharacterStream();
						StringWriter writer = new StringWriter();
						IOUtils.copy(reader, writer);
						myclob.free();
						result.put(changeColumnUpperCaseIfPostgres(columnName), writer);

					} else if (rsmd.getColumnType(i) == 2011) { // NCLOB data

						NClob myclob = pubTableRS.getNClob(columnName);
						Reader reader = myclob.getCharacterStream();
						StringWriter writer = new StringWriter();
						IOUtils.copy(reader, writer);
						myclob.free();
						result.put(changeColumnUpperCaseIfPostgres(columnName), writer);

					} else if (rsmd.getColumnType(i) == 2004) { // BLOB data

						// Example: a BLOB holding bytes 1, 2, 3 is stored as the Base64 string
						// AQID.
						Blob myblob = pubTableRS.getBlob(columnName);
						InputStream inputStream = myblob.getBinaryStream();
						byte[] bytes = IOUtils.toByteArray(inputStream);
						String encoded = Base64.getEncoder().encodeToString(bytes);
						myblob.free();
						result.put(changeColumnUpperCaseIfPostgres(columnName), encoded);

					} else if (rsmd.getColumnType(i) != -2 && rsmd.getColumnType(i) != -3) {
						Object obj;
						int data;
						if (rsmd.getColumnType(i) == -7) {
							data = pubTableRS.getInt(i);
							result.put(changeColumnUpperCaseIfPostgres(columnName), data);

						} else if (rsmd.getColumnType(i) == 16) {

							// For TIB_PROGRESS_DBMS the boolean becomes 1 or 0 under an
							// upper-cased key; other databases keep the value getObject returned.
							if (this.adbPubService.getDBType().equals(DBMSType.TIB_PROGRESS_DBMS)) {
								obj = pubTableRS.getObject(i);
								data = (((boolean) obj) ? 1 : 0);
								result.put(columnName.toUpperCase(), data);
							} else {
								result.put(changeColumnUpperCaseIfPostgres(columnName), columnValue);
							}
						} else if (rsmd.getColumnType(i) == -101) {// timestamp with timezone data type 
							String timestamp = pubTableRS.getString(i);
							result.put(changeColumnUpperCaseIfPostgres(columnName),timestamp);
						}
						else {
							result.put(changeColumnUpperCaseIfPostgres(columnName), columnValue);
						}

					} else { // BINARY / VARBINARY data
						InputStream inputStream = pubTableRS.getBinaryStream(i);
						byte[] bytes = IOUtils.toByteArray(inputStream);
						String encoded = Base64.getEncoder().encodeToString(bytes);
						result.put(changeColumnUpperCaseIfPostgres(columnName), encoded);
					}
				} else {
					result.put(changeColumnUpperCaseIfPostgres(columnName), columnValue);
				}
			}
		} catch (IOException | SQLException e) {
			throw new ADBSQLExceptionFault(this.getContext(), null, e.getMessage(), dbConn.testConnection());
		}

		return result;
	}

	/**
	 * Upper-cases the key only when the service's DBMS type is TIB_PROGRESS_DBMS, so adb_sequence
	 * becomes ADB_SEQUENCE; on other databases the metadata spelling stays. The status methods
	 * look rows up by upper-case keys such as ADB_SEQUENCE, so the key case matters.
	 */
	private String changeColumnUpperCaseIfPostgres(String columnName) {
		if (this.adbPubService.getDBType().equals(DBMSType.TIB_PROGRESS_DBMS)) {
			return columnName.toUpperCase();
		}
		return columnName;
	}

	protected void increaseRecordHandlingCount() {
		recordHandlingCount++;
	}

	/**
	 * Formats a count for trace messages: 0 gives "0 record", 1 gives "1 record", 5 gives "5
	 * records".
	 */
	public static String generateRecordCount(int recordCount) {
		StringBuffer recordString = new StringBuffer();
		recordString.append(recordCount);
		recordString.append(" ");
		if (recordCount > 1) {
			recordString.append("records");
		} else {
			recordString.append("record");
		}
		return recordString.toString();
	}

	/**
	 * Marks handled rows in the publisher table using the cached updater, with a status of P under
	 * client acknowledgement and C otherwise. The group must be non-empty because its first row is
	 * read unconditionally. With group messaging every row adds one batch entry, and
	 * executeGroupUpdate runs and clears them. Without it, one sequence is bound and either added
	 * to a batch that processGroupMessageBatchUpdating runs later, or executed right away in its
	 * own transaction.
	 */
	protected void updateEntryStatus(List<Map<String, Object>> groupMessageObject) throws ADBSQLExceptionFault {
		try {

			buildPubTableUpdater();

			String sAdbSeqNum = null;

			// A single-row group supplies its ADB_SEQUENCE; for larger groups sAdbSeqNum stays
			// null and only the per-row loops below bind real values.
			if (groupMessageObject.size() == 1) {
				sAdbSeqNum = String.valueOf(groupMessageObject.get(0).get("ADB_SEQUENCE"));
			}

			String trackingID = String.valueOf(groupMessageObject.get(0).get("ADB_TRACKINGID"));
			if (adbPubCatalog.hasADBTrackingID()) {
				if (adbPubCatalog.isGroupMessaging()) {
					// Example: a group with sequences 10, 11 and 12 adds three batch entries, each
					// binding one sequence to the single placeholder.
					for (Map<String, Object> map : groupMessageObject) {
						String adbSeqNum = String.valueOf(map.get("ADB_SEQUENCE"));
						bindPubTableUpdater(trackingID, adbSeqNum);
						pubTableUpdater.addBatch();
					}
				} else {
					bindPubTableUpdater(trackingID, sAdbSeqNum);
				}
			} else {
				if (adbPubCatalog.isGroupMessaging()) {
					for (Map<String, Object> map : groupMessageObject) {
						String adbSeqNum = String.valueOf(map.get("ADB_SEQUENCE"));
						bindPubTableUpdater(trackingID, adbSeqNum);
						pubTableUpdater.addBatch();
					}
				} else {
					bindPubTableUpdater(sAdbSeqNum);
				}
			}

			try {
				if (adbPubCatalog.isGroupMessaging()) {
					executeGroupUpdate();
				} else if (adbPubCatalog.isPubStatusBatchUpdate()) {
					pubTableUpdater.addBatch();
				} else {
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[2];
						parameter[0] = adbPubCatalog.getServiceName();
						parameter[1] = pubTableUpdater.toString();
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_PUB_TABLE_UPDATER_MSG,
								parameter);
					}

					dbConn.beginTransaction();
					pubTableUpdater.executeUpdate();
					dbConn.commitTransaction();
				}
			} catch (DBSQLException e) {
				recordPubTableUpdaterStatus(pubTableUpdater);
				throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
			}
		} catch (DBSQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_PUB_UPDATE_ENTRY_STATUS_FAILED_MSG, parameter);
			}
			throw new ADBSQLExceptionFault(this.getContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_PUB_UPDATE_ENTRY_STATUS_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_UPDATE_ENTRY_STATUS_FAILED_MSG.format(parameter[0], parameter[1]),
					e.isConnected());
		}
	}

	/**
	 * Runs the batch on pubTableUpdater in one transaction. An empty batch skips execution but
	 * still begins and commits, and the trace then reports "0 record". clear() is called after the
	 * commit, and is skipped when the batch fails because the exception leaves the method first.
	 */
	private void executeGroupUpdate() throws ADBSQLExceptionFault {
		try {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = pubTableUpdater.toString();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_PUB_TABLE_UPDATER_MSG,
						parameter);
			}
			dbConn.beginTransaction();
			int[] updateCounts = new int[0];
			if (pubTableUpdater.getBatchCount() > 0) {
				updateCounts = pubTableUpdater.executeBatchOnly();
			}
			dbConn.commitTransaction();
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = generateRecordCount(updateCounts.length);
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BATCH_UDPATE_MSG,
						parameter);
			}
			pubTableUpdater.clear();
		} catch (DBSQLException e) {
			throw new ADBSQLExceptionFault(this.getContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
					ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.getMessage()), e.isConnected());
		}
	}

	/**
	 * Same as the form above but for a caller-supplied statement; the client status path uses it
	 * with a statement it closes itself.
	 */
	private void executeGroupUpdate(DBPreparedStatement statusUpdater) throws ADBSQLExceptionFault {
		try {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = statusUpdater.toString();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_PUB_TABLE_UPDATER_MSG, parameter);
			}
			dbConn.beginTransaction();
			int[] updateCounts = new int[0];
			if (statusUpdater.getBatchCount() > 0) {
				updateCounts = statusUpdater.executeBatchOnly();
			}
			dbConn.commitTransaction();
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = generateRecordCount(updateCounts.length);
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BATCH_UDPATE_MSG,
						parameter);
			}
			statusUpdater.clear();
		} catch (DBSQLException e) {
			throw new ADBSQLExceptionFault(this.getContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
					ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.getMessage()), e.isConnected());
		}
	}

	/**
	 * Called with the failing statement after batch or update failures; the body is empty here,
	 * and subclasses can override it since it is protected.
	 */
	protected void recordPubTableUpdaterStatus(DBPreparedStatement dbStmt) {
	}

	/**
	 * Drops the cached updater reference without closing it, so the next updateEntryStatus
	 * prepares a new one.
	 */
	void clearJobPreparedStatement() {
		pubTableUpdater = null;
	}

	/**
	 * Sets rows to C or F through a freshly prepared BETWEEN statement that is closed after
	 * execution. Both bounds get the same sequence, so a single-row group touches one row.
	 * Example: sequence 42 binds BETWEEN 42 AND 42. For larger groups both bounds are bound to
	 * null. Any database error, including one from close, is logged and rethrown with the
	 * status-updater error code.
	 */
	public void updateEntryStatusToFC(char flag, List<Map<String, Object>> groupMessageObject)
			throws ADBSQLExceptionFault {
		try {

			DBPreparedStatement statusUpdater = null;

			statusUpdater = buildSatusToFCUpdater(flag);

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();

				if (flag == 'C') {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_BIND_COMPLETE_STATUS_UPDATER_MSG, parameter);
				} else {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_BIND_FAULT_STATUS_UPDATER_MSG, parameter);
				}
			}

			// The column's declared SQL type is used for binding, falling back to VARCHAR when the
			// column is not in the metadata.
			int sequenceSQLType = getPubTableColumnSQLType("ADB_SEQUENCE");

			String sAdbSeqNum = null;
			if (groupMessageObject.size() == 1) {
				sAdbSeqNum = String.valueOf(groupMessageObject.get(0).get("ADB_SEQUENCE"));
			}

			// for low_adb_seq
			statusUpdater.setParameterValue(1, sAdbSeqNum, sequenceSQLType);

			// for high_adb_seq
			statusUpdater.setParameterValue(2, sAdbSeqNum, sequenceSQLType);

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = statusUpdater.toString();
				if (flag == 'C') {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_COMPLETE_STATUS_UPDATER_MSG,
							parameter);
				} else {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_FAULT_STATUS_UPDATER_MSG,
							parameter);
				}

			}
			try {
				dbConn.beginTransaction();
				statusUpdater.execute();
				dbConn.commitTransaction();
			} finally {
				statusUpdater.close();
			}

		} catch (DBSQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();

			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_PUB_MANIPULATE_FAULT_STATUS_UPDATER_FAILED_MSG, parameter);
			}
			throw new ADBSQLExceptionFault(this.getContext(),
					String.valueOf(
							ADBPluginMessageBundle.ADB_PUB_MANIPULATE_FAULT_STATUS_UPDATER_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_MANIPULATE_FAULT_STATUS_UPDATER_FAILED_MSG.format(parameter[0], parameter[1]),
					e.isConnected());
		}

	}

	/**
	 * Client-acknowledgement form: each row is updated by exact ADB_SEQUENCE and must currently be
	 * P. With group messaging one batch entry per row is executed together. Without it, batch mode
	 * adds the single entry and runs it at once rather than deferring it as updateEntryStatus
	 * does. Both tracking-ID branches bind identically. The statement is closed in finally, and a
	 * close failure there replaces any exception in flight.
	 */
	public void updateEntryStatusToFCClient(char flag, List<Map<String, Object>> groupMessageObject)
			throws ADBSQLExceptionFault {

		DBPreparedStatement statusUpdater = null;

		try {

			statusUpdater = buildSatusToFCUpdaterClient(flag);

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();

				if (flag == 'C') {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_BIND_COMPLETE_STATUS_UPDATER_MSG, parameter);
				} else {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_BIND_FAULT_STATUS_UPDATER_MSG, parameter);
				}
			}

			int sequenceSQLType = getPubTableColumnSQLType("ADB_SEQUENCE");

			String sAdbSeqNum = null;
			if (groupMessageObject.size() == 1) {
				sAdbSeqNum = String.valueOf(groupMessageObject.get(0).get("ADB_SEQUENCE"));
			}

			String trackingID = String.valueOf(groupMessageObject.get(0).get("ADB_TRACKINGID"));
			if (adbPubCatalog.hasADBTrackingID()) {
				if (adbPubCatalog.isGroupMessaging()) {
					for (Map<String, Object> map : groupMessageObject) {
						String adbSeqNum = String.valueOf(map.get("ADB_SEQUENCE"));
						statusUpdater.setParameterValue(1, adbSeqNum, sequenceSQLType);
						statusUpdater.addBatch();
					}
				} else {
					statusUpdater.setParameterValue(1, sAdbSeqNum, sequenceSQLType);
				}
			} else {
				if (adbPubCatalog.isGroupMessaging()) {
					for (Map<String, Object> map : groupMessageObject) {
						String adbSeqNum = String.valueOf(map.get("ADB_SEQUENCE"));
						statusUpdater.setParameterValue(1, adbSeqNum, sequenceSQLType);
						statusUpdater.addBatch();
					}
				} else {
					statusUpdater.setParameterValue(1, sAdbSeqNum, sequenceSQLType);
				}
			}

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = statusUpdater.toString();
				if (flag == 'C') {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_COMPLETE_STATUS_UPDATER_MSG,
							parameter);
				} else {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_FAULT_STATUS_UPDATER_MSG,
							parameter);
				}
			}

			try {
				if (adbPubCatalog.isGroupMessaging()) {
					executeGroupUpdate(statusUpdater);
				} else {
					if (adbPubCatalog.isPubStatusBatchUpdate()) {
						statusUpdater.addBatch();
						executeGroupUpdate(statusUpdater);
					} else {
						if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
							Object[] parameter = new Object[2];
							parameter[0] = adbPubCatalog.getServiceName();
							parameter[1] = statusUpdater.toString();
							ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_PUB_TABLE_UPDATER_MSG,
									parameter);
						}
						dbConn.beginTransaction();
						statusUpdater.executeUpdate();
						dbConn.commitTransaction();
					}
				}
			} catch (DBSQLException e) {
				throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
			}

		} catch (DBSQLException e) {

			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();

			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_MANIPULATE_FAULT_STATUS_UPDATER_FAILED_MSG,parameter);
			}
			throw new ADBSQLExceptionFault(this.getContext(), String.valueOf(
							ADBPluginMessageBundle.ADB_PUB_MANIPULATE_FAULT_STATUS_UPDATER_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_MANIPULATE_FAULT_STATUS_UPDATER_FAILED_MSG.format(parameter[0], parameter[1]),
					e.isConnected());

		} finally {
			if (statusUpdater != null) {
				try {
					statusUpdater.close();
				} catch (DBSQLException e) {
					throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
				}
			}
		}

	}

	/**
	 * Resets to N every row whose delivery status matches one of the characters of the catalog's
	 * auto-N string; null or empty does nothing. Example: "FP" gives "UPDATE T SET
	 * ADB_L_DELIVERY_STATUS = 'N' WHERE ADB_L_DELIVERY_STATUS = 'F'  OR ADB_L_DELIVERY_STATUS =
	 * 'P' ". The statement runs without beginTransaction. Errors never leave the method: a fault
	 * from the handler is raised as an event instead.
	 */
	public void autoUpdateStatusToN() {

		String pubAutoToN = adbPubCatalog.getPubAutoN();
		if (pubAutoToN == null || pubAutoToN.length() == 0)
			return;

		char needToUpdateStatus[] = pubAutoToN.toCharArray();
		StringBuffer sqlBuffer = new StringBuffer();
		String dbPubTableName = adbPubCatalog.getDBPublisherTableName();

		dbPubTableName = DBUtil.adjustQualifierForTableName(dbPubTableName, dbConn.getDbmsType(),
				sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
		if (EventPollerUtil.isDB2(dbConn)) {
			sqlBuffer.append(String.format("UPDATE %s SET ADB_L_DELIVERY = 'N'", dbPubTableName));
		} else {
			sqlBuffer.append(String.format("UPDATE %s SET ADB_L_DELIVERY_STATUS = 'N'", dbPubTableName));
		}

		sqlBuffer.append(" WHERE ");

		// Each character becomes one equality test, joined by OR, so duplicate characters repeat a
		// test without changing the result.
		for (int statusSize = 0; statusSize < needToUpdateStatus.length; statusSize++) {
			if (EventPollerUtil.isDB2(dbConn)) {
				sqlBuffer.append("ADB_L_DELIVERY");
			} else {
				sqlBuffer.append("ADB_L_DELIVERY_STATUS");
			}

			sqlBuffer.append(" = '" + needToUpdateStatus[statusSize] + "' ");
			if (statusSize < needToUpdateStatus.length - 1) {
				sqlBuffer.append(" OR ");
			}
		}

		DBStatement updateStatement = null;
		try {
			String updateSQL = sqlBuffer.toString();

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = updateSQL;
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_AUTO_UPDATE_STATUS_TO_N_STATEMENT_MSG, parameter);
			}
			updateStatement = dbConn.createDBStatement();
			int effectCount = updateStatement.executeUpdate(updateSQL);
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = effectCount;
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_AUTO_UPDATE_STATUS_TO_N_COUNT_MSG, parameter);
			}
		} catch (DBSQLException e) {
			try {
				handleDBSqlException(new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected()));
			} catch (ADBSQLExceptionFault eventException) {
				this.getContext().newEvent(eventException);
			}
		} finally {
			try {
				if (updateStatement != null) {
					updateStatement.close();
				}
			} catch (DBSQLException e) {
				Object[] parameter = new Object[2];
				parameter[0] = e.getMessage();
				parameter[1] = updateStatement;
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_CLOSE_STMT_FAILED,parameter);
				}
			}

		}
	}

	/**
	 * Checks that every column named in the shared-resource table configuration exists in the
	 * publisher table metadata. The first missing column raises a fault asking for the table and
	 * triggers to be regenerated. That fault is logged and rethrown with the construct-failed
	 * error code and the service name.
	 */
	protected void constructInstanceBasedOnPTable() throws ADBSQLExceptionFault {
		try {
			Iterator iPubTableColumns = adbPubCatalog.getEventPoller().getTable().getTableConfiguration().getRows()
					.iterator();
			while (iPubTableColumns.hasNext()) {
				Row row = (Row) iPubTableColumns.next();

				String attributeName = row.getName();

				DBColumn dbColumn = getDBPubTable().getDBColumn(attributeName);
				if (dbColumn == null) {
					String msg = "Columns in shared resource and publishing table are not same. Please re-generate publishing table and triggers.";
					throw new ADBSQLExceptionFault(this.getContext(), null, msg, dbConn.testConnection());
				}
			}
		} catch (ADBSQLExceptionFault e) {
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_CONSTRUCT_P_MINSTANCE_FAILED_MSG, parameter);
			}
			new LocalizedMessage(ADBPluginMessageBundle.ADB_PUB_CONSTRUCT_P_MINSTANCE_FAILED_MSG,
					parameter);
			throw new ADBSQLExceptionFault(this.getContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_PUB_CONSTRUCT_P_MINSTANCE_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_CONSTRUCT_P_MINSTANCE_FAILED_MSG.format(parameter[0], parameter[1]), e.isConnected());
		}
	}

	/**
	 * Reads publisher table metadata once and caches it on the catalog. The table name is first
	 * adjusted for DBMS qualifier and schema mapping. A null metadata result is also stored, and
	 * the null check makes the next call look it up again.
	 */
	protected DBTable getDBPubTable() throws ADBSQLExceptionFault, ADBSQLExceptionFault {
		DBTable dbPubTable = adbPubCatalog.getDbPublisherTable();
		if (dbPubTable == null) {
			try {
				String tableName = adbPubCatalog.getDBPublisherTableName();
				tableName = DBUtil.adjustQualifierForTableName(tableName, dbConn.getDbmsType(), sharedResourceobject,
						adbPubCatalog.getRuntimeSchemaMapping());
				dbPubTable = dbConn.getDBMetaData().getDBTable(tableName);
			} catch (DBSQLException e) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = e.getMessage();
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_GET_P_DBTABLE_FAILED_MSG, parameter);
				}
				throw new ADBSQLExceptionFault(this.getContext(),
						String.valueOf(ADBPluginMessageBundle.ADB_PUB_GET_P_DBTABLE_FAILED_MSG.getErrorCode()),
						ADBPluginMessageBundle.ADB_PUB_GET_P_DBTABLE_FAILED_MSG.format(parameter[0], parameter[1]),
						e.isConnected());
			}
			this.adbPubCatalog.setDbPublisherTable(dbPubTable);
		}
		return dbPubTable;
	}

	/**
	 * Registers one parameter named ADB_SEQUENCE, matching the single placeholder in every
	 * template chooseUpdaterSQLTemplate returns.
	 */
	private void initializePubTableUpdaterParameters() {
		List<String> columnNameList = new ArrayList<String>();
		columnNameList.add("ADB_SEQUENCE");

		this.pubTableUpdater.initializeParameters(columnNameList);
	}

	/**
	 * Builds the updater only when none is cached; clearJobPreparedStatement forces a rebuild.
	 * Example: table PUB_T on DB2 with client acknowledgement gives "UPDATE PUB_T SET
	 * ADB_L_DELIVERY = 'P' WHERE ADB_SEQUENCE = ?". A prepare failure is logged and rethrown with
	 * the build-failed error code.
	 */
	private void buildPubTableUpdater() throws ADBSQLExceptionFault {
		if (pubTableUpdater == null) {
			String pubTableName = adbPubCatalog.getDBPublisherTableName();
			pubTableName = DBUtil.adjustQualifierForTableName(pubTableName, dbConn.getDbmsType(), sharedResourceobject,
					adbPubCatalog.getRuntimeSchemaMapping());
			String updateSQLTemplate = chooseUpdaterSQLTemplate();
			String pubTableUpdaterSQL = String.format(updateSQLTemplate, pubTableName);

			try {
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger
							.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_TABLE_UPDATER_MSG, parameter);
				}
				pubTableUpdater = dbConn.createPreparedDBStatement(pubTableUpdaterSQL);
			} catch (DBSQLException e) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = e.getMessage();
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					ADBPluginLoggingHelper.activityLogger.error(
							ADBPluginMessageBundle.ADB_PUB_BUILD_TABLE_UPDATER_FAILED_MSG, parameter);
				}
				throw new ADBSQLExceptionFault(this.getContext(),
						String.valueOf(ADBPluginMessageBundle.ADB_PUB_BUILD_TABLE_UPDATER_FAILED_MSG.getErrorCode()),
						ADBPluginMessageBundle.ADB_PUB_BUILD_TABLE_UPDATER_FAILED_MSG.format(parameter[0], parameter[1]),
						e.isConnected());
			}
			initializePubTableUpdaterParameters();
		}
	}

	/**
	 * Both tracking-ID branches yield the same templates, so the result depends on two things:
	 * client acknowledgement sets P and any other mode sets C, and DB2 switches the column name.
	 * The %s is replaced with the table name by the caller, and getAckMode must not return null.
	 */
	private String chooseUpdaterSQLTemplate() {

		String templateSQL = null;
		if (adbPubCatalog.hasADBTrackingID()) {
			if (adbPubCatalog.getAckMode().equalsIgnoreCase("Client")) {
				if (EventPollerUtil.isDB2(dbConn)) {
					templateSQL = "UPDATE %s SET ADB_L_DELIVERY = 'P' WHERE ADB_SEQUENCE = ?";
				} else {
					templateSQL = "UPDATE %s SET ADB_L_DELIVERY_STATUS = 'P' WHERE ADB_SEQUENCE = ?";
				}
			} else {
				if (EventPollerUtil.isDB2(dbConn)) {
					templateSQL = "UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_SEQUENCE = ?";
				} else {
					templateSQL = "UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_SEQUENCE = ?";
				}
			}

		} else {
			if (adbPubCatalog.getAckMode().equalsIgnoreCase("Client")) {
				if (EventPollerUtil.isDB2(dbConn)) {
					templateSQL = "UPDATE %s SET ADB_L_DELIVERY = 'P' WHERE ADB_SEQUENCE = ?";
				} else {
					templateSQL = "UPDATE %s SET ADB_L_DELIVERY_STATUS = 'P' WHERE ADB_SEQUENCE = ?";
				}
			} else {
				if (EventPollerUtil.isDB2(dbConn)) {
					templateSQL = "UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_SEQUENCE = ?";
				} else {
					templateSQL = "UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_SEQUENCE = ?";
				}
			}
		}

		return templateSQL;
	}

	/**
	 * Returns the column's data type from cached publisher metadata, or Types.VARCHAR when the
	 * table or column is not found, so binding still proceeds with a string type.
	 */
	private int getPubTableColumnSQLType(String columnName) throws ADBSQLExceptionFault {
		DBTable dbPublisherTable = getDBPubTable();
		if (dbPublisherTable != null) {
			DBColumn colCMSequence = dbPublisherTable.getDBColumn(columnName);
			if (colCMSequence != null) {
				return colCMSequence.getColumnDataType();
			}
			return Types.VARCHAR;
		} else {
			return Types.VARCHAR;
		}// end of outer if
	}

	/**
	 * Binds the sequence to the updater's only placeholder, looking the SQL type up on every call;
	 * a bind failure is logged as a warning and rethrown with the bind-failed code.
	 */
	private void bindPubTableUpdater(String sAdbSeqNum) throws ADBSQLExceptionFault {
		int adbSeqSQLType = getPubTableColumnSQLType("ADB_SEQUENCE");

		try {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_UPDATER_MSG, parameter);
			}
			pubTableUpdater.setParameterValue(1, sAdbSeqNum, adbSeqSQLType);
		} catch (DBSQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_UPDATER_FAILED_MSG,
						parameter);
			}
			throw new ADBSQLExceptionFault(this.getContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_UPDATER_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_UPDATER_FAILED_MSG.format(parameter[0], parameter[1]), e.isConnected());
		}
	}

	/**
	 * Binds the same single placeholder as the one-argument form, and returns without binding when
	 * no updater is cached.
	 */
	private void bindPubTableUpdater(String sTrackingID, String sAdbSeqNum) throws ADBSQLExceptionFault {
		if (pubTableUpdater == null)
			return;
		int adbSeqSQLType = getPubTableColumnSQLType("ADB_SEQUENCE");

		try {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_UPDATER_MSG, parameter);
			}
			pubTableUpdater.setParameterValue(1, sAdbSeqNum, adbSeqSQLType);
		} catch (DBSQLException e) {
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_UPDATER_FAILED_MSG,
						parameter);
			}
			throw new ADBSQLExceptionFault(this.getContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_UPDATER_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_UPDATER_FAILED_MSG.format(parameter[0], parameter[1]), e.isConnected());
		}
	}

	/**
	 * Acts only on disconnected faults. If replay SQL and at least one value row are stored, it
	 * prepares that SQL and types each parameter from publisher-table metadata. It binds one batch
	 * entry per value position and executes in one transaction, then clears the stored replay and
	 * reverts S rows to N. A database error raised here is wrapped and handled by a recursive
	 * call, and that call returns quietly.
	 */
	protected void handleDBSqlException(ADBSQLExceptionFault e) throws ADBSQLExceptionFault {
		DBPreparedStatement pubSToNUpdater = null;
		try {
			if (!e.isConnected()) {
				if (this.errorHandlingSql != null && parameterConfig.size() > 1) {

					// The entry count comes from the first value row, so every value row needs at
					// least that many values. Example: [[ADB_SEQUENCE],[7,8]] gives two entries
					// binding 7 and 8.
					int batchCount = parameterConfig.get(1).size();

					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[1];
						parameter[0] = adbPubCatalog.getServiceName();
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_TABLE_UPDATER_MSG, parameter);
					}
					DBPreparedStatement pubTableUpdaterBackup = dbConn.createPreparedDBStatement(this.errorHandlingSql);
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[1];
						parameter[0] = adbPubCatalog.getServiceName();
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BIND_TABLE_UPDATER_MSG, parameter);
					}
					List parameterNames = parameterConfig.get(0);
					pubTableUpdaterBackup.initializeParameters(parameterNames);
					int paramTypes[] = new int[parameterNames.size()];
					for (int i = 0; i < paramTypes.length; i++) {
						paramTypes[i] = this.getPubTableColumnSQLType((String) parameterNames.get(i));
					}
					for (int j = 0; j < batchCount; j++) {
						for (int i = 1; i < parameterConfig.size(); i++) {
							// Parameter position i takes its type from name index i - 1, since row
							// 0 of parameterConfig holds the names and values start at row 1.
							pubTableUpdaterBackup.setParameterValue(i, parameterConfig.get(i).get(j), paramTypes[i - 1]);
						}
						if (batchCount > 0) {
							pubTableUpdaterBackup.addBatch();
						}
					}
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[2];
						parameter[0] = adbPubCatalog.getServiceName();
						parameter[1] = pubTableUpdater.toString();
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXECUTE_PUB_TABLE_UPDATER_MSG,
								parameter);
					}

					try {
						dbConn.beginTransaction();
						// With zero entries the loops bind nothing and the statement is executed
						// once directly instead of as a batch.
						if (batchCount > 0) {
							pubTableUpdaterBackup.executeBatch();
						} else {
							pubTableUpdaterBackup.execute();
						}
						dbConn.commitTransaction();
					} finally {
						pubTableUpdaterBackup.close();
					}
					clearPubTableUpdaterBackup();
				}
				updateEntryStatuSToN();

			} else {
				EventPollerUtil.isDB2(dbConn);
			}
		} catch (DBSQLException dbException) {
			this.handleDBSqlException(new ADBSQLExceptionFault(this.context, null, dbException.getMessage(),
					dbException.isConnected()));
			return;
		} finally {
			if (pubSToNUpdater != null) {
				try {
					pubSToNUpdater.close();
				} catch (DBSQLException e1) {
					this.handleDBSqlException(new ADBSQLExceptionFault(this.context, null, e1.getMessage(),
							e1.isConnected()));
				}
			}
		}

	}

	/**
	 * When the poller flagged a claimed range, rows still marked S with ADB_SEQUENCE between
	 * lowAdbSeq and highAdbSeq go back to N in one transaction. Example: 100 to 149 reverts only
	 * the S rows among those 50 sequences. After success the range and flag reset. A failed update
	 * is only logged, and the range is kept for a later attempt. A close failure is rethrown.
	 */
	protected void updateEntryStatuSToN() throws ADBSQLExceptionFault {
		DBPreparedStatement pubSToNUpdater = null;
		try {
			if (shouldUpdateSToN) {
				// Build a pulbishTable Updater
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_STON_UDPATER_MSG,
							parameter);
				}
				pubSToNUpdater = buildSToNUpdating();

				// bind the pubSToNUpdater
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BIND_STON_UDPATER_MSG,
							parameter);
				}

				int sequenceSQLType = getPubTableColumnSQLType("ADB_SEQUENCE");

				// for low_adb_seq
				pubSToNUpdater.setParameterValue(1, Long.valueOf(lowAdbSeq), sequenceSQLType);

				// for high_adb_seq
				pubSToNUpdater.setParameterValue(2, Long.valueOf(highAdbSeq), sequenceSQLType);

				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = adbPubCatalog.getServiceName();
					parameter[1] = pubSToNUpdater.toString();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_EXECUTE_STON_UDPATER_MSG,
							parameter);
				}
				dbConn.beginTransaction();
				pubSToNUpdater.execute();
				dbConn.commitTransaction();

				lowAdbSeq = -1;
				highAdbSeq = -1;
				shouldUpdateSToN = false;
			}
		} catch (DBSQLException e) {
			if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = e.toString();
				ADBPluginLoggingHelper.activityLogger.error(
						ADBPluginMessageBundle.ADB_PUB_MANIPULATE_STON_UPDATER_FAILED_MSG, parameter);
			}
		} finally {
			if (pubSToNUpdater != null) {
				try {
					pubSToNUpdater.close();
				} catch (DBSQLException e) {
					throw new ADBSQLExceptionFault(this.context, null, e.getMessage(), e.isConnected());
				}
			}
		}
	}

	/**
	 * Prepares the S-to-N statement with two parameters, both typed from ADB_SEQUENCE for the
	 * lower and upper bound; the caller binds, executes and closes it.
	 */
	private DBPreparedStatement buildSToNUpdating() throws ADBSQLExceptionFault {
		try {
			String pubTableName = adbPubCatalog.getDBPublisherTableName();
			pubTableName = DBUtil.adjustQualifierForTableName(pubTableName, dbConn.getDbmsType(), sharedResourceobject,
					adbPubCatalog.getRuntimeSchemaMapping());
			String pubSToNUpdaterSql = null;

			DBPreparedStatement pubSToNUpdater = null;

			if (EventPollerUtil.isDB2(dbConn)) {
				pubSToNUpdaterSql = String
						.format("UPDATE %s SET ADB_L_DELIVERY = 'N' WHERE ADB_L_DELIVERY = 'S' AND ADB_SEQUENCE BETWEEN ? AND ?",
								pubTableName);
			} else {
				pubSToNUpdaterSql = String
						.format("UPDATE %s SET ADB_L_DELIVERY_STATUS = 'N' WHERE ADB_L_DELIVERY_STATUS = 'S' AND ADB_SEQUENCE BETWEEN ? AND ?",
								pubTableName);
			}
			pubSToNUpdater = dbConn.createPreparedDBStatement(pubSToNUpdaterSql);

			// Initialize Parameters
			List<String> columnNameList = new ArrayList<String>();
			columnNameList.add("ADB_SEQUENCE");
			columnNameList.add("ADB_SEQUENCE");
			pubSToNUpdater.initializeParameters(columnNameList);

			return pubSToNUpdater;
		} catch (DBSQLException e) {
			throw new ADBSQLExceptionFault(this.context, null, e.getMessage(), e.isConnected());
		}
	}

	/**
	 * Cleared after a replay so the same stored SQL is not run again by a later error.
	 */
	private void clearPubTableUpdaterBackup() {
		this.errorHandlingSql = null;
		this.parameterConfig = null;
	}

	public DBConnection getDbConn() {
		return dbConn;
	}

	public void setDbConn(DBConnection dbConn) {
		this.dbConn = dbConn;
	}

	/**
	 * Chooses the C or F statement by mode. Load-balanced or multi-thread setups move C from P and
	 * F from S. A single non-load-balanced thread moves C from P under client acknowledgement, or
	 * from N otherwise, and moves F from N. Every statement is limited to an ADB_SEQUENCE BETWEEN
	 * range, and both placeholders are registered as ADB_SEQUENCE.
	 */
	private DBPreparedStatement buildSatusToFCUpdater(char flag) throws ADBSQLExceptionFault {

		DBPreparedStatement faultStatusUpdater = null;
		try {
			String pubTableName = adbPubCatalog.getDBPublisherTableName();
			pubTableName = DBUtil.adjustQualifierForTableName(pubTableName, dbConn.getDbmsType(), sharedResourceobject,
					adbPubCatalog.getRuntimeSchemaMapping());
			String faultStatusUpdaterSql = null;

			if (adbPubCatalog.isPubLoadBalance() || adbPubCatalog.getThreadNum() > 1) {
				if (flag == 'C') {
					if (EventPollerUtil.isDB2(dbConn)) {
						faultStatusUpdaterSql = String
								.format("UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_L_DELIVERY = 'P' AND ADB_SEQUENCE BETWEEN ? AND ?",
										pubTableName);
					} else {
						faultStatusUpdaterSql = String
								.format("UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_L_DELIVERY_STATUS = 'P' AND ADB_SEQUENCE BETWEEN ? AND ?",
										pubTableName);
					}

				} else if (flag == 'F') {
					if (EventPollerUtil.isDB2(dbConn)) {
						faultStatusUpdaterSql = String
								.format("UPDATE %s SET ADB_L_DELIVERY = 'F' WHERE ADB_L_DELIVERY = 'S' AND ADB_SEQUENCE BETWEEN ? AND ?",
										pubTableName);
					} else {
						faultStatusUpdaterSql = String
								.format("UPDATE %s SET ADB_L_DELIVERY_STATUS = 'F' WHERE ADB_L_DELIVERY_STATUS = 'S' AND ADB_SEQUENCE BETWEEN ? AND ?",
										pubTableName);
					}

				} else {
					System.out.println("exception with unexpected flag = " + flag);
				}
			} else {
				if (flag == 'C') {
					if (EventPollerUtil.isDB2(dbConn)) {
						if (adbPubCatalog.getAckMode().equalsIgnoreCase("Client")) {
							faultStatusUpdaterSql = String
									.format("UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_L_DELIVERY = 'P' AND ADB_SEQUENCE BETWEEN ? AND ?",
											pubTableName);
						} else {
							faultStatusUpdaterSql = String
									.format("UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_L_DELIVERY = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?",
											pubTableName);
						}
					} else {
						if (adbPubCatalog.getAckMode().equalsIgnoreCase("Client")) {
							faultStatusUpdaterSql = String
									.format("UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_L_DELIVERY_STATUS = 'P' AND ADB_SEQUENCE BETWEEN ? AND ?",
											pubTableName);
						} else {
							faultStatusUpdaterSql = String
									.format("UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_L_DELIVERY_STATUS = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?",
											pubTableName);
						}
					}
				} else if (flag == 'F') {
					if (EventPollerUtil.isDB2(dbConn)) {
						faultStatusUpdaterSql = String
								.format("UPDATE %s SET ADB_L_DELIVERY = 'F' WHERE ADB_L_DELIVERY = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?",
										pubTableName);
					} else {
						faultStatusUpdaterSql = String
								.format("UPDATE %s SET ADB_L_DELIVERY_STATUS = 'F' WHERE ADB_L_DELIVERY_STATUS = 'N' AND ADB_SEQUENCE BETWEEN ? AND ?",
										pubTableName);
					}
				} else {
					System.out.println("exception with unexpected flag = " + flag);
				}
			}

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();
				if (flag == 'C') {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_COMPLETE_STATUS_UPDATER_MSG,
							parameter);
				} else {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_FAULT_STATUS_UPDATER_MSG,
							parameter);
				}
			}
			faultStatusUpdater = dbConn.createPreparedDBStatement(faultStatusUpdaterSql);

			List<String> columnNameList = new ArrayList<String>();
			columnNameList.add("ADB_SEQUENCE");
			columnNameList.add("ADB_SEQUENCE");
			faultStatusUpdater.initializeParameters(columnNameList);

			return faultStatusUpdater;

		} catch (DBSQLException e) {
			throw new ADBSQLExceptionFault(this.context, null, e.getMessage(), e.isConnected());
		}

	}

	/**
	 * The client form updates one row by exact sequence, and both C and F require the row to
	 * currently be P, the status the client-mode updater sets when rows are taken.
	 */
	private DBPreparedStatement buildSatusToFCUpdaterClient(char flag) throws ADBSQLExceptionFault {

		DBPreparedStatement faultStatusUpdater = null;
		try {
			String pubTableName = adbPubCatalog.getDBPublisherTableName();
			pubTableName = DBUtil.adjustQualifierForTableName(pubTableName, dbConn.getDbmsType(), sharedResourceobject,
					adbPubCatalog.getRuntimeSchemaMapping());
			String faultStatusUpdaterSql = null;

			if (flag == 'C') {
				if (EventPollerUtil.isDB2(dbConn)) {
					faultStatusUpdaterSql = String
							.format("UPDATE %s SET ADB_L_DELIVERY = 'C' WHERE ADB_L_DELIVERY = 'P' AND ADB_SEQUENCE = ?",
									pubTableName);
				} else {
					faultStatusUpdaterSql = String
							.format("UPDATE %s SET ADB_L_DELIVERY_STATUS = 'C' WHERE ADB_L_DELIVERY_STATUS = 'P' AND ADB_SEQUENCE = ?",
									pubTableName);
				}

			} else if (flag == 'F') {
				if (EventPollerUtil.isDB2(dbConn)) {
					faultStatusUpdaterSql = String
							.format("UPDATE %s SET ADB_L_DELIVERY = 'F' WHERE ADB_L_DELIVERY = 'P' AND ADB_SEQUENCE = ?",
									pubTableName);
				} else {
					faultStatusUpdaterSql = String
							.format("UPDATE %s SET ADB_L_DELIVERY_STATUS = 'F' WHERE ADB_L_DELIVERY_STATUS = 'P' AND ADB_SEQUENCE = ?",
									pubTableName);
				}

			} else {
				System.out.println("exception with unexpected flag = " + flag);
			}

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();

				if (flag == 'C') {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_COMPLETE_STATUS_UPDATER_MSG,
							parameter);
				} else {
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_FAULT_STATUS_UPDATER_MSG, parameter);
				}
			}

			faultStatusUpdater = dbConn.createPreparedDBStatement(faultStatusUpdaterSql);

			List<String> columnNameList = new ArrayList<String>();
			columnNameList.add("ADB_SEQUENCE");
			faultStatusUpdater.initializeParameters(columnNameList);

			return faultStatusUpdater;

		} catch (DBSQLException e) {
			throw new ADBSQLExceptionFault(this.context, null, e.getMessage(), e.isConnected());
		}

	}

	/**
	 * Closes the poller's selector and load-balancing marker when present but leaves the
	 * references in place; clearPrepareStatements nulls them afterwards. A close failure becomes a
	 * fault carrying the connected flag.
	 */
	private void closeDBPreparedStatement() throws ADBSQLExceptionFault {
		try {

			/* Closing the PubTableSelector */
			if (this.objEventPoller.getPubTableSelector() != null) {
				this.objEventPoller.getPubTableSelector().close();
			}

			if (this.objEventPoller.getPubLBMarker() != null) {
				this.objEventPoller.getPubLBMarker().close();
			}
		}

		catch (DBSQLException e) {
			throw new ADBSQLExceptionFault(this.context, null, e.getMessage(), e.isConnected());
		}

	}

}
