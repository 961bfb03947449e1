/*
 * Activity fault raised by the FTL get-message activity, built from the activity context, a
 * localized message and a cause. It names its fault element by a fixed namespace and local name,
 * and each call returns a new but equal QName.
 */
package com.tibco.bw.palette.ftl.runtime.getmessage;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FTLGetMessageFault extends ActivityFault
{
    private static final long serialVersionUID = 620L;

    public <N> FTLGetMessageFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause) 
    {
        super(activityContext, localizedMessage, cause);
    }

    public QName getFaultElementQName() 
    {
        return new QName("http://tns.tibco.com/bw/ftl/getmessage/fault", "FTLGetMessageFault");
    }
}
