/*
 * Fault raised by FTLPublisherActivity when destroying a message that was already sent fails; it
 * wraps the activity context, a localized message and the cause, and names its element in the
 * publisher fault namespace.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.publisher;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLPublisherActivityFault extends ActivityFault {
	
	private static final long serialVersionUID = 620L;

	public <N> FTLPublisherActivityFault(ActivityContext<N> ph, LocalizedMessage templateLMessage, Throwable th)
    {
        super(ph, templateLMessage, th);
    }
    
    @Override
    public QName getFaultElementQName()
    {
        return new QName("http://tns.tibco.com/bw/ftl/publisher/fault", "FTLPublisherActivityFault");
    }
	
}
