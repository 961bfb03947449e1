/*
 * Fault raised by FTLReplyActivity when the reply message cannot be built from the input, before
 * anything is sent; it keeps the activity context, localized message and cause, in the reply fault
 * namespace.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.reply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLCreateReplyMessageFault extends ActivityFault {
	
	private static final long serialVersionUID = 620L;

	public <N> FTLCreateReplyMessageFault(ActivityContext<N> ph, LocalizedMessage templateLMessage, Throwable th)
    {
        super(ph, templateLMessage, th);
    }
    
    @Override
    public QName getFaultElementQName()
    {
        return new QName("http://tns.tibco.com/bw/ftl/reply/fault", "FTLCreateReplyMessageFault");
    }
	
}
