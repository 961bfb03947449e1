/*
 * Fault raised when FTLPublisherActivity cannot build the outgoing FTL message from its input,
 * before anything is sent; it carries the activity context, a localized message and the cause.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.publisher;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLCreateMessageFault extends ActivityFault {
	
	private static final long serialVersionUID = 620L;

	public <N> FTLCreateMessageFault(ActivityContext<N> ph, LocalizedMessage templateLMessage, Throwable th)
    {
        super(ph, templateLMessage, th);
    }
    
    /**
     * The publisher faults shown here share this namespace and differ only in local name.
     */
    @Override
    public QName getFaultElementQName()
    {
        return new QName("http://tns.tibco.com/bw/ftl/publisher/fault", "FTLCreateMessageFault");
    }
	
}
