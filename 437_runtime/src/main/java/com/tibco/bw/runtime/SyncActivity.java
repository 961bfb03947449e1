package com.tibco.bw.runtime;

/**
 * Provides BW Runtime with the capability to execute a synchronous activity returning output data.
 * 
 */
public abstract class SyncActivity<N> extends Activity<N> {
	/**
	 * Checks whether the SyncActivity is synchronous. A SyncActivity will always return true.
	 * 
	 * @return <b>true</b> indicates that the SyncActivity is a synchronous request.
	 * 
	 */
	@Override
	public final boolean isSynchronous() {
		// Final, so every SyncActivity reports itself synchronous and returns its output from
		// execute.
		return true;
	}

	/**
	 * Executes this synchronous activity with the provided input data and corresponding process
	 * context.
	 * 
	 * @param requestData
	 *            Represents the activity input data which is implementation specific.
	 * @param mProcessContext
	 *            The process context of the process instance associated with this activity. The
	 *            ProcessContext is used to create/set/update process instance related resources
	 *            and lookup the context for an event source.
	 * 
	 * @return The activity output data which is implementation specific.
	 * @throws ActivityFault
	 *             Signals that an exception has occurred within the Activity.
	 * @throws ActivityRetryableFault
	 *             Signals that a retryable exception has occurred within the Activity.
	 */
	public abstract N execute(N requestData, ProcessContext<N> mProcessContext) throws ActivityFault, ActivityRetryableFault;
}
