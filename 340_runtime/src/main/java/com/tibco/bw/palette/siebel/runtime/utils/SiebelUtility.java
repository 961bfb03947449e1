package com.tibco.bw.palette.siebel.runtime.utils;

import com.tibco.bw.palette.siebel.runtime.beans.OutboundData;

/**
 * Helpers of the Siebel event listener.
 */
public final class SiebelUtility {

	private SiebelUtility() {
	}

	/** Whether the text holds more than white space. */
	public static boolean isValidString(String value) {
		return value != null && !value.trim().isEmpty();
	}

	/**
	 * The key under which the listener queues an event and the event source of that event reads
	 * it: the method, the event name and the listener's port, e.g. "SendReceive_AccountChanged_8990".
	 */
	public static String preparedEventKey(String eventType, String eventName, int httpPort) {
		return eventType + "_" + eventName + "_" + httpPort;
	}

	public static String preparedEventKey(OutboundData outboundData, Integer httpPort) {
		return preparedEventKey(outboundData.getEventType(), outboundData.getEventName(), httpPort.intValue());
	}
}
