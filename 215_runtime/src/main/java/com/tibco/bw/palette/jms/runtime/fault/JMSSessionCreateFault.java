/*
 * Fault for a JMS session that could not be created; the caller's code, message and cause pass
 * through unchanged.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

public class JMSSessionCreateFault extends ActivityFault
{
    public <N> JMSSessionCreateFault(ActivityContext<N> ac, String errorCode, String errorMsg, Throwable e)
    {
        super(ac, errorCode, errorMsg, e);
    }

}
