/*
 * Fault raised when sendToInbox fails, after the reply message and inbox were destroyed; it
 * carries the activity context, localized message and cause, naming its element in the reply fault
 * namespace.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.reply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLSendReplyMessageFault extends ActivityFault {
	
	private static final long serialVersionUID = 620L;

	public <N> FTLSendReplyMessageFault(ActivityContext<N> ph, LocalizedMessage templateLMessage, Throwable th)
    {
        super(ph, templateLMessage, th);
    }
    
    @Override
    public QName getFaultElementQName()
    {
        return new QName("http://tns.tibco.com/bw/ftl/reply/fault", "FTLSendReplyMessageFault");
    }
	
}
