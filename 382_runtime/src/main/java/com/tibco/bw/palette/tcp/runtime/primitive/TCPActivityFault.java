/*
 * Activity fault for the TCP palette whose fault element is named by a fixed QName.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class TCPActivityFault extends ActivityFault{

	
	
	public <N> TCPActivityFault(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}
	
	public <N> TCPActivityFault(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);
	}
	
	/**
	 * A new QName with the fixed namespace and local name TCPActivityFault on every call.
	 */
	public QName getFaultElementQName() {
		return new QName("http://tns.tibco.com/bw/palette/tcp/exception","TCPActivityFault");
	}

}
