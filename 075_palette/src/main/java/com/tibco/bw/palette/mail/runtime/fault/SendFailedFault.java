/*
 * Reports send failures of the mail activity as an activity fault, built from a
 * MailSenderException or from an explicit error code and message, with fault element
 * SendFailedException in the same exception namespace as the other mail faults.
 */
package com.tibco.bw.palette.mail.runtime.fault;

import com.tibco.bw.palette.mail.runtime.primitive.MailSenderException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class SendFailedFault extends ActivityFault {
	
	public <N> SendFailedFault(ActivityContext<N> activityContext,
			MailSenderException exception) {
		// getlMsg fills the slot the other constructor uses for errorCode, so both forms carry a
		// code.
		super(activityContext, exception.getlMsg(), exception);
	}

	public <N> SendFailedFault(ActivityContext<N> activityContext,
			String errorCode, String message) {
		super(activityContext, errorCode, message);
	}


	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
	 */
	public QName getFaultElementQName() {
		return new QName("http://tns.tibco.com/bw/activity/sendmail/xsd/exception", "SendFailedException");
	}
}
