/*
 * Wraps invalid-input failures of the send-mail activity as an activity fault, built either from
 * an InvalidInputException or from an explicit error code and message, and reports its fault
 * element as InvalidInputException in the activity's exception namespace.
 */
package com.tibco.bw.palette.mail.runtime.fault;

import com.tibco.bw.palette.mail.runtime.primitive.InvalidInputException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class InvalidInputFault extends ActivityFault {
	/**
	 * Constructor for InvalidInputFault.
	 *  
	 * @param activityContext
	 * @param exception
	 */
	public <N> InvalidInputFault( ActivityContext<N> activityContext, InvalidInputException exception) {
		// The exception's getlMsg value fills the same argument slot that the other constructor
		// gives to errorCode, and the exception itself is kept as the cause.
		super( activityContext, exception.getlMsg(), exception);
	}

	public <N> InvalidInputFault(ActivityContext<N> activityContext,
			String errorCode, String message) {
		super(activityContext, errorCode, message);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
	 */
	public QName getFaultElementQName() {
		return new QName("http://tns.tibco.com/bw/activity/sendmail/xsd/exception","InvalidInputException");
	}
}
