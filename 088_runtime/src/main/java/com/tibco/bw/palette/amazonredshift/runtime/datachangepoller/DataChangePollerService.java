/*
 * Sits between the event source and its single DataChangeServiceThread, holding the context,
 * connection resource and poller data the thread needs. init builds the thread, names it from the
 * process, event source and deployment unit, and hands it the context, poller data and a new
 * DataPollerServiceHelper bound to this service. The setters must run before init, because init
 * reads context and pollerEventData at that point. The remaining methods forward lifecycle and job
 * calls to the thread.
 */
package com.tibco.bw.palette.amazonredshift.runtime.datachangepoller;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

public class DataChangePollerService<N> {

	DataChangeServiceThread<N>		thread			= null;
	private EventSourceContext<N>	context			= null;
	RedshiftConnectionResource		connResource	= null;
	PollerEventData					pollerEventData	= null;

	/**
	 * Does not start the thread; startservice does that later. It needs context set first because
	 * createThreadName dereferences it.
	 */
	public void init() {
		String thdName = createThreadName();
		thread = new DataChangeServiceThread<N>(thdName);
		thread.setDataPollerService(this);
		thread.setContext(this.getContext());
		thread.setPollerEventData(this.pollerEventData);
		thread.setPollerServiceHelper(new DataPollerServiceHelper<N>(this));
	}

	public void setThread(DataChangeServiceThread<N> thd) {
		this.thread = thd;
	}

	public DataChangeServiceThread<N> getThread() {
		return thread;
	}

	public void setContext(EventSourceContext<N> ctx) {
		this.context = ctx;
	}

	public EventSourceContext<N> getContext() {
		return this.context;
	}

	public void setConnResource(RedshiftConnectionResource connRes) {
		this.connResource = connRes;
	}

	public RedshiftConnectionResource getConnResource() {
		return this.connResource;
	}

	public void setPollerEventData(PollerEventData pollerData) {
		this.pollerEventData = pollerData;
	}

	public PollerEventData getPollerEventData() {
		return this.pollerEventData;
	}

	private String createThreadName() {
		// Joins with underscores, e.g. "P_Src_DU"; String.valueOf turns a null process name into
		// "null".
		return new StringBuilder(String.valueOf(context.getProcessName())).append("_").append(context.getEventSourceName()).append("_")
				.append(context.getDeploymentUnitName()).toString();
	}

	/**
	 * Starts the thread through its start, which logs and returns without starting if helper setup
	 * throws.
	 */
	public void startservice() {		
		thread.start();
	}

	public void stopservice() {	
		thread.stopNotify();
	}

	public void resume() {
		thread.resume();
	}

	public void suspend() {
		thread.suspend();
	}

	public void createJob() {

		thread.createJob();

	}

}
