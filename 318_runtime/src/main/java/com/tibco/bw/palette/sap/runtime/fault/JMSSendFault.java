/*
 * Send fault raised from an event source, which reports its fault element as JMSSendException in a
 * fixed JMS exceptions namespace.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

public class JMSSendFault extends ActivityFault
{
	public <N> JMSSendFault(EventSourceContext<N> context,Throwable cause) {
		// With no explicit code, the code and message come from the JMS_MSG_SEND_ERROR bundle
		// entry, and the numeric code is turned into a string.
		super(context,  String.valueOf(RuntimeMessageBundle.JMS_MSG_SEND_ERROR.getErrorCode()),RuntimeMessageBundle.JMS_MSG_SEND_ERROR.format(),cause);
	}
	
	public <N> JMSSendFault(EventSourceContext<N> context,String code ,String Message,Throwable cause) {
		super(context, code, Message,cause);
	}
	
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/jms/5.0/jmsExceptions","JMSSendException");
	}


}
