package com.tibco.bw.palette.ftl.runtime.publisher;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * Thrown by the publisher activity when a published message cannot be destroyed afterwards.
 */
public class FTLPublisherActivityFault extends ActivityFault {
    private static final long serialVersionUID = 620L;

	/**
     * Construct an ActivityFault.
     * 
     * @param activityContext
     *            the owning activity of this fault
     * @param localizedMessage
     *            the internationalized error message
     * @param cause
     *            the cause of the fault
     */
    public <N> FTLPublisherActivityFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage,
            Throwable cause) {
        super(activityContext, localizedMessage, cause);
    }
        
	@Override
	public QName getFaultElementQName() { 
		// Shares the publisher fault namespace. The local name tells this fault apart from the
		// create and send faults.
		return new QName("http://tns.tibco.com/bw/ftl/publisher/fault" ,"FTLPublisherActivityFault");
	}

}
