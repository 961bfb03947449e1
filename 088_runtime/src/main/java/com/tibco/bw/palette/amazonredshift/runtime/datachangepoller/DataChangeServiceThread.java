/*
 * Polls a Redshift table for data changes and turns queued poll results into event-source output.
 * onRun makes one poll cycle: it waits while suspended, or while running and no work is requested,
 * calls the helper's pollingMessage, then sleeps for the rest of the polling interval. createJob
 * is called from another thread to take one DataPollerOutput from the inherited job queue and, for
 * FAILED, FINISHED or SUCCESS status, build output from it. canAddToQueue is cleared while a job
 * is handled and set again afterwards, including when an SQL fault is raised.
 */
package com.tibco.bw.palette.amazonredshift.runtime.datachangepoller;

import com.tibco.bw.palette.amazonredshift.common.DataPollerOutput;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPollerSQLFault;
import com.tibco.bw.palette.amazonredshift.runtime.util.RedshiftOuputProcessingUtil;
import com.tibco.bw.runtime.EventSourceContext;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class DataChangeServiceThread<N> extends PollerServiceThread<N> {
	private DataChangePollerService<N>		dataPollerService	= null;
	private EventSourceContext<N>			context				= null;
	private DataPollerServiceHelper<N>		pollerServiceHelper	= null;
	/**
	 * Volatile because requestToWork sets it from another thread while onRun's wait loop reads it;
	 * onRun clears it once a cycle starts.
	 */
	protected volatile boolean				timeToWork			= false;
	private AtomicBoolean					running				= new AtomicBoolean(false);
	protected DataPollerOutput				groupMessageObject	= new DataPollerOutput();
	/**
	 * One instance is reused for every job; generateOutput re-inits it each time.
	 */
	RedshiftOuputProcessingUtil<N>	outputUtil			= new RedshiftOuputProcessingUtil<N>();

	public DataChangeServiceThread(String threadname) {
		super(threadname);
	}

	public EventSourceContext<N> getContext() {
		return context;
	}

	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	public DataChangePollerService<N> getDataPollerService() {
		return dataPollerService;
	}

	public void setDataPollerService(DataChangePollerService<N> dpService) {
		this.dataPollerService = dpService;
	}

	public void setPollerServiceHelper(DataPollerServiceHelper<N> serviceHelper) {
		pollerServiceHelper = serviceHelper;
	}

	public DataPollerServiceHelper<N> getPollerServiceHelper() {
		return pollerServiceHelper;
	}

	/**
	 * A helper setup failure is logged and the thread is not started.
	 */
	public void start() {
		// Reset so createJob handles queued jobs again after a restart.
		this.finished = false;

		try {
			pollerServiceHelper.init();
			pollerServiceHelper.setDataServiceThread(this);
			pollerServiceHelper.setPollerEventData(pollerEventData);
			// The helper's lock is switched on only when load balancing is enabled.
			if (pollerEventData.isEnableLoadBalance()) {
				pollerServiceHelper.setEnableLock(true);
			}
		} catch (Exception ex) {
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_CHANGE_POLLER_EVENTS, new Object[] { "Poller service could not be started due to thread start error." });
			ex.printStackTrace();
			return;
		}
		super.start();
	}

	public void createJob() {
		
		// Renames the calling thread, such as the timer thread, to this thread's name.
		Thread.currentThread().setName(getThreadName());
		try {

			if ((!jobQueue.isEmpty()) && (!this.finished)) {
				// Cleared while one job is taken and turned into output.
				canAddToQueue = false;
				// poll returns null if the queue emptied after the isEmpty check, hence the null
				// test below.
				DataPollerOutput groupMessageObject = jobQueue.poll();

				if (groupMessageObject != null) {
					// A job with a null status or any status other than FAILED, FINISHED or
					// SUCCESS is removed without producing output.
					if ((groupMessageObject.getStatus() != null) && (groupMessageObject.getStatus().equals("FAILED"))) {
						
						generateOutput(groupMessageObject);
						
						if (JdbcLoggingHelper.activityLogger.isInfoEnabled()) {
							JdbcLoggingHelper.activityLogger.info(RuntimeMessageBundle.DATA_CHANGE_POLLER_EVENTS, new Object[] { "Data poller job cteation failed." });
						}
					} else if ((groupMessageObject.getStatus() != null) && ((groupMessageObject.getStatus().equals("FINISHED")) || (groupMessageObject.getStatus().equals("SUCCESS")))) {
						
						generateOutput(groupMessageObject);
						
						if (JdbcLoggingHelper.activityLogger.isInfoEnabled()) {
							JdbcLoggingHelper.activityLogger.info(RuntimeMessageBundle.DATA_CHANGE_POLLER_EVENTS, new Object[] { "Data poller job cteation is successful." });
						}
					}
				}

				// Set back after every taken job, whatever its status.
				canAddToQueue = true;

				if (JdbcLoggingHelper.activityLogger.isInfoEnabled()) {
					JdbcLoggingHelper.activityLogger.info(RuntimeMessageBundle.DATA_CHANGE_POLLER_EVENTS, new Object[] { "Data poller queue size: " + jobQueue.size() });
				}
			}

		} catch (AmazonRedshiftPollerSQLFault sqle) {
			// The message is either empty or the fault's message on a new line.
			String errorMessage = sqle.getMessage() == null ? "" : "\n " + sqle.getMessage();
			Object[] param = { errorMessage };
			// Sets canAddToQueue back, since the fault skipped the normal reset.
			clearJobPreparedStatementAddToQueue();
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_CHANGE_JOB_CREATION_FAULT, param);
			// The fault is published as an event rather than thrown to the timer thread.
			getContext().newEvent(sqle);
		}

	}

	public void onRun() throws AmazonRedshiftPollerSQLFault {

		// Wait while suspended or until work is requested
		while ((isRunning() && !this.timeToWork) || this.threadSuspended) {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				// An interrupt while waiting ends the cycle by throwing, before any poll is made.
				AmazonRedshiftPollerSQLFault sqlFault = new AmazonRedshiftPollerSQLFault(getContext(), String.valueOf(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.getErrorCode()),
						RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.format(e.getMessage()));
				throw sqlFault;
			}
		}

		// Reset so the next cycle waits for another requestToWork unless suspended state or
		// isRunning say otherwise.
		timeToWork = false;

		long startPollingTime = new Date().getTime();

		pollerServiceHelper.pollingMessage();
		

		long endPollingTime = new Date().getTime();

		// Time the poll took, in milliseconds.
		long diff = endPollingTime - startPollingTime;

		// Sleep for the rest of the polling interval
		if (diff < pollerEventData.getPollingInterval()) {
			try {
				// E.g. an interval of 5000 and a poll taking 1200 gives a 3800 ms sleep; a poll
				// lasting the whole interval or longer gets no sleep.
				Thread.sleep(pollerEventData.getPollingInterval() - diff);
				
			} catch (InterruptedException e) {
				// Unlike the wait loop, an interrupt here is only published as an event and onRun
				// returns normally.
				AmazonRedshiftPollerSQLFault sqlFault = new AmazonRedshiftPollerSQLFault(getContext(), String.valueOf(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.getErrorCode()),
						RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.format(e.getMessage()));
				
				getContext().newEvent(sqlFault);
			}
		}

	}

	protected void stopNotify() {

	}

	private void clearJobPreparedStatementAddToQueue() {

		this.canAddToQueue = true;
	}

	public boolean isRunning() {
		return this.running.get();
	}

	public void requestToWork() {
		this.timeToWork = true;
	}

	/**
	 * Read by onRun's wait loop, which then sleeps in 500 ms steps until resume.
	 */
	public void suspend() {
		this.threadSuspended = true;
	}

	public void resume() {
		this.threadSuspended = false;
	}
	
	/**
	 * The steps must run in this order: init with the poller data and context, create the root
	 * from the job, add its records under the reference table name, then emit the output.
	 */
	protected void generateOutput(DataPollerOutput groupMessageObject)throws AmazonRedshiftPollerSQLFault {
		outputUtil.init(pollerEventData, getContext());
		outputUtil.createRootElement(groupMessageObject);
		outputUtil.processRecords(pollerEventData.getReferenceTable(), groupMessageObject.getRecords());
		outputUtil.output();
	}
}
