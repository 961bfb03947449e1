/*
 * An ActivityFault subclass that passes its activity context and message to the parent
 * constructor. It marks itself with a fixed fault element QName.
 */
package com.tibco.bw.palette.generalactivities.runtime.list.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class IllegalArgumentFault extends ActivityFault{

	private static final long serialVersionUID = -933641545872307058L;
	protected static final QName FAULT_ELEMENT_NAME = new QName(
			"http://com.tibco.com/generalactivities/bwlist/illegalargumentfault",
			"IllegalArgumentFault");
	
	public <N> IllegalArgumentFault(ActivityContext<N> activityContext,String message) {
		super(activityContext, message);
	}

	/**
	 * Returns the shared static constant, so every instance reports the same element no matter
	 * which message it was built with.
	 */
	public QName getFaultElementQName() {
		return FAULT_ELEMENT_NAME;
	}
}
