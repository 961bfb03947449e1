package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lifecycle methods are synchronized on the instance, so start, stop, isStarted and destroy never
 * overlap for one source. init is not synchronized.
 */
public abstract class BaseEventSource<N> extends EventSource<N> {
	/**
	 * This map is static, so every event source instance of every subclass shares the same
	 * entries.
	 */
	protected static Map<String, String> functionInfo = new ConcurrentHashMap<String, String>();

	/**
	 * Destroy
	 */
	public synchronized void destroy() {
		customizeDestroy();

	}

	protected abstract void customizeDestroy();

	/**
	 * EventSource isStarted
	 * 
	 * @return - boolean
	 * 
	 */
	public synchronized boolean isStarted() {

		return customizeIsStarted();
	}

	protected abstract boolean customizeIsStarted();

	/**
	 * EventSource start
	 */
	public synchronized void start() {

		customizeStart();

	}

	protected abstract void customizeStart();

	/**
	 * EventSource stop
	 * 
	 */
	public synchronized void stop() {

		customizeStop();
	}

	protected abstract void customizeStop();

	/**
	 * Initializes an event source.
	 * 
	 * @param evtSrcType
	 *            - The kind of the event source.
	 * @throws - ActivityLifecycleFault
	 *             An exception is thrown if an error occurs during the event
	 *             source initialization.
	 */
	public void init(EventSourceKind evtSrcType) throws ActivityLifecycleFault {
		
		initializeCustomizations(evtSrcType);

	}

	protected abstract void initializeCustomizations(EventSourceKind evtSrcType) throws ActivityLifecycleFault;

	

}
