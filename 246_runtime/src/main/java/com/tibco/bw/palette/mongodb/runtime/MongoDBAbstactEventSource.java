/*
 * Listens for MongoDB change events on a background thread for a process starter. Calling start
 * reads the filter and the insert, remove and update listen flags from the subclass's config, logs
 * them, and runs a ChangeStreamReader on a new thread. Calling stop or destroy releases the shared
 * connection and interrupts that thread. The lifecycle code reaches the connection, config and
 * output root name only through the three abstract getters. The lifecycle methods synchronize on
 * the instance, and the isStart flag means repeated starts or stops while already in that state do
 * nothing.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.runtime.eventsource.ChangeStreamReader;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResource;

public abstract class MongoDBAbstactEventSource<N> extends EventSource<N> {

	@Property(name = "MongoDBConnection")
	public MongoDBConnectionResource sharedResource;

	@Property
	public EventListener eventSourceConfig;

	/**
	 * Set to true just before the reader thread is created, and cleared by stop or destroy before
	 * the connection is released.
	 */
	private boolean isStart;
	private Thread thread;

	@Override
	public void init(EventSourceKind kind) throws ActivityLifecycleFault {
		if (activityLogger.isInfoEnabled()) {
			activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE, "Initiate the event...");
		}
	}

	@Override
	public synchronized void destroy() {
		if (isStart) {
			isStart = false;
			getSharedResource().releaseConnection();
			if (thread != null) {
				thread.interrupt();
			}
			if (activityLogger.isInfoEnabled()) {
				activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE, "Destory the event...");
			}
		}
	}

	@Override
	public synchronized boolean isStarted() {
		return isStart;
	}

	@Override
	public synchronized void start() {
		if (!isStarted()) {
			if (activityLogger.isInfoEnabled()) {
				activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE, "Start the event...");
			}

			String filter = getActivityConfig().getFilter();
			// The filter is used here only in the debug message, so a null filter is logged as an
			// empty string instead of "null".
			filter = filter != null ? filter : "";

			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
						eventSourceContext.getEventSourceName(), "collection filter -> "
								+ filter
								+ ", listen for insert event -> "
								+ getActivityConfig().isListenInsert()
								+ ", listen for remove event -> "
								+ getActivityConfig().isListenRemove()
								+ ", listen for update event -> "
								+ getActivityConfig().isListenUpdate());
			}

			isStart = true;
			// The reader gets the same connection resource that stop and destroy later release.
			ChangeStreamReader<N> reader = new ChangeStreamReader<N>(
					getSharedResource(), eventSourceContext,
					getActivityConfig(), getOutputRootName(), activityLogger);
			thread = new Thread(reader);
			thread.start();
		}
	}

	@Override
	public synchronized void stop() {
		if (isStart) {
			isStart = false;
			// Stop does not wait for the reader thread to end; it only interrupts it after
			// releasing the connection.
			getSharedResource().releaseConnection();
			if (thread != null) {
				thread.interrupt();
			}
			if (activityLogger.isInfoEnabled()) {
				activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE, "Stop the event...");
			}
		}
	}

	protected abstract String getOutputRootName();

	protected abstract EventBaseClass getActivityConfig();

	protected abstract MongoDBConnectionResource getSharedResource();
}
