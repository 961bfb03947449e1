/*
 * An ActivityFault subclass that passes its activity context and message to the parent
 * constructor. It reports the constant FAULT_ELEMENT_NAME as its fault element.
 */
package com.tibco.bw.palette.generalactivities.runtime.list.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class ListNotFoundFault extends ActivityFault{

	private static final long serialVersionUID = 3985414151908383869L;

	protected static final QName FAULT_ELEMENT_NAME = new QName(
			"http://com.tibco.com/generalactivities/bwlist/listnotfoundfault",
			"IndexOutOfBoundsFault");

	public <N> ListNotFoundFault(ActivityContext<N> activityContext,String message) {
		super(activityContext, message);
	}
	
	/**
	 * Returns the shared static constant, so every instance reports the same element whatever its
	 * message.
	 */
	public QName getFaultElementQName() {
		return FAULT_ELEMENT_NAME;
	}
}
