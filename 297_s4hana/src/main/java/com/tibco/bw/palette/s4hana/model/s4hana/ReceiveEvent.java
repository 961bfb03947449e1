/*
 * Declares the settings of an event-receiving activity as get/set pairs on top of
 * SubstitutableObject: five text values, a batch size, a reprocess flag and a polling interval.
 */
package com.tibco.bw.palette.s4hana.model.s4hana;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface ReceiveEvent extends SubstitutableObject {

	String getConnectionReference();

	void setConnectionReference(String value);
	
	String getSubscriberID();
	
	void setSubscriberID(String value);
	
	String getObjectType();
	
	void setObjectType(String value);
	
	String getEventType();
	
	void setEventType(String value);
	
	String getStartDateTime();
	
	void setStartDateTime(String value);
	
	/**
	 * The implementation starts batch size at 1 and polling interval at 30000, and these two plus
	 * the flag are primitives that can never be null.
	 */
	int getEventBatchSize();
	
	void setEventBatchSize(int value);
	
	boolean isReprocessInError();
	
	void setReprocessInError(boolean value);
	
	int getPollingInterval();

	void setPollingInterval(int value);
	
	
}
