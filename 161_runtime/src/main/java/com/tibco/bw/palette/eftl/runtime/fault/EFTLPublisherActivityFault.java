/*
 * A general activity fault in the publisher fault namespace, built from a localized message with
 * or without a cause, and both constructors pass straight through to ActivityFault.
 */
package com.tibco.bw.palette.eftl.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class EFTLPublisherActivityFault extends ActivityFault{
    private static final long serialVersionUID = -1979272023740443172L;

    public <N> EFTLPublisherActivityFault(ActivityContext<N> activityCtx, LocalizedMessage localizedMessage, Throwable throwable) {
        super(activityCtx, localizedMessage, throwable);
    }

    /**
     * This form is for a fault that has no underlying exception to attach.
     */
    public <N> EFTLPublisherActivityFault(ActivityContext<N> activityCtx, LocalizedMessage localizedMessage) {
        super(activityCtx, localizedMessage);
    }

    @Override
    public QName getFaultElementQName() {
        return new QName("http://tns.tibco.com/bw/eftl/publisher/fault",
                "EFTLPublisherActivityFault");
    }

}
