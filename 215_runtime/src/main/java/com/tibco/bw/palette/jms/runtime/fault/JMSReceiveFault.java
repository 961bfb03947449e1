/*
 * Activity fault for JMS receive failures, built from either a code and text or a localized
 * message and cause.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class JMSReceiveFault extends ActivityFault {

	public <N> JMSReceiveFault(ActivityContext<N> aCtx, String faultCode, String faultString) {
		super(aCtx, faultCode, faultString);
		
	}
	
	 /**
	  * Builds a new QName on each call, always naming JMSReceiveException, instead of picking a
	  * name by code as JMSMessageCodeHelper does.
	  */
	 public QName getFaultElementQName()
	  {
	    QName returnType = new QName("http://schemas.tibco.com/bw/plugins/jms/5.0/jmsExceptions", "JMSReceiveException");
	    return returnType;
	  }
	
	public <N> JMSReceiveFault(ActivityContext<N> aCtx, LocalizedMessage localizedMessage, Throwable e) {
		super(aCtx, localizedMessage, e);
	}

}
