/*
 * Fault raised when a JMS send fails. The two-argument constructor fills in the bundle's
 * send-error code and text, and the four-argument one takes the caller's own. Both report under
 * the JMSSendException element of the JMS exceptions namespace.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import com.tibco.bw.palette.jms.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class JMSSendFault extends ActivityFault
{
    public <N> JMSSendFault(ActivityContext<N> context, Throwable cause)
    {
        super(context, String.valueOf(RuntimeMessageBundle.JMS_MSG_SEND_ERROR.getErrorCode()), RuntimeMessageBundle.JMS_MSG_SEND_ERROR.format(), cause);
    }

    public <N> JMSSendFault(ActivityContext<N> context, String errorCode, String message, Throwable cause)
    {
        super(context, errorCode, message, cause);
    }

    @Override
    public QName getFaultElementQName()
    {
        return new QName("http://schemas.tibco.com/bw/plugins/jms/5.0/jmsExceptions", "JMSSendException");
    }
}
