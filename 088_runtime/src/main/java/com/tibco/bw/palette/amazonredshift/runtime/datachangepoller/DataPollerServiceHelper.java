/*
 * Runs one poll cycle of a data-change poller. init copies the event source context and connection
 * resource from the owning DataChangePollerService. pollingMessage also reads the event data and
 * the service thread, so those must be set before it runs. Each call builds a fresh operation
 * object, either load-balancing or plain depending on the event data, and has it poll for changed
 * records with an op code. A result that holds changes is handed to the service thread's job
 * queue.
 */
package com.tibco.bw.palette.amazonredshift.runtime.datachangepoller;

import com.tibco.bw.palette.amazonredshift.common.DataPollerOutput;
import com.tibco.bw.palette.amazonredshift.common.RecordList;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPollerSQLFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

import java.util.List;

public class DataPollerServiceHelper<N> {

	/**
	 * Source of the context and connection in init, and of the worker thread's name in the
	 * load-balancing branch.
	 */
	private DataChangePollerService<N> dataPollerService = null;
	/**
	 * Its jobQueue receives every poll result that holds changes, so it must be set before a poll
	 * finds any.
	 */
	private DataChangeServiceThread<N> dataServiceThread = null;

	private RedshiftConnectionResource connResource = null;
	private EventSourceContext<N> context = null;

	// Event poller data
	private PollerEventData pollerEventData = null;

	// Operation Required Data
	protected long lowPollSeq = -1;
	protected long highPollSeq = -1;
	protected boolean updateProcessStatus = false;
	protected boolean enableLock = false;

	// Operation objects
	public Object dataPollerObject = null;

	// Constructor.
	public DataPollerServiceHelper(DataChangePollerService<N> pollerService) {
		// Only the service is stored here; the context and connection stay null until init runs.
		this.dataPollerService = pollerService;
	}

	public void setDataPollerService(
			DataChangePollerService<N> pollerService) {
		this.dataPollerService = pollerService;
	}

	public DataChangePollerService<N> getDataPollerService() {
		return this.dataPollerService;
	}

	public void setDataServiceThread(
			DataChangeServiceThread<N> dtServiceThread) {
		this.dataServiceThread = dtServiceThread;
	}

	public void setConnResource(RedshiftConnectionResource resource) {
		this.connResource = resource;
	}

	public RedshiftConnectionResource getConnResource() {
		return this.connResource;
	}

	public void setContext(EventSourceContext<N> ctx) {
		this.context = ctx;
	}

	public EventSourceContext<N> getContext() {
		return this.context;
	}

	public void setPollerEventData(PollerEventData eventData) {
		this.pollerEventData = eventData;
	}

	public PollerEventData getPollerEventData() {
		return pollerEventData;
	}

	public void setEnableLock(boolean lock) {
		this.enableLock = lock;
	}

	public boolean isEnableLock() {
		return this.enableLock;
	}

	/**
	 * Takes whatever the service returns at this moment; later changes on the service are not
	 * picked up.
	 */
	public void init() {
		setContext(dataPollerService.getContext());
		setConnResource(dataPollerService.getConnResource());
	}

	/*
	 * This is main polling function which gets called when poller starts in every specified interval
	 */
	public void pollingMessage() throws AmazonRedshiftPollerSQLFault {

		// re-initialize
		this.lowPollSeq = -1;
		// Reset so that no sequence values from an earlier cycle carry into this one.
		this.highPollSeq = -1;

		this.updateProcessStatus = false;

		DataPollerOperation pollerOperation = null;
		DataPollerLoadBalancingOperation pollerLoadBalanceOperation = null;
		// Used only in the start log message below.
		String mode = "";
		// This default is always overwritten below. Polling for creation alone gives "I"; any
		// polling for modification gives "IU".
		String opCode = "IU";

		long numOfUpdatedRecords = 0;
		DataPollerOutput pollerOutput = null;

		// A new operation object is built on every cycle, so no operation state lives from one
		// poll to the next.
		this.dataPollerObject = createEventPollerObject();

		// set the operation code
		opCode = (pollerEventData.isPollCreateOp() && !pollerEventData.isPollModifyOp()) ? "I" : "IU";

		// createEventPollerObject returns only these two types, so one of the two branches always
		// runs.
		if (this.dataPollerObject instanceof DataPollerOperation) {

			pollerOperation = (DataPollerOperation) this.dataPollerObject;
			mode = pollerOperation.getOpMode();
			pollerOutput = pollerOperation
					.pollForChangedRecordsAndUpdateRefTable(opCode);

		} else if (this.dataPollerObject instanceof DataPollerLoadBalancingOperation) {

			pollerLoadBalanceOperation = (DataPollerLoadBalancingOperation) this.dataPollerObject;
			// set current thread name
			String threadName = this.getDataPollerService().getThread()
					.getThreadName();
			// The same thread name is given to both the operation and the lock built below.
			pollerLoadBalanceOperation.setThreadName(threadName);
			mode = pollerLoadBalanceOperation.getOpMode();
			// Create a Datapoller lock object
			String refTable = pollerEventData.getReferenceTable();
			// The split pattern is a regex for a literal dot: "public.ref_tbl" gives schema
			// "public". A name with no dot yields the whole name as the schema.
			String[] details = refTable.split("[.]");
			String schema = details[0];
			// A new lock is built on every load-balancing poll, using the same context and
			// connection as the operation.
			DataPollerLock dpLock = new DataPollerLock<N>(context, connResource,
					threadName, schema);

			// set the lock object to load balancing coperation
			pollerLoadBalanceOperation.setDcpLock(dpLock);

			pollerOutput = pollerLoadBalanceOperation
					.pollForChangedRecordsAndUpdateRefTable(opCode);
		}

		// Logged only after the poll call has returned, with the mode of whichever branch ran.
		if (JdbcLoggingHelper.activityLogger.isInfoEnabled()) {
			JdbcLoggingHelper.activityLogger.info(
					RuntimeMessageBundle.JDBC_EVENTS,
					new Object[] { "Starting data change polling operation  : " + mode });
		}

		// If no changed record detected, just return
		if (pollerOutput == null) {
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DATA_CHANGE_POLLER_EVENTS, new Object[] { RuntimeMessageBundle.NO_DATA_CHANGE_DETECTED });
			return;
		}

		RecordList results = pollerOutput.getRecords();
		// The returned rows win when there are any. Three rows give a count of 3. Zero rows with a
		// changed count of "5" give 5, so the output is still queued. A non-numeric count string
		// makes Long.parseLong throw NumberFormatException, which is not caught here.
		numOfUpdatedRecords = (results.getCount() > 0) ? results.getCount()
				: Long.parseLong(pollerOutput.getChangedRecordCount());

		if (numOfUpdatedRecords == 0) {
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DATA_CHANGE_POLLER_EVENTS, new Object[] { RuntimeMessageBundle.NO_DATA_CHANGE_DETECTED });
			return;
		}

		// add the operation result to data change service thread
		dataServiceThread.jobQueue.add(pollerOutput);

	}

	// To create connector object based on the configuration
	public Object createEventPollerObject() {

		// The flag picks both the operation class and the mode label passed to it.
		if (pollerEventData.isEnableLoadBalance()) {
			return new DataPollerLoadBalancingOperation<N>(this.context,
					pollerEventData, connResource, "LOAD_BALANCING");
		} else {
			return new DataPollerOperation<N>(this.context, pollerEventData,
					connResource, "NON_LOAD_BALANCING");
		}

	}

	protected void updateEntryStatus(List<DataPollerOutput> groupMessageObject)
			throws AmazonRedshiftPollerSQLFault {
	}

	public void clearPollerOperationParameters()
			throws AmazonRedshiftPollerSQLFault {

	}
}
