/*
 * General reply fault, raised without a cause when the realm, inbox publisher or inbox is missing,
 * and with one when destroying the sent message or inbox fails.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.reply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLReplyActivityFault extends ActivityFault {
	
	private static final long serialVersionUID = 620L;

	public <N> FTLReplyActivityFault(ActivityContext<N> ph, LocalizedMessage templateLMessage, Throwable th)
    {
        super(ph, templateLMessage, th);
    }
    
    @Override
    public QName getFaultElementQName()
    {
        return new QName("http://tns.tibco.com/bw/ftl/reply/fault", "FTLReplyActivityFault");
    }
	
}
