/*
 * Holds outbound events from the listener in two per-key FIFO queues, one for one-way publications
 * and one for request/response invocations, behind one lazily created instance. Producers call the
 * add methods, which append to the key's list and wake every thread waiting on this object's
 * monitor. Consumers call the read methods, which take the oldest entry or else block once on that
 * same monitor. All four methods lock the same object, so any add, for either map and any key,
 * releases every waiting reader.
 */
package com.tibco.bw.palette.siebel.runtime.common;

import com.tibco.bw.palette.siebel.runtime.beans.OutboundData;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class EventDataSingleton {

	/**
	 * volatile is what makes the double-checked locking in getInstance publish a fully constructed
	 * object to threads that skip the synchronized block.
	 */
	private static volatile EventDataSingleton instance = null;
	private ConcurrentHashMap<String, ArrayList<OutboundData>> publicationMap = new ConcurrentHashMap<String, ArrayList<OutboundData>>();
	private ConcurrentHashMap<String, ArrayList<OutboundData>> InvocationMap = new ConcurrentHashMap<String, ArrayList<OutboundData>>();

	private EventDataSingleton() {
	}

	public static EventDataSingleton getInstance() {
		if (instance == null) {
			synchronized (EventDataSingleton.class) {
				if (instance == null) {
					instance = new EventDataSingleton();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the oldest queued publication for the key, or else calls wait(), which releases this
	 * lock so adders can run, and then checks only once more. It returns null when the wake-up
	 * brought nothing for this key, for example after an add for another key or an invocation add.
	 * An interrupt is logged and not rethrown, and the read then falls through to the same second
	 * check.
	 */
	public synchronized OutboundData readPubEvent(String eventName, SiebelLogger logger) {
		if ((publicationMap.containsKey(eventName) && (publicationMap.get(eventName).size() > 0))) {
			return publicationMap.get(eventName).remove(0);
		}
		logger.trace(SiebelResourceMsg.TRACE_DATA_NOT_PRESENT_IN_MAP, "Publication", eventName);
		try {
			wait();
		} catch (InterruptedException e) {
			logger.trace(SiebelResourceMsg.ERROR_INTERRUPTED_EXCEPTION,e.getMessage());
		}
		logger.trace(SiebelResourceMsg.TRACE_NOTIFICATION_RECEIVED_FOR_OUTBOUND_EVENT, "Publication", eventName);

		if ((publicationMap.containsKey(eventName) && (publicationMap.get(eventName).size() > 0))) {
			logger.trace(SiebelResourceMsg.TRACE_DATA_RECEIVED_READ_BY_OUTBOUND_ACTIVITY, "Publication", eventName);
			return publicationMap.get(eventName).remove(0);
		}
		return null;
	}

	/**
	 * The key's list is created on first use and reused afterwards, so events for one key are read
	 * back in arrival order.
	 */
	public synchronized void addPubEvent(String eventName, OutboundData value) {
		if (publicationMap.containsKey(eventName)) {
			publicationMap.get(eventName).add(value);
		} else {
			publicationMap.put(eventName, new ArrayList<OutboundData>());
			publicationMap.get(eventName).add(value);
		}
		// notifyAll rather than notify, because readers of different keys and of both maps wait on
		// this one monitor.
		notifyAll();

	}

	public synchronized void addInvocationEvent(String eventName, OutboundData value) {
		if (InvocationMap.containsKey(eventName)) {
			InvocationMap.get(eventName).add(value);
		} else {
			InvocationMap.put(eventName, new ArrayList<OutboundData>());
			InvocationMap.get(eventName).add(value);
		}
		notifyAll();

	}

	/**
	 * Same single-wait read as readPubEvent, but over the invocation queue.
	 */
	public synchronized OutboundData readInvocationEvent(String eventName, SiebelLogger logger) {

		if ((InvocationMap.containsKey(eventName) && (InvocationMap.get(eventName).size() > 0))) {
			return InvocationMap.get(eventName).remove(0);
		}
		logger.trace(SiebelResourceMsg.TRACE_DATA_NOT_PRESENT_IN_MAP, "Invocation", eventName);
		try {
			wait();
			
		} catch (InterruptedException e) {
			logger.trace(SiebelResourceMsg.ERROR_INTERRUPTED_EXCEPTION,e.getMessage());
		}
		logger.trace(SiebelResourceMsg.TRACE_NOTIFICATION_RECEIVED_FOR_OUTBOUND_EVENT, "Invocation", eventName);

		if ((InvocationMap.containsKey(eventName) && (InvocationMap.get(eventName).size() > 0))) {
			logger.trace(SiebelResourceMsg.TRACE_DATA_RECEIVED_READ_BY_OUTBOUND_ACTIVITY, "Invocation", eventName);
			return InvocationMap.get(eventName).remove(0);
		}
		return null;
	}

}
