package com.tibco.bw.palette.drarirex.runtime.eventlistener;

import DrariRex.Generated.CompIntfc.ITibMqueueDataCiCollection;

/**
 * This class is used for filling up the DrariRex publication event message in a Java Object
 */
public class CIOutboundData {
	/**
	 * Holds one queued event: the unprefixed event name, its queue sequence number, and the
	 * fetched data collection.
	 */
	private String eventName;
	private ITibMqueueDataCiCollection eventData;
	
	/*
	 * Sequence number is added for specific event name to avoid duplicate data
	 */
	private long seqNumber;

	/**
	 * seqNumber must be the queue sequence number. CIEventDataSingleton compares it per event name
	 * to drop repeats.
	 */
	public CIOutboundData(String eventName, long seqNumber, ITibMqueueDataCiCollection eventData) {
		this.eventName = eventName;
		this.seqNumber = seqNumber;
		this.eventData = eventData;
	}
	
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	public ITibMqueueDataCiCollection getEventData() {
		return eventData;
	}
	public void setEventData(ITibMqueueDataCiCollection eventData) {
		this.eventData = eventData;
	}

	public long getSeqNumber() {
		return seqNumber;
	}

	public void setSeqNumber(long seqNumber) {
		this.seqNumber = seqNumber;
	}
	
}
