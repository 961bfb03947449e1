package com.tibco.bw.palette.drarirex.runtime.eventlistener;

import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton class for storing the DrariRex Receiver Messages and used to read message from the class
 *
 */
public class CIEventDataSingleton
{
	
    /**
     * Created lazily by getInstance and shared by all listeners and reader activities in the JVM.
     */
    private static volatile CIEventDataSingleton instance = null;
    
    /*
     * Map storing the data fetched from the DrariRex receiver message queue, keyed by event name
     */
    private ConcurrentHashMap<String, ArrayList<CIOutboundData>> ciEventReceiverMap;
    
    /*
     * Map for keeping track of all sequence number of the events received of each event name which is used to filter
     */
    private Map<String, List<Long>> alreadyReceivedEventsMap; 

    /**
     * Private constructor
     */
    private CIEventDataSingleton()
    {
        // alreadyReceivedEventsMap is a plain HashMap. It is updated only from addCIPubEvent,
        // which holds the instance lock.
        this.ciEventReceiverMap = new ConcurrentHashMap<String, ArrayList<CIOutboundData>>();
        this.alreadyReceivedEventsMap = new HashMap<String, List<Long>>();
    }

    /**
     *  Returns the singleton instance, creating it on first use.
     *
     */
    public static CIEventDataSingleton getInstance() {
        // The check repeated under the class lock keeps two racing first callers from each
        // creating an instance.
        if (instance == null) {
            synchronized (CIEventDataSingleton.class) {
                if (instance == null) {
                	instance = new CIEventDataSingleton();
                }
            }
        }
        return instance;
    }
    
    /**
     * Reads the next DrariRex publication event for the given event name, waiting once for a
     * notification if none is queued yet; returns null if still none is available
     */
	public synchronized CIOutboundData readCIPubEvent(String eventName, ActivityLogger logger) {
		// Each event name's list is FIFO: events are appended at the end and taken from index 0.
		if (ciEventReceiverMap.containsKey(eventName) && ciEventReceiverMap.get(eventName).size() > 0) {	
			logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_DATA_RECEIVED_READ_BY_OUTBOUND_ACTIVITY, "CI Event Receiver", eventName);
			return ciEventReceiverMap.get(eventName).remove(0);
		} else {
			logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_DATA_NOT_PRESENT_IN_MAP, "CI Event Receiver", eventName);
			try {
				// Waits only once. Any notifyAll wakes it, including one for another event name,
				// and in that case null is returned. An interrupt is logged and the thread's
				// interrupt status is restored before the recheck.
				wait();
			} catch (InterruptedException e) {
				logger.error(DrariRexMessageBundle.DRARIREX_ERROR_INTERRUPTED_EXCEPTION, e.getMessage());
				Thread.currentThread().interrupt();
			}
			logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_NOTIFICATION_RECEIVED_FOR_OUTBOUND_EVENT, "CI Event Receiver", eventName);
			if (ciEventReceiverMap.containsKey(eventName) && ciEventReceiverMap.get(eventName).size() > 0) {
				logger.trace(DrariRexMessageBundle.DRARIREX_TRACE_DATA_RECEIVED_READ_BY_OUTBOUND_ACTIVITY, "CI Event Receiver", eventName);
				return ciEventReceiverMap.get(eventName).remove(0);
			}
			return null;
		}
	}
    
    /**
     * Stores a received event under its event name, skipping duplicates, and notifies waiting readers
     */
    public synchronized void addCIPubEvent(String eventName, CIOutboundData value) {
    	// The first event of a name is stored without a duplicate check. Its sequence number seeds
    	// the seen list that isDuplicateEvent needs.
    	if(ciEventReceiverMap.containsKey(eventName)) {
    		if (!isDuplicateEvent(eventName, value))
    			ciEventReceiverMap.get(eventName).add(value);
    	} else {
    		/*
    		 * If first event of an event name 
    		 */
    		ciEventReceiverMap.put(eventName, new ArrayList<CIOutboundData>());
    		ciEventReceiverMap.get(eventName).add(value);
    		alreadyReceivedEventsMap.put(eventName, new ArrayList<Long>());
    		alreadyReceivedEventsMap.get(eventName).add(value.getSeqNumber());
    	}
        // Waiting readers are notified even when a duplicate was dropped.
        notifyAll();
    }
    
    /**
     * Checks whether an event with the same sequence number was already received for this event name
     */
    public boolean isDuplicateEvent(String eventName, CIOutboundData value) {
    	// Requires an entry for eventName, which the first addCIPubEvent creates. After 100
    	// numbers the list is replaced. For example, once 1..100 are recorded, event 101 starts a
    	// fresh list, and a resent 5 would be accepted again.
    	if (alreadyReceivedEventsMap.get(eventName).contains(value.getSeqNumber()))
    		return true;
    	
    	/*
    	 * Storing sequence number of the Events received and resetting the list once it reaches 100 entries
    	 */
    	if (alreadyReceivedEventsMap.get(eventName).size() >= 100)
    		alreadyReceivedEventsMap.put(eventName, new ArrayList<Long>());
		alreadyReceivedEventsMap.get(eventName).add(value.getSeqNumber());
    	return false;
    }
}
