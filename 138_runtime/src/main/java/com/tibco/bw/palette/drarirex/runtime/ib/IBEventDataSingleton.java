/*
 * Holds the process-wide queues that pass received IB messages from the HTTP listeners to the
 * activities that consume them. One map holds publication events and one holds invocation events,
 * each keyed by an event key. Producers append under the map's own lock and call notifyAll;
 * readers wait on that lock until the list for their key is non-empty, then take the oldest entry.
 * The two locks are separate, so a reader blocked on one kind never holds up traffic of the other
 * kind.
 */
package com.tibco.bw.palette.drarirex.runtime.ib;

import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class IBEventDataSingleton {

	/**
	 * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile IBEventDataSingleton instance = null;
	/**
	 * A list is created on a key's first add and is never removed, so the key keeps an empty list
	 * once drained; in this class the map is touched only under ibEventReceiverLock.
	 */
	private ConcurrentHashMap<String, ArrayList<IBOutboundData>> ibEventReceiverMap;
	private ConcurrentHashMap<String, ArrayList<IBOutboundData>> ibEventInvocationMap;
	private Object ibEventReceiverLock;
	private Object ibEventInvocationLock;

	private IBEventDataSingleton() {
		this.ibEventReceiverMap = new ConcurrentHashMap<String, ArrayList<IBOutboundData>>();
		this.ibEventInvocationMap = new ConcurrentHashMap<String, ArrayList<IBOutboundData>>();
		this.ibEventReceiverLock = new Object();
		this.ibEventInvocationLock = new Object();
	}

	public static IBEventDataSingleton getInstance() {
		if (instance == null) {
			synchronized (IBEventDataSingleton.class) {
				if (instance == null) {
					instance = new IBEventDataSingleton();
				}
			}
		}
		return instance;
	}

	public IBOutboundData readIBPubEvent(String eventName, ActivityLogger activityLogger) {
		synchronized (ibEventReceiverLock) {
			// A loop rather than a single check: notifyAll wakes every reader, another reader may
			// take the entry first, and wait can also return spuriously.
			while (!ibEventReceiverMap.containsKey(eventName) || ibEventReceiverMap.get(eventName).size() <= 0) {
				activityLogger.trace(DrariRexMessageBundle.DRARIREX_TRACE_DATA_NOT_PRESENT_IN_MAP, new Object[]{"IBEventReceiver", eventName});
				try {
					ibEventReceiverLock.wait();
				} catch (InterruptedException e) {
					activityLogger.error(DrariRexMessageBundle.DRARIREX_ERROR_INTERRUPTED_EXCEPTION, new Object[]{e.getMessage()});
					Thread.currentThread().interrupt();
					// Restores the interrupt flag for the caller and returns null, so callers must
					// treat null as a cancelled read.
					return null;
				}
			}
			activityLogger.trace(DrariRexMessageBundle.DRARIREX_TRACE_DATA_RECEIVED_READ_BY_OUTBOUND_ACTIVITY, new Object[]{"IBEventReceiver", eventName});
			// remove(0) makes each key's list first-in first-out, so entries come back in the
			// order they were added.
			return ibEventReceiverMap.get(eventName).remove(0);
		}
	}

	public void addIBPubEvent(String eventName, IBOutboundData value) {
		synchronized (ibEventReceiverLock) {
			if (ibEventReceiverMap.containsKey(eventName))
				ibEventReceiverMap.get(eventName).add(value);
			else {
				ibEventReceiverMap.put(eventName, new ArrayList<IBOutboundData>());
				ibEventReceiverMap.get(eventName).add(value);
			}
			// Wakes all readers rather than one, because readers of different keys share this lock
			// and only a reader waiting for this key can proceed.
			ibEventReceiverLock.notifyAll();
		}
	}

	public IBOutboundData readIBInvocationEvent(String eventName, ActivityLogger activityLogger) {
		synchronized (ibEventInvocationLock) {
			while (!ibEventInvocationMap.containsKey(eventName) || ibEventInvocationMap.get(eventName).size() <= 0) {
				activityLogger.trace(DrariRexMessageBundle.DRARIREX_TRACE_DATA_NOT_PRESENT_IN_MAP, new Object[]{"IBEventInvocation", eventName});
				try {
					ibEventInvocationLock.wait();
				} catch (InterruptedException e) {
					activityLogger.error(DrariRexMessageBundle.DRARIREX_ERROR_INTERRUPTED_EXCEPTION, new Object[]{e.getMessage()});
					Thread.currentThread().interrupt();
					return null;
				}
			}
			activityLogger.trace(DrariRexMessageBundle.DRARIREX_TRACE_DATA_RECEIVED_READ_BY_OUTBOUND_ACTIVITY, new Object[]{"IBEventInvocation", eventName});
			// The same first-in first-out take as for publication events, applied to the
			// invocation map.
			return ibEventInvocationMap.get(eventName).remove(0);
		}
	}

	public void addIBEventInvocationEvent(String eventName, IBOutboundData value) {
		// Unlike addIBPubEvent, any exception here is printed and swallowed, so the caller never
		// learns that the event was not queued.
		try {
			synchronized (ibEventInvocationLock) {
				if (ibEventInvocationMap.containsKey(eventName))
					ibEventInvocationMap.get(eventName).add(value);
				else {
					ibEventInvocationMap.put(eventName, new ArrayList<IBOutboundData>());
					ibEventInvocationMap.get(eventName).add(value);
				}
				ibEventInvocationLock.notifyAll();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
