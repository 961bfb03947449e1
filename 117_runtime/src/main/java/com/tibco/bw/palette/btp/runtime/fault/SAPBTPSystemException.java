/*
 * Activity fault whose code and message go straight to ActivityFault with no extra state;
 * getFaultElementQName maps it to the SAPBTPSystemException element of the SAPBTPSchema namespace.
 */
package com.tibco.bw.palette.btp.runtime.fault;

import com.tibco.bw.palette.btp.runtime.SAPBTPConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class SAPBTPSystemException extends ActivityFault implements SAPBTPConstants {
	private static final long serialVersionUID = -670594586950596228L;

	 public <N> SAPBTPSystemException(ActivityContext<N> activityContext, String errorCode, String errorMessage) {
		super(activityContext, errorCode, errorMessage);
	}
	public QName getFaultElementQName() {
			return new QName("http://www.example.org/SAPBTPSchema/","SAPBTPSystemException");
	}
	
}
