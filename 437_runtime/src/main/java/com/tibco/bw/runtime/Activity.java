package com.tibco.bw.runtime;

import java.util.concurrent.ThreadFactory;

public abstract class Activity<N> {

	protected ActivityContext<N> activityContext;
	protected ActivityLogger activityLogger;
	/**
	 * Stays null unless a subclass sets it; AsyncActivity fills it through setThreadFactory.
	 */
	protected ThreadFactory threadFactory = null;


	/*
	 * The ActivityContext can only be set once.
	 */
	public final void setActivityContext(ActivityContext<N> activityContext)
	{
		// The context can be set only once: a second call throws, so the logger taken from the
		// first context is never swapped out.
		if (this.activityContext != null)
			throw new IllegalStateException("ActivityContext cannot be set multiple times");
		
		this.activityContext = activityContext;
		// The logger is keyed by the runtime subclass, so log output is attributed to the concrete
		// activity rather than to Activity.
		activityLogger = activityContext.getActivityLogger(this.getClass());
	}
	
	public ActivityContext<N> getActivityContext()
	{
		return activityContext;
	}

	public abstract boolean isSynchronous();
	
	/**
	 *
	 * @return true if you wish the PE to perform input validation before the execute method is called
	 */
	public boolean isActivityInputValidationRequired() {
		return true;
	}

	/**
	 * 
	 * @return true if you wish the PE to perform output validation on the results returned by the execute method 
	 */
	public boolean isActivityOutputValidationRequired() {
		return true;
	}

	public void init() throws ActivityLifecycleFault {}

	public void destroy() {}

	/**
	 * Use this method to get the ActivityLogger
	 * 
	 * @return the ActivityLogger to use
	 */
	protected ActivityLogger getActivityLogger() {
		return activityLogger;
	}
}
