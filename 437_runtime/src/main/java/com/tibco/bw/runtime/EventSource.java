/*
 * Base for components that start processes or receive signals. The runtime supplies a thread
 * factory and an EventSourceContext, from which the logger is taken, then drives init with the
 * source kind, start, stop and destroy, and polls isStarted. Output validation is on unless a
 * subclass overrides it.
 */
package com.tibco.bw.runtime;

import java.util.concurrent.ThreadFactory;

public abstract class EventSource<N> {

	/**
	 * The kind given to init, telling the source whether it starts processes or receives signals.
	 */
	public static enum EventSourceKind {PROCESS_STARTER, SIGNAL_IN};

	protected EventSourceContext<N> eventSourceContext;

	protected ActivityLogger activityLogger;
	protected ThreadFactory threadFactory;

	public final void setThreadFactory(ThreadFactory threadFactory)
	{
		this.threadFactory = threadFactory;
	}

	/**
	 * Unlike Activity, the context can be replaced, and each call re-fetches the logger; a null
	 * context throws when its logger is read.
	 */
	public final void setEventSourceContext(EventSourceContext<N> eventSourceContext)
	{
		this.eventSourceContext = eventSourceContext;
		activityLogger = eventSourceContext.getActivityLogger(this.getClass());
	}
	
	public final EventSourceContext<N> getEventSourceContext()
	{
		return eventSourceContext;
	}

	//*****************Callbacks
	
	public abstract void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault;

	public abstract void start() throws ActivityLifecycleFault;

	public abstract void stop();

	public abstract void destroy();
	
	public abstract boolean isStarted();
	
	protected ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	/**
	 * 
	 * @return true if you wish the PE to perform output validation on the results returned by the execute method
	 */
	public boolean isActivityOutputValidationRequired() {
		// Default true: the runtime validates event output unless a subclass returns false.
		return true;
	}
}
