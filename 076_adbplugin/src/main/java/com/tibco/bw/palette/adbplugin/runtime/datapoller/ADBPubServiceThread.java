/*
 * Runs one publication service's polling loop and turns queued row groups into BusinessWorks
 * events. start prepares the DB helper (status reset, optional lock setup, by-value instance
 * setup) and then starts the base thread; onRun waits for a work request, checks the connection
 * and asks the helper to poll, pacing itself to the catalog's polling interval. createJob takes
 * one group from the inherited jobQueue, updates its status and emits it through generateOutput,
 * whose ADBPollerEventContext writes the final status on confirm. The connection is shared with
 * the helper, so each reconnect passes the new DBConnection to it and drops the prepared
 * statements built on the old one.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.util.NodetoXMLUtil;
import com.tibco.bw.runtime.EventSourceContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.StringUtils;

public class ADBPubServiceThread<N> extends ADBThread<N> {
	private ADBPubService<N> adbPubService = null;
	private ADBPubServiceDBHelper<N> adbPubServiceDBHelper = null;
	private EventSourceContext<N> context = null;
	protected DBConnection dbConn;
	/**
	 * Set by requestToWork from another thread and cleared by onRun once it stops waiting;
	 * volatile so the waiting loop sees the write.
	 */
	protected volatile boolean timeToWork = false;

	public ADBPubServiceDBHelper<N> getAdbPubServiceDBHelper() {
		return adbPubServiceDBHelper;
	}

	private AtomicBoolean running = new AtomicBoolean(false);
	/**
	 * One converter is reused for every output; generateOutput re-initialises it on each call.
	 */
	private NodetoXMLUtil<N> nodetoxml = new NodetoXMLUtil<N>();
	/**
	 * Created only in start when the catalog enables load balancing; stopNotify uses it only under
	 * that same condition.
	 */
	protected DBLockMechanism<N> dbLockmechanism = null;
	protected boolean shouldReleaseSemaphore = false;
	protected boolean shouldUpdateSToN = false;
	protected  List<Map<String, Object>> groupMessageObject = new ArrayList<Map<String, Object>>();

	public void setDbConn(DBConnection dbConn) {
		this.dbConn = dbConn;
	}

	@Override
	public EventSourceContext<N> getContext() {
		return context;
	}

	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	public void setADBPubServiceDBHelper(ADBPubServiceDBHelper<N> adbPubServiceDBHelper) {
		this.adbPubServiceDBHelper = adbPubServiceDBHelper;
	}

	public ADBPubService<N> getAdbPubService() {
		return adbPubService;
	}

	public void setAdbPubService(ADBPubService<N> adbPubService) {
		this.adbPubService = adbPubService;
	}

	@Override
	public void start() {
		// Clears the inherited finished flag so createJob will process queued groups.
		finished = false;
		try {
			adbPubServiceDBHelper.init();
			adbPubServiceDBHelper.setADBPubServiceThread(this);
			adbPubServiceDBHelper.setAdbPublicationCatalog(adbPubCatalog);
			// Statuses are reset to 'N' before any polling starts.
			adbPubServiceDBHelper.autoUpdateStatusToN();
			if (adbPubCatalog.isPubLoadBalance()) {
				dbLockmechanism = new DBLockMechanism<N>(this.adbPubService, this.context);
				dbLockmechanism.init();
				adbPubServiceDBHelper.setDBLockMechanism(dbLockmechanism);
			}
			if (!adbPubCatalog.isByRef()) {
				adbPubServiceDBHelper.constructInstanceBasedOnPTable();
			}
		} catch (ADBSQLExceptionFault e) {
			// With load balancing on, a setup failure is treated as the mutex table setup failing:
			// it is logged and load balancing is switched off, so the thread keeps running without
			// the lock.
			if (adbPubCatalog.isPubLoadBalance()) {
				if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = adbPubCatalog.getPubMutexName();
					parameter[1] = e.getMessage();
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_MUTEX_TABLE_CREATION_FAILED_MSG, parameter);
				}
				adbPubCatalog.setPubLoadBalance(false);
			} else {
				checkException(e);
			}
		}
		// The base thread is started even when setup failed.
		super.start();
	}

	private void checkException(ADBSQLExceptionFault e) {
		try {
			// If the helper's handling itself fails, that fault is raised as an event first, and
			// the original fault is raised afterwards in every case.
			adbPubServiceDBHelper.handleDBSqlException(e);
		} catch (ADBSQLExceptionFault e1) {
			getContext().newEvent(e1);
		}
		getContext().newEvent(e);
	}

	/**
	 * <p>
	 * Base constructor accepts thread name for this {@code ADBPubServiceThread}.
	 * 
	 * @param threadname
	 *            java thread name.
	 */
	public ADBPubServiceThread(String threadname) {
		super(threadname);
	}

	@Override
	public void onRun() throws ADBSQLExceptionFault {
		// Sleeps in 500 ms steps until a work request arrives; while suspended it keeps waiting
		// even after a request, and an interrupt becomes an SQL fault.
		while ((isRunning() && (timeToWork == false)) || threadSuspended) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()), ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.getMessage()), dbConn.testConnection());
			}
		}
		// Consumed here so the next round waits for a fresh requestToWork.
		timeToWork = false;
		long startPollingTime = new Date().getTime();

		// Check connection before polling and reset it if lost
		if (!dbConn.testConnection()) {
			dbConn = new DBConnection(adbPubService.reConnect(dbConn), adbPubService.getDBType(), adbPubService.getSharedResourceobject().getDb2Type());
   		  	adbPubServiceDBHelper.setDbConn(dbConn);
			adbPubServiceDBHelper.clearPrepareStatements();
		}	
		

		adbPubServiceDBHelper.pollingMessage();
		long endPollingTime = new Date().getTime();
		// Pads each round to the polling interval: with a 5000 ms interval and a 1200 ms poll it
		// sleeps 3800 ms; a poll taking 5000 ms or more gets no pause.
		long diff = (endPollingTime - startPollingTime);
		if (diff < getAdbPubService().getPubCatalog().getPollingInterval()) {
			try {
				Thread.sleep(getAdbPubService().getPubCatalog().getPollingInterval() - diff);
			} catch (InterruptedException e) {
				// An interrupt during the pause is reported as an event rather than thrown, so the
				// round ends normally.
				ADBSQLExceptionFault adbFault = new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()), ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.getMessage()), dbConn.testConnection());
				getContext().newEvent(adbFault);
			}
		}
	}

	public void requestToWork() {
		timeToWork = true;
	}

	public boolean isRunning() {
		return running.get();
	}

	public void createJob() {
		// Runs on whichever thread calls it, so that thread takes this poller's name.
		Thread.currentThread().setName(getThreadName());
		boolean statusUpdated = false;
		String sAdbSeqNum = null;
		try {
			if (!jobQueue.isEmpty() && !finished) {
				// Keeps new groups out of the queue while this one is processed; the flag is
				// restored after processing or in the error path.
				canAddToQueue = false;
				// Check connection before getting message
				if (!dbConn.testConnection()) {
					dbConn = new DBConnection(adbPubService.reConnect(dbConn), adbPubService.getDBType(), adbPubService.getSharedResourceobject().getDb2Type());
					adbPubServiceDBHelper.setDbConn(dbConn);
	   		  		adbPubServiceDBHelper.clearJobPreparedStatement();
				}	
				List<Map<String, Object>> groupMessageObject = jobQueue.poll();
				if (groupMessageObject != null) {
					// The sequence number is kept only for single-row groups and only feeds the
					// error logs below.
					if (groupMessageObject.size() == 1) {
						sAdbSeqNum = String.valueOf(groupMessageObject.get(0).get("ADB_SEQUENCE"));
					}
					// A group whose first row carries Status 'F' is still emitted, but with its
					// delivery status and table status set to 'F'.
					if (groupMessageObject.get(0).get("Status") != null	&& groupMessageObject.get(0).get("Status").equals("F")) {
						groupMessageObject.get(0).put("ADB_L_DELIVERY_STATUS", "F");
						adbPubServiceDBHelper.updateEntryStatusToFC('F', groupMessageObject);
						statusUpdated = true;
						generateOutput(groupMessageObject);
						if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled()) {
							Object[] parameter = new Object[1];
							parameter[0] = adbPubCatalog.getServiceName();
							ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.ADB_POLLER_JOB_CREATION_FAILED_MSG, parameter);
						}
					} else {
						adbPubServiceDBHelper.updateEntryStatus(groupMessageObject);
						// Set before generateOutput so a failure while emitting is logged as an
						// output failure with the sequence number.
						statusUpdated = true;
						generateOutput(groupMessageObject);
						if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled()) {
							Object[] parameter = new Object[2];
							parameter[0] = adbPubCatalog.getServiceName();
							parameter[1] = jobQueue.size();
							ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.ADB_POLLER_JOB_CREATION_SUCCESSFUL_MSG, parameter);
						}
					}
				}
				canAddToQueue = true;
				if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = adbPubCatalog.getServiceName();
					parameter[1] = jobQueue.size();
					ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.ADB_POLLER_JOB_QUEUE_SIZE_AFTER_POLLING_MSG, parameter);
				}
			}
		} catch (ADBSQLExceptionFault e) {
			try {
				// With the connection alive, the fault is logged and rethrown; the rethrow is
				// caught by the handler just below and raised as an event.
				if (e.isConnected()) {
					if (statusUpdated) {
						if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
							Object[] parameter = new Object[3];
							parameter[0] = adbPubService.getPubCatalog().getServiceName();
							parameter[1] = sAdbSeqNum;
							parameter[2] = e.getMessage();
							ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_GENERATE_OUTPUT_FAILED, parameter);
						}
					}
					clearJobPreparedStatementAddToQueue();
					throw e;
				} else {
					// With the connection lost, it reconnects and, under load balancing, resets
					// statuses to 'N', without raising an event.
					dbConn = new DBConnection(adbPubService.reConnect(dbConn), adbPubService.getDBType(), adbPubService.getSharedResourceobject().getDb2Type());
					adbPubServiceDBHelper.setDbConn(dbConn);
					if (ADBPluginLoggingHelper.activityLogger.isInfoEnabled()) {
						Object[] parameter = new Object[1];
						parameter[0] = adbPubService.getPubCatalog().getServiceName();
						ADBPluginLoggingHelper.activityLogger.info(ADBPluginMessageBundle.ADB_RESET_CONNECTION_INFO_MSG, parameter);
					}
					if (statusUpdated) {
						if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
							Object[] parameter = new Object[3];
							parameter[0] = adbPubService.getPubCatalog().getServiceName();
							parameter[1] = sAdbSeqNum;
							parameter[2] = e.getMessage();
							ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_GENERATE_OUTPUT_FAILED, parameter);
						}
					}
					if (adbPubCatalog.isPubLoadBalance()) {
						adbPubServiceDBHelper.updateEntryStatuSToN();
					}
					clearJobPreparedStatementAddToQueue();
				}

			} catch (ADBSQLExceptionFault e1) {
				getContext().newEvent(e1);
			}
		}
	}

	/**
	 * <p>
	 * Clear job prepared statements and allow adding to the job queue again.
	 */
	private void clearJobPreparedStatementAddToQueue() {
		adbPubServiceDBHelper.clearJobPreparedStatement();
		canAddToQueue = true;
	}

	/**
	 * <p>
	 * Generate back output BW event.
	 * 
	 * @throws ADBSQLExceptionFault
	 */
	protected void generateOutput(List<Map<String, Object>> groupMessageObject) throws ADBSQLExceptionFault {

		// The converter is reset for each group before the body is built.
		nodetoxml.init(adbPubCatalog, adbPubService.getDBType(), getContext());
		nodetoxml.addbody();
		String parentNodeName = adbPubCatalog.getDBPublisherTableName();
		// By-reference groups without an isRefMatched key are named after the referred object,
		// when one is configured, instead of the publisher table.
		if (!groupMessageObject.get(0).containsKey("isRefMatched") && adbPubCatalog.isByRef()) {
			if (!StringUtils.isEmpty(adbPubCatalog.getEventPoller().getReferredObject())) {
				parentNodeName = adbPubCatalog.getReferredObjectName();
			}
		}
		nodetoxml.addParent(parentNodeName, groupMessageObject);
		// The event context carries the same group and helper so its confirm can record the final
		// status.
		ADBPollerEventContext adbEventContext = new ADBPollerEventContext<N>(groupMessageObject, adbPubServiceDBHelper, context);
		nodetoxml.output(adbEventContext);

	}

	@Override
	public void suspend() {
		// Only sets the flag that keeps onRun's wait loop spinning; polling continues once resume
		// clears it.
		this.threadSuspended = true;
	}

	@Override
	public void resume() {
		this.threadSuspended = false;
	}

	@Override
	protected void stopNotify() {
		// Under load balancing, stopping releases the DB lock and resets statuses to 'N'; a
		// failure goes to the helper's exception handling and, if that fails too, becomes an
		// event.
		if (adbPubCatalog.isPubLoadBalance()) {
			try {
				dbLockmechanism.setShouldRelease(true);
				dbLockmechanism.release();
				adbPubServiceDBHelper.updateEntryStatuSToN();
			} catch (ADBSQLExceptionFault e) {
				try {
					adbPubServiceDBHelper.handleDBSqlException(e);
				} catch (ADBSQLExceptionFault e1) {
					getContext().newEvent(e1);
				}
			}
		}
	}
}
