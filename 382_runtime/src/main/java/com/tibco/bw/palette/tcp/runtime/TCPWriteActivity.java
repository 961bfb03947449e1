/*
 * Sends data over TCP without blocking the process thread. execute reads an optional timeout from
 * the input and tags the tracing span with the configured data type. It then puts the job into a
 * pending state with that timeout and hands a TCPWriteDataThread to a cached thread pool. The
 * worker completes the job through the returned notifier, and postExecute then rethrows an
 * ActivityFault result or returns null. The pool is built in init and shut down in destroy, so
 * execute needs init to have run first.
 */
package com.tibco.bw.palette.tcp.runtime;

import com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPWriteDataThread;
import com.tibco.bw.palette.tcp.runtime.util.TCPWriteDataEventHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;

import io.opentracing.Span;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity which sends TCP data to a remote system. The write is done asynchronously on a worker thread.
 */
public class TCPWriteActivity<N> extends AsyncActivity<N> implements TCPPluginConstants{
	
	/**
	 * Injected configuration, passed to every write task and read for the span's DataType tag.
	 */
	@Property
	public WriteTCPData activityConfig;   
	
	/**
	 * Shared by all executions of this activity, and null until init runs.
	 */
	private ExecutorService threadExeService=null;
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// A cached pool starts a thread for each concurrent write and reuses idle ones; the
		// threads come from the base class's factory.
		threadExeService = Executors.newCachedThreadPool(super.threadFactory);
	}
	
	@Override
	public void destroy() {
		if (threadExeService != null) {
			// shutdown lets writes already submitted finish but refuses new ones.
			threadExeService.shutdown();
		}
		super.destroy();
	}
	
	@Override
	public void execute(N activityInput,
			ProcessContext<N> processContext,
			AsyncActivityController activityController) throws ActivityFault {
		Span activitySpan = processContext.getActivitySpan();
		String strTimeout = TCPWriteDataEventHelper.getStringElementData(
				activityInput, processContext.getXMLProcessingContext(),
				"timeout",
				activityContext.getActivityInputType()
						.getTargetNamespace());
		long timeout = 0;
		try {
			// If the input timeout is missing or not numeric, this job's timeout stays 0.
			timeout = Long.parseLong(strTimeout);
		} catch (NumberFormatException nfe) {    // a missing or non numerical value is ignored
		}
		if (activitySpan != null && activityConfig != null) {
			activitySpan.setTag("DataType", activityConfig.getType());
		}
			// The job stays suspended until the worker fires the notifier or the timeout expires;
			// the timeout is passed on unchanged, including 0 when none was given.
			AsyncActivityCompletionNotifier notifier = activityController
					.setPending(timeout);
			TCPWriteDataThread exeWriteTask=new TCPWriteDataThread<>(activityConfig,activityContext,activityInput,processContext,notifier);
			// execute returns at once, and the socket write runs on a pool thread.
			threadExeService.execute(exeWriteTask);
		
	}	
	@Override
	public N postExecute(Serializable activityData,
			ProcessContext<N> processContext) throws ActivityFault {
		// The worker's completion result arrives as activityData; a fault is rethrown so the
		// process sees the failure, and any other result gives no output.
		if (activityData instanceof ActivityFault) {
			ActivityFault fault = (ActivityFault) activityData;
			throw fault;
		}
		return null;
	}
	
	@Override
	public void cancel(ProcessContext<N> processContext) {
		
	}
	
	@Override
	public boolean isActivityInputValidationRequired() {
		return false;
	}
}
