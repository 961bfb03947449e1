/*
 * An activity fault built from a localized message and a cause, reported under the
 * EFTLCreateMessageFault element of the publisher fault namespace.
 */
package com.tibco.bw.palette.eftl.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class EFTLCreateMessageFault extends ActivityFault{
    private static final long serialVersionUID = 620L;
    
    public <N> EFTLCreateMessageFault(ActivityContext<N> activityCtx, LocalizedMessage localizedMessage, Throwable throwable)
    {
        super(activityCtx, localizedMessage, throwable);
    }
    
    @Override
    public QName getFaultElementQName()
    {
        // The local part matches the class name, and a fresh QName is returned on every call.
        return new QName("http://tns.tibco.com/bw/eftl/publisher/fault", "EFTLCreateMessageFault");
    }
}
