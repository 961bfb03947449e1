/*
 * Fault raised when Publisher.send fails, after the unsent message has been destroyed; it holds
 * the activity context, localized message and cause, and names its own element in the publisher
 * fault namespace.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.publisher;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLSendMessageFault extends ActivityFault {
	
	private static final long serialVersionUID = 620L;

	public <N> FTLSendMessageFault(ActivityContext<N> ph, LocalizedMessage templateLMessage, Throwable th)
    {
        super(ph, templateLMessage, th);
    }
    
    @Override
    public QName getFaultElementQName()
    {
        return new QName("http://tns.tibco.com/bw/ftl/publisher/fault", "FTLSendMessageFault");
    }
	
}
