/*
 * Turns a configured Redshift data-change poller into an event source by validating its settings,
 * copying them into a PollerEventData and driving a DataChangePollerService with it. init wires
 * and initialises the service, and start launches the polling thread only on the first start after
 * init. Every start resumes the thread and schedules a timer that calls createJob on the service
 * about every millisecond, and stop suspends the thread and cancels that timer.
 * startServiceCounter and active hold the state shared between these calls, so init must run
 * before start and stop expects a prior start.
 */
package com.tibco.bw.palette.amazonredshift.runtime.datachangepoller;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftValidationFault;
import com.tibco.bw.palette.amazonredshift.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

import java.util.Timer;
import java.util.TimerTask;

public class DataChangePollerEventSource<N> extends EventSource<N> {

	/**
	 * Reported by isStarted; start sets it true and stop sets it false.
	 */
	boolean								active	= false;
	@Property(name = "connectionReference")
	public RedshiftConnectionResource	connResource;

	@Property
	public AmazonRedshiftDataPoller		eventSourceConfig;

	private TimerJob					task;

	private Timer						timer;

	/**
	 * Is 0 before init, 1 after a fully successful init, and goes up by one on each start, so only
	 * the first start after init sees 1; e.g. init gives 1, start launches the thread and makes it
	 * 2, and after stop a second start sees 2 and only resumes.
	 */
	private int							startServiceCounter		= 0;

	private DataChangePollerService<N>	dataPollerService;

	public void destroy() {
	}

	/**
	 * Any EventSourceFault from validation or wiring is both published as an event through the
	 * context and rethrown as an ActivityLifecycleFault with the same message; the counter is set
	 * to 1 only when every step succeeds.
	 */
	public void init(EventSourceKind kind) throws ActivityLifecycleFault {

		try {
			// Set first so that logging through JdbcLoggingHelper in the service, thread and
			// helper goes to this activity's logger.
			JdbcLoggingHelper.setActivityLogger(getActivityLogger());
			validatePollerInputData();

			dataPollerService = new DataChangePollerService<N>();
			dataPollerService.setConnResource(connResource);
			dataPollerService.setContext(getEventSourceContext());
			dataPollerService.setPollerEventData(populatePollerEventData());
			dataPollerService.init();
			startServiceCounter = 1;

		} catch (EventSourceFault e) {
			getEventSourceContext().newEvent(e);

			throw new ActivityLifecycleFault(e.getMessage());

		}

	}

	public boolean isStarted() {
		return active;
	}

	public void start() throws ActivityLifecycleFault {

		// The polling thread is only started on the first start after init
		if (startServiceCounter == 1) {
			dataPollerService.startservice();
		}
		// Clears the suspension flag so the polling thread works again after a stop.
		dataPollerService.resume();
		// A new Timer and task are made on each start because a cancelled Timer or TimerTask
		// cannot be scheduled again.
		timer = new Timer();
		task = new TimerJob();
		// No initial delay and a 1 ms period, so the timer thread calls createJob repeatedly,
		// taking at most one queued job per run.
		timer.schedule(task, 0, 1);
		startServiceCounter++;
		active = true;
	}

	/**
	 * Runs on the timer's thread and only forwards to the service's createJob.
	 */
	private class TimerJob extends TimerTask {

		public void run() {
			dataPollerService.createJob();
		}
	}

	/**
	 * Suspends rather than ends the polling thread, so the next start can resume it; it uses the
	 * task and timer that start created.
	 */
	public void stop() {
		dataPollerService.suspend();
		task.cancel();
		timer.cancel();
		active = false;
	}

	/**
	 * The checks run in order and the first failing one is thrown; a missing connection resource
	 * fails before eventSourceConfig is read.
	 */
	private void validatePollerInputData() throws AmazonRedshiftValidationFault {

		if (connResource == null) {
			throw new AmazonRedshiftValidationFault(getEventSourceContext(),
					String.valueOf(RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR.getErrorCode()), RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR
							.format("Shared resource not configured."));
		}
		if (Utils.isEmptyString(eventSourceConfig.getTargetTable())) {
			throw new AmazonRedshiftValidationFault(getEventSourceContext(),
					String.valueOf(RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR.getErrorCode()), RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR
							.format("Reference table name not specified."));
		}

		if (Utils.isEmptyString(eventSourceConfig.getIdentityColumn())) {
			throw new AmazonRedshiftValidationFault(getEventSourceContext(),
					String.valueOf(RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR.getErrorCode()), RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR
							.format("Source table identity column not specified."));
		}
		if (Utils.isEmptyString(eventSourceConfig.getSortColumn())) {
			throw new AmazonRedshiftValidationFault(getEventSourceContext(),
					String.valueOf(RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR.getErrorCode()), RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR
							.format("Source table sort column not specified."));
		}
		// The interval is later used as milliseconds in the polling thread's sleep, so zero or
		// negative values are rejected.
		if (eventSourceConfig.getPollingInterval() <= 0) {
			throw new AmazonRedshiftValidationFault(getEventSourceContext(),
					String.valueOf(RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR.getErrorCode()), RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR
							.format("Polling Interval must be greater than 0."));
		}
		// Truncating the reference table is accepted only together with returning merged records.
		if (eventSourceConfig.isTruncateTargetTable()) {
			if (!eventSourceConfig.isReturnMergedRecords()) {
				throw new AmazonRedshiftValidationFault(
						getEventSourceContext(),
						String.valueOf(RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR.getErrorCode()),
						RuntimeMessageBundle.EVENT_POLLER_VALIDATION_ERROR
								.format("Reference Table should not be truncated before returning records to avoid loosing data."));
			}
		}

	}

	private PollerEventData populatePollerEventData() {
		PollerEventData pollerEventData = new PollerEventData();
		pollerEventData.setIdentityColumn(eventSourceConfig.getIdentityColumn());
		pollerEventData.setReferenceTable(eventSourceConfig.getTargetTable());
		String entityName = eventSourceConfig.getEntity();
		// Splits on a literal dot and keeps the second and third parts; e.g. "a.b.c" gives source
		// table "b.c". An entity with fewer than three parts makes the indexing throw
		// ArrayIndexOutOfBoundsException.
		String[] details = entityName.split("[.]");
		pollerEventData.setSourceTable(details[1] +"."+ details[2]);
		// Only one polling thread is used.
		pollerEventData.setThredNum(1);
		pollerEventData.SetSortColumn(eventSourceConfig.getSortColumn());
		pollerEventData.setPollCreateOp(eventSourceConfig.isPollForRecordCreation());
		pollerEventData.setPollModifyOp(eventSourceConfig.isPollForRecordModification());
		pollerEventData.setReturnMergedRecords(eventSourceConfig.isReturnMergedRecords());
		pollerEventData.setTruncateRefTable(eventSourceConfig.isTruncateTargetTable());
		pollerEventData.setIdentityColumn(eventSourceConfig.getIdentityColumn());
		pollerEventData.setPollingInterval(eventSourceConfig.getPollingInterval());
		pollerEventData.setEnableLoadBalance(eventSourceConfig.isEnableLoadBalancing());
		return pollerEventData;
	}

}
